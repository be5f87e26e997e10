/*
 * Robolectric test of the search web screen. It is opened with the keyboard enabled and selected
 * through KeyboardSetup, using the new-task intent from H5GameTest.fromKeyboard. It checks the
 * first load, and that a followed link is loaded by the screen's WebViewClient. It then checks
 * that the first Back steps back in the WebView's history, while the second Back finishes the
 * screen.
 */
package app.keyboard.ui.searchwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import app.keyboard.R;
import app.keyboard.testing.KeyboardSetup;
import app.keyboard.ui.h5game.H5GameTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchWebTest {

    @Test
    public void loadsTheGivenPageAndBackStepsThroughItsHistory() {
        // The keyboard opens this screen, so the keyboard is enabled and selected.
        KeyboardSetup.enable();
        KeyboardSetup.select();
        Intent intent = H5GameTest.fromKeyboard(SearchWebActivity.class).putExtra("bundle_url", "https://search.example/?q=keyboard");
        SearchWebActivity search = Robolectric.buildActivity(SearchWebActivity.class, intent).setup().get();
        WebView web = search.findViewById(R.id.search_web);
        assertEquals("https://search.example/?q=keyboard", shadowOf(web).getLastLoadedUrl());

        // A link is followed through the screen's WebViewClient, which loads it itself (true: the WebView
        // doesn't load it a second time); the WebView records both pages.
        shadowOf(web).pushEntryToHistory("https://search.example/?q=keyboard");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://search.example/result/1"));
        assertEquals("https://search.example/result/1", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://search.example/result/1");

        pressBack(search);
        // Exactly one goBack call, and the original URL is the first page again, so the first Back
        // keeps the screen open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals("https://search.example/?q=keyboard", web.getOriginalUrl());
        assertFalse(search.isFinishing());
        pressBack(search);
        assertTrue(search.isFinishing());
    }

    /**
     * Sends a full down/up pair for the back key, as a real key press does, straight to the
     * activity's dispatchKeyEvent.
     */
    private static void pressBack(SearchWebActivity search) {
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
