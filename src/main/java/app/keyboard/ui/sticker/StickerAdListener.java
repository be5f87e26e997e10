/*
 * Ad callback for the category fragment: a ready ad view goes to the fragment's adapter, and
 * failures are ignored.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

final class StickerAdListener
    implements AdCallback
{
    final StickerCategoryFragment fragment;

    StickerAdListener(StickerCategoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailed(String s)
    {
    }

    @Override
    public final void onAdReady(View view)
    {
        // If the adapter is null when the ad becomes ready, the ad view is simply discarded.
        if(fragment.adapter != null)
            fragment.adapter.setAdView(view);
    }
}
