/*
 * A CompletionListener for a sticker row of StickerAuthorActivity. On completion it tries to save
 * the sticker, by its id, into the user's stickers. Only if that works does it switch the row's
 * icon to the downloaded drawable and hide the row's text; it then calls
 * StickerHelper.downloadSticker and clears the activity's stickerDialog.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.CompletionListener;
import com.android.inputmethod.common.utils.DrawableUtils;

final class DownloadCallback implements CompletionListener {

    /**
     * The four fields are set once in the constructor and name the activity and the row views that
     * change.
     */
    private final StickerAuthorActivity activity;
    private final StickerModel model;
    private final ImageView imageView;
    private final TextView textView;

    @Override
    public final void onComplete() {
        // The icon only switches when the sticker is really on disk. downloadSticker runs and
        // stickerDialog is cleared either way.
        if (StickerHelper.saveToUserStickers(model.getId())) {
            imageView.setImageDrawable(DrawableUtils.getDrawable(R.drawable.sticker_downloaded));
            DrawableUtils.hideView(textView);
        }

        StickerHelper.downloadSticker(activity, model.getId());
        activity.stickerDialog = null;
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
