/*
 * Shows the retry state of the category list's load-error row: it stops the row's current
 * animation, starts loading a new composition handed to SingleAnimationListener, and reveals the
 * try-again text.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.android.inputmethod.common.utils.FileUtils;

final class RetryPromptRunnable
    implements Runnable
{
    private final StickerCategoryFragment fragment;

    @Override
    public final void run()
    {
        StickerCategoryAdapter stickercategoryadapter = fragment.adapter;
        // With no error row bound it does nothing; the text is shown at once while the composition
        // is still loading.
        if(stickercategoryadapter.loadErrorHolder != null)
        {
            stickercategoryadapter.loadErrorHolder.animationView.cancelAnimation();
            LottieComposition.Factory.fromJsonString(FileUtils.readString(""), new SingleAnimationListener(stickercategoryadapter));
            stickercategoryadapter.loadErrorHolder.tryAgainTextView.setVisibility(View.VISIBLE);
        }
    }

    RetryPromptRunnable(StickerCategoryFragment fragment)
    {
        this.fragment = fragment;
    }
}
