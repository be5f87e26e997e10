/*
 * Runs when a sticker download completes. If StickerHelper.saveToUserStickers succeeds for the
 * model's id, it shows the downloaded icon, restyles the count text, records tab 1 and page 1 as
 * pending and schedules ShowInputPanelRunnable. In every case it then calls
 * StickerHelper.downloadSticker for the same id and clears the fragment's dialog reference.
 */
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
    private final TextView countView;

    @Override
    public final void onComplete()
    {
        if(StickerHelper.saveToUserStickers(model.getId()))
        {
            icon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.sticker_downloaded));
            DrawableUtils.applyTextStyle(countView);
            // The getActivity results are discarded; the pending tab and page are stored through
            // ContextUtils static calls.
            fragment.getActivity();
            ContextUtils.setPendingTab(1);
            fragment.getActivity();
            ContextUtils.setPendingPage(1);
            // Posted on the fragment's handler with a 1000 ms delay, so it runs after the icon and
            // text updates above.
            fragment.handler.postDelayed(new ShowInputPanelRunnable(fragment), 1000L);
        }
        StickerHelper.downloadSticker(fragment.getActivity(), model.getId());
        fragment.dialog = null;
    }

    StickerDownloadCallback(StickerCategoryFragment fragment, StickerModel model, ImageView icon, TextView countView)
    {
        this.fragment = fragment;
        this.model = model;
        this.icon = icon;
        this.countView = countView;
    }
}
