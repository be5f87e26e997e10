package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.CompletionListener;
import com.android.inputmethod.common.utils.DrawableUtils;

/**
 * Runs when a sticker download finishes. It updates the tapped item's icon and label, notifies
 * StickerHelper, and clears the activity's dialog reference.
 */
final class DownloadCallback implements CompletionListener {

    private final StickerAuthorActivity activity;
    private final StickerModel model;
    private final ImageView imageView;
    private final TextView textView;

    @Override
    public final void onComplete() {
        StickerAuthorActivity tmp_activity = activity;
        StickerModel tmp_model = model;
        ImageView tmp_imageView = imageView;
        TextView tmp_textView = textView;

        // The icon only switches when the sticker is really on disk. downloadSticker runs and
        // stickerDialog is cleared either way.
        if (StickerHelper.saveToUserStickers(tmp_model.getId())) {
            tmp_imageView.setImageDrawable(DrawableUtils.getDrawable(R.drawable.sticker_downloaded));
            DrawableUtils.hideView(tmp_textView);
        }

        StickerHelper.downloadSticker(tmp_activity, tmp_model.getId());
        tmp_activity.stickerDialog = null;
    }

    DownloadCallback(
            StickerAuthorActivity activity,
            StickerModel model,
            ImageView imageView,
            TextView textView) {
        this.activity = activity;
        this.model = model;
        this.imageView = imageView;
        this.textView = textView;
    }
}
