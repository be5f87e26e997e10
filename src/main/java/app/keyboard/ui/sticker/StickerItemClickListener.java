package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;

final class StickerItemClickListener
    implements android.view.View.OnClickListener
{
    private final StickerCategoryAdapter adapter;
    private final StickerModel model;
    private final StickerCategoryAdapter.StickerViewHolder holder;

    @Override
    public final void onClick(View view)
    {
        StickerCategoryAdapter stickercategoryadapter = adapter;
        StickerModel stickermodel = model;
        StickerCategoryAdapter.StickerViewHolder stickerviewholder = holder;
        if(!StickerHelper.getUserStickerDir(stickermodel.getId()).isDirectory() && !ClickUtils.isFastClick(view.getId()))
            stickercategoryadapter.listener.onPraiseClick(stickermodel, stickerviewholder.downloadIcon, stickerviewholder.downloadCountText);
    }

    StickerItemClickListener(StickerCategoryAdapter stickercategoryadapter, StickerModel stickermodel, StickerCategoryAdapter.StickerViewHolder stickerviewholder)
    {
        adapter = stickercategoryadapter;
        model = stickermodel;
        holder = stickerviewholder;
    }
}
