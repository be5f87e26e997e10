/*
 * Ad callback for the theme category screen that places a ready ad view into the adapter's sticker
 * ad card, or just stores the view on the adapter when no card exists yet.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

final class ThemeCategoryAdListener implements AdCallback {

    final ThemeCategoryFragment fragment;

    ThemeCategoryAdListener(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdReady(View view) {
        // With no category adapter the ad view is dropped.
        if (this.fragment.categoryAdapter != null) {
            final ThemeCategoryAdapter adapter = this.fragment.categoryAdapter;
            if (adapter.stickerAdCard != null) {
                // Old content is cleared first so the card only ever holds the newest ad view.
                adapter.stickerAdCard.removeAllViews();
                try {
                    adapter.stickerAdCard.addView(view);
                    adapter.stickerAdView = view;
                } catch (final Exception e) {
                    // If adding the view fails, the error is printed and stickerAdView keeps its
                    // previous value, although the card has already been emptied.
                    e.printStackTrace();
                }
            } else {
                adapter.stickerAdView = view;
            }
        }
    }

    @Override
    public final void onAdFailed(String error) {
    }
}
