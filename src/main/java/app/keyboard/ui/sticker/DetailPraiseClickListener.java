/*
 * Likes the sticker on the detail page once. A tap on an unliked sticker lays a Lottie view over
 * the praise icon, starts loading its composition and records the like at once. A loaded
 * composition plays through StickerDetailActivity.playAnimation, with FlyAnimatorListener attached
 * beforehand. StickerHelper's liked flag turns later taps into no-ops.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.listener.event.ImageQueue;
import com.android.inputmethod.common.utils.FileUtils;
import com.android.inputmethod.latin.utils.ViewLayoutUtils;

final class DetailPraiseClickListener implements View.OnClickListener {
    private final StickerDetailActivity activity;

    @Override
    public final void onClick(View view) {
        StickerDetailActivity stickerDetailActivity = activity;
        // There is no fast-click filter here; this check alone guards repeats, and the flag is set
        // synchronously below, so a second tap finds it set.
        if (!StickerHelper.isStickerLiked(stickerDetailActivity.sticker.getId())) {
            final RelativeLayout relativeLayout = (RelativeLayout) stickerDetailActivity.findViewById(R.id.detail_relative_layout);
            final int rawWidth = stickerDetailActivity.praiseIcon.getWidth();
            final int rawHeight = stickerDetailActivity.praiseIcon.getHeight();
            final LottieAnimationView lottieAnimationView = new LottieAnimationView(stickerDetailActivity);
            // Added with zero size, then moved and sized over the icon by placeAnimViewAt, which
            // also takes the layout's size.
            relativeLayout.addView(lottieAnimationView, ViewLayoutUtils.newLayoutParam(relativeLayout, 0, 0));
            lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewLayoutUtils.placeAnimViewAt(lottieAnimationView, (int) stickerDetailActivity.praiseIcon.getX(), (int) stickerDetailActivity.praiseIcon.getY(), rawWidth, rawHeight, relativeLayout.getWidth(), relativeLayout.getHeight());
            lottieAnimationView.setPivotX(stickerDetailActivity.praiseIcon.getX() / 2.0f);
            lottieAnimationView.setPivotY(rawHeight);
            lottieAnimationView.addAnimatorListener(new FlyAnimatorListener(stickerDetailActivity, relativeLayout, lottieAnimationView));
            com.airbnb.lottie.LottieCompositionFactory.fromJsonString(FileUtils.readString(""), null).addFailureListener(e -> {
                        lottieAnimationView.cancelAnimation(); // shows the like; a second failure call must not
                        lottieAnimationView.removeAllAnimatorListeners();
                    })
                    .addListener(composition -> StickerDetailActivity.playAnimation(lottieAnimationView, composition));
            // These run right after the load is only requested, so the like, the favour and
            // markPraised happen whether or not the animation ever loads.
            StickerHelper.markStickerLiked(stickerDetailActivity.sticker.getId());
            StickerHelper.favourSticker(stickerDetailActivity, stickerDetailActivity.sticker.getId());
            ImageQueue.markPraised();
        }
    }

    DetailPraiseClickListener(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
