/*
 * Feeds sticker models to the shared banner pager for the popular-sticker carousel, with each page
 * showing the model's icon URL. A tap on a page goes to the owning StickerAdapter's listener
 * unless ClickUtils flags it as a fast repeat for that view id.
 */
package app.keyboard.ui.sticker;

import app.keyboard.ui.BannerPagerAdapter;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;

import java.util.List;

/**
 * 热门表情的滚动图片适配器
 */
final class StickerBannerAdapter extends BannerPagerAdapter<StickerModel> {
    final StickerAdapter adapter;

    StickerBannerAdapter(StickerAdapter adapter, Context context, List<StickerModel> models, com.bumptech.glide.RequestManager glide, float widthPerHeight) {
        super(context, models, glide, widthPerHeight);
        this.adapter = adapter;
    }

    @Override
    public String getImageUrl(StickerModel model) {
        return model.getIcon();
    }

    @Override
    public void onItemClick(StickerModel model, View v) {
        if (!ClickUtils.isFastClick(v.getId())) {
            adapter.listener.onStickerClick(model);
        }
    }
}
