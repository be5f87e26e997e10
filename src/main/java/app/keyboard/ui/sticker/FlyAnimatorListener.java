/*
 * Drives the praise fly animation in the detail activity: the praise icon is hidden while the
 * Lottie view plays, and the praised state is shown when the animation ends or is canceled.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

final class FlyAnimatorListener implements Animator.AnimatorListener {
    final StickerDetailActivity activity;
    final RelativeLayout layout;
    final LottieAnimationView view;

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel does not remove the Lottie view here; Animator.cancel also calls onAnimationEnd
        // afterwards, which does the removal and calls showPraised again.
        StickerDetailActivity.showPraised(this.activity);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.activity.praiseIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        RelativeLayout relativeLayout = this.layout;
        // With a null layout the Lottie view is left where it is, but the praised state is still
        // shown.
        if (relativeLayout != null) {
            relativeLayout.removeView(this.view);
        }
        StickerDetailActivity.showPraised(this.activity);
    }

    FlyAnimatorListener(StickerDetailActivity stickerDetailActivity, RelativeLayout relativeLayout, LottieAnimationView lottieAnimationView) {
        this.activity = stickerDetailActivity;
        this.layout = relativeLayout;
        this.view = lottieAnimationView;
    }
}
