/*
 * Handles a tap on a list row's praise icon. Past the fast-click and liked checks it records the
 * like at once, lays a Lottie view over the icon inside the row's praise layout and loads the
 * composition. A loaded composition goes to StickerCategoryAdapter.applyLottieComposition;
 * PraiseAnimatorListener then hides the icon, and on end or cancel calls markPraised.
 */
package app.keyboard.ui.sticker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.FileUtils;
import com.android.inputmethod.latin.utils.ViewLayoutUtils;

final class PraiseClickListener
    implements android.view.View.OnClickListener
{
    private final StickerCategoryAdapter adapter;
    private final StickerModel model;
    private final StickerCategoryAdapter.StickerViewHolder holder;

    @Override
    public final void onClick(final View view)
    {
        // Both guards must pass: ClickUtils drops quick repeat taps on the same view id, and
        // StickerHelper's liked flag stops a second like.
        if(!ClickUtils.isFastClick(view.getId()) && !StickerHelper.isStickerLiked(model.getId()))
        {
            final ViewGroup rootView = holder.praiseLayout;
            final ImageView praiseIcon = holder.praiseIcon;
            final TextView praiseCountText = holder.praiseCountText;
            // The like and the favour are stored before any animation work, so they stand even if
            // the composition never loads.
            StickerHelper.markStickerLiked(model.getId());
            StickerHelper.favourSticker(adapter.context, model.getId());
            final int width = praiseIcon.getWidth();
            final int height = praiseIcon.getHeight();
            final LottieAnimationView animView = new LottieAnimationView(adapter.context);
            rootView.addView(animView, ViewLayoutUtils.newLayoutParam(rootView, 0, 0));
            animView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            // The view was added with zero size and is now moved and sized over the icon, in
            // rootView's coordinates.
            ViewLayoutUtils.placeAnimViewAt(animView, (int)praiseIcon.getX(), (int)praiseIcon.getY(), width, height, rootView.getWidth(), rootView.getHeight());
            animView.setPivotX(praiseIcon.getX() / 2.0F);
            animView.setPivotY(height);
            animView.addAnimatorListener(new PraiseAnimatorListener(adapter, praiseIcon, rootView, animView, model, praiseCountText));
            LottieCompositionFactory.fromJsonString(FileUtils.readString(""), null).addFailureListener(e -> {
                        animView.cancelAnimation(); // counts the like; a second failure call must not
                        animView.removeAllAnimatorListeners();
                    })
                    .addListener(composition -> StickerCategoryAdapter.applyLottieComposition(animView, composition));
        }
    }

    PraiseClickListener(StickerCategoryAdapter adapter, final StickerModel model, final StickerCategoryAdapter.StickerViewHolder holder)
    {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }
}
