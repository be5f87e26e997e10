/*
 * Opens StickerAddActivity from the sticker adapter's context, which both builds the intent and
 * starts it.
 */
package app.keyboard.ui.sticker;

import android.content.Intent;
import android.view.View;

/**
 * 添加表情按钮的点击监听器
 */
final class AddStickerTileClickListener implements View.OnClickListener{
    private final StickerAdapter adapter;

    AddStickerTileClickListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                StickerAddActivity.class);
        // NEW_TASK lets the start succeed when adapter.context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // context is read at click time, not when the listener was built.
        adapter.context.startActivity(intent);
    }
}
