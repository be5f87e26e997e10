/*
 * Ad callback that H5GameMainActivity hands to its AdManager. A failed load leaves the ad
 * container as it was; a ready ad view is made visible at the top of the container.
 */
package app.keyboard.ui.h5game;

import app.keyboard.R;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

final class AdContainerListener
    implements AdCallback
{
    final H5GameMainActivity activity;
    
    AdContainerListener(H5GameMainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so on failure the container keeps its earlier visibility and content.
     */
    @Override
    public final void onAdFailed(String error)
    {
    }

    @Override
    public final void onAdReady(View view)
    {
        // The ad goes first in the container and replaces the sponsored label.
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.adContainer.addView(view, 0);
        activity.adContainer.removeView(activity.findViewById(R.id.sponsored_label));
    }
}
