package app.keyboard.ui.sticker;

import a.keyboard.R;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.CompletionListener;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.DrawableUtils;

final class StickerDownloadCallback
    implements CompletionListener
{
    private final StickerCategoryFragment fragment;
    private final StickerModel model;
    private final ImageView icon;
    private final TextView titleView;

    @Override
    public final void onComplete()
    {
        StickerCategoryFragment stickercategoryfragment = fragment;
        StickerModel stickermodel = model;
        ImageView imageview = icon;
        TextView textview = titleView;
        if(StickerHelper.saveToUserStickers(stickermodel.getId()))
        {
            imageview.setImageDrawable(DrawableUtils.getDrawable(R.drawable.sticker_downloaded));
            DrawableUtils.applyTextStyle(textview);
            stickercategoryfragment.getActivity();
            ContextUtils.setPendingTab(1);
            stickercategoryfragment.getActivity();
            ContextUtils.setPendingPage(1);
            stickercategoryfragment.handler.postDelayed(new ShowInputPanelRunnable(stickercategoryfragment), 1000L);
        }
        StickerHelper.downloadSticker(stickercategoryfragment.getActivity(), stickermodel.getId());
        stickercategoryfragment.dialog = null;
    }

    StickerDownloadCallback(StickerCategoryFragment stickercategoryfragment, StickerModel stickermodel, ImageView imageview, TextView textview)
    {
        fragment = stickercategoryfragment;
        model = stickermodel;
        icon = imageview;
        titleView = textview;
    }
}
