/*
 * Opens the image file at a fixed list position of the detail activity's image adapter when that
 * item is clicked.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.ActivityUtils;

final class ImageItemClickListener implements View.OnClickListener {
    private final StickerDetailActivity.ImageAdapter adapter;
    private final int position;

    @Override
    public final void onClick(View view) {
        StickerDetailActivity.ImageAdapter imageAdapter = this.adapter;
        int index = this.position;
        // The file is looked up at click time using the index captured when the listener was made,
        // and opened with the adapter's context.
        ActivityUtils.openImage(imageAdapter.context, imageAdapter.files.get(index));
    }

    ImageItemClickListener(StickerDetailActivity.ImageAdapter imageAdapter, int index) {
        this.adapter = imageAdapter;
        this.position = index;
    }
}
