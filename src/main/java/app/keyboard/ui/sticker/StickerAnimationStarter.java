package app.keyboard.ui.sticker;

import com.airbnb.lottie.LottieComposition;
import com.android.inputmethod.common.utils.FileUtils;

final class StickerAnimationStarter
    implements Runnable
{
    private final StickerCategoryFragment fragment;

    @Override
    public final void run()
    {
        StickerCategoryAdapter stickercategoryadapter = fragment.adapter;
        if(stickercategoryadapter.loadErrorHolder != null)
        {
            stickercategoryadapter.loadErrorHolder.animView.d();
            LottieComposition.Factory.fromJsonString(FileUtils.getStickerPath(""), new SingleAnimationListener(stickercategoryadapter));
            stickercategoryadapter.loadErrorHolder.errorView.setVisibility(0);
        }
    }

    StickerAnimationStarter(StickerCategoryFragment stickercategoryfragment)
    {
        fragment = stickercategoryfragment;
    }
}
