/*
 * Robolectric tests of the H5 game screens, started the way the keyboard starts them. fromKeyboard
 * builds a new-task intent and checks that the manifest resolves it; SearchWebTest reuses it. One
 * test checks the player's loaded URL, its orientation, JavaScript, and that a link is loaded by
 * its WebViewClient. The other checks the game list's label and its ad slot after DuNativeAd is
 * given an ad, then the retry behaviour of the load-error row.
 */
package app.keyboard.ui.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;

import com.duapps.ad.DuNativeAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5GameTest {

    /** The intent the keyboard sends from its service (so in a new task); the manifest must let it reach the screen. */
    public static Intent fromKeyboard(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null from resolveActivity means no manifest entry matches the intent, so the test
        // fails here instead of at launch.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    @Test
    public void playerLoadsTheGivenGameInLandscape() {
        // The two extras drive the asserts below: bundle_url must be the WebView's last loaded
        // URL, and landscape must become SCREEN_ORIENTATION_LANDSCAPE.
        Intent intent = fromKeyboard(H5GameWebActivity.class).putExtra("bundle_url", "https://games.example/play/bubbles")
                .putExtra("bundle_orientation", "landscape");
        H5GameWebActivity player = Robolectric.buildActivity(H5GameWebActivity.class, intent).setup().get();
        WebView web = player.findViewById(R.id.search_web);
        assertEquals("https://games.example/play/bubbles", shadowOf(web).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A link in the game loads once, by the screen's WebViewClient (true: not by the WebView again).
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://games.example/play/next"));
        assertEquals("https://games.example/play/next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void gameListShowsTheAdItsChainReturnsAndItsRetryRowRetries() {
        // The ad is given before the activity is built, so it is already available when setup
        // runs.
        DuNativeAd.giveAd("Ad title", "Ad text", "Install", null, null);
        H5GameMainActivity list = Robolectric.buildActivity(H5GameMainActivity.class,
                fromKeyboard(H5GameMainActivity.class)).setup().get();
        // Idles the main looper so callbacks posted during setup have run before the label and the
        // ad slot are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.game), ((TextView) list.findViewById(R.id.tv_label)).getText());
        LinearLayout adSlot = list.findViewById(R.id.game_ad);
        assertNull(list.findViewById(R.id.sponsored_label));
        assertEquals(1, adSlot.getChildCount());
        assertEquals(View.VISIBLE, adSlot.getVisibility()); // hidden until the ad arrives

        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // View type 1000 must produce a LoadErrorViewHolder, as the cast below requires. Its view
        // is added to the activity so that visibility and clicks act as on screen.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(recycler, 1000);
        list.addContentView(row.itemView, new ViewGroup.LayoutParams(-1, -2));
        adapter.onBindViewHolder(row, 0);
        TextView tryAgain = ((LoadErrorViewHolder) row).tryAgainTextView;
        // Advances the looper clock by 500 ms so delayed work has run before the retry text is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        // Clicking retry must hide the text at once (GONE), with no idling in between.
        tryAgain.performClick();
        assertEquals(View.GONE, tryAgain.getVisibility());
    }
}
