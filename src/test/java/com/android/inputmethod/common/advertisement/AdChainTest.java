/*
 * Drives AdManager's source chain on its own. A Card stands in as the screen callback, with a
 * plain activity, and the main looper is idled so the sources can answer. Each test primes at most
 * one source through its static giveAd; every source tried before it reports onAdFailed with its
 * tag, and that source's ad view reaches onAdReady.
 */
package com.android.inputmethod.common.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.duapps.ad.DuNativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.mobi.sdk.AD;
import com.mobi.sdk.ADNatived;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import a.keyboard.R;

@RunWith(RobolectricTestRunner.class)
public class AdChainTest {
    private static final String ICON = "https://www.themes.example/static/images/cate_cute.png";
    private static final String IMAGE = "https://www.themes.example/static/images/banner_1.png";

    /** Records what the chain hands to the screen, as the screens' callbacks receive it. */
    private static final class Card implements AdCallback {
        final List<String> failures = new ArrayList<>();
        /**
         * Stays null until a source fills; the tests read it as the sign that nothing was shown.
         */
        View view;

        @Override
        public void onAdReady(View view) {
            this.view = view;
        }

        @Override
        public void onAdFailed(String sourceTag) {
            failures.add(sourceTag);
        }

        String text(int id) {
            return ((TextView) view.findViewById(id)).getText().toString();
        }
    }

    /** The list the sticker author page and the theme detail sheet pass: du, admob, altamob. */
    private static List<Object> allSources() {
        // Source names alternate with that source's id, and the chain tries them in list order, so
        // a failure list reads du, then admob.
        return new ArrayList<>(Arrays.asList("du", 159686, "admob", "YOUR_ADMOB_AD_UNIT_ID",
                "altamob", "YOUR_ALTAMOB_PLACEMENT_ID"));
    }

    private static AdManager load(Card card, List<Object> sources) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = new AdManager(card, activity, sources);
        // Sources answer on the main looper, so idling it runs the chain to its end before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void firstSourceFailingHandsOverToTheSecond() {
        AdLoader.giveAd(new NativeAppInstallAd("Admob title", "Body", "Install", ICON, IMAGE));
        Card card = new Card();
        load(card, allSources());
        assertEquals(Arrays.asList("du"), card.failures);
        assertEquals("Admob title", card.text(R.id.native_ad_title));
        assertEquals("Install", card.text(R.id.native_ad_call_to_action));
    }

    @Test
    public void lastSourceFillsAfterTheOthersFail() {
        ADNatived.giveAd(new AD("Altamob title", "Desc", "Get", ICON, IMAGE));
        Card card = new Card();
        load(card, allSources());
        assertEquals(Arrays.asList("du", "admob"), card.failures);
        assertEquals("Altamob title", card.text(R.id.native_ad_title));
        assertEquals("Get", card.text(R.id.native_ad_call_to_action));
    }

    @Test
    public void firstSourceFillsWithoutTryingTheOthers() {
        DuNativeAd.giveAd("Du title", "Short", "Open now", ICON, IMAGE);
        Card card = new Card();
        load(card, allSources());
        assertEquals(new ArrayList<String>(), card.failures);
        assertEquals("Du title", card.text(R.id.native_ad_title));
        assertEquals("Open now", card.text(R.id.native_ad_call_to_action));
    }

    @Test
    public void everySourceFailingLeavesTheCardEmptyAndSkipsEmptiedNames() {
        Card card = new Card();
        // the theme category page's list: its first source name is emptied
        load(card, new ArrayList<Object>(Arrays.asList("", 159682, "admob", "", "altamob", "")));
        assertEquals(Arrays.asList("admob", "altamob"), card.failures);
        assertNull(card.view);
    }

    @Test
    public void destroyStopsTheChainBeforeAnyResult() {
        DuNativeAd.giveAd("Du title", "Short", "Open now", ICON, IMAGE);
        Card card = new Card();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = new AdManager(card, activity, allSources());
        // destroy comes before the looper runs, so even the primed du ad never reaches the
        // callback and nothing fails either.
        manager.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<String>(), card.failures);
        assertNull(card.view);
    }
}
