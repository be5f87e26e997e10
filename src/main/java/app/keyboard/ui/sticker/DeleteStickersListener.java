/*
 * Confirmation handler that deletes the selected added stickers. It removes them from the
 * add-sticker adapter's list and leaves delete mode once at most one entry remains in mode 1. It
 * then walks the saved comma-separated order: selected names are deleted from disk under the add
 * folder, and the others are kept as the new saved order. Finally it refreshes the list.
 */
package app.keyboard.ui.sticker;

import android.content.DialogInterface;

import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 删除勾选了的表情
 */
final class DeleteStickersListener implements DialogInterface.OnClickListener{
    private final StickerAddActivity activity;
    /**
     * A raw list whose elements are cast to StickerFileItem when matched against the saved order.
     */
    private final ArrayList files;

    DeleteStickersListener(StickerAddActivity activity, ArrayList files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StickerAddActivity.StickerItemAdapter adapter = activity.adapter;
        adapter.activity.adapter.files.removeAll(files);
        if (adapter.activity.adapter.files.size() <= 1
                && adapter.activity.mode == 1) {
            adapter.activity.exitDeleteMode();
        }
        String order = ContextUtils.getAddStickerOrder();
        // Only selected names that also appear in the saved order are deleted from disk; a
        // selected item missing from the order leaves the list but keeps its file.
        String[] orders = order.split(",");
        StringBuilder orderBuilder = new StringBuilder();
        for (String s : orders) {
            boolean delta = false;
            for (Object file : files) {
                StickerFileItem item = (StickerFileItem) file;
                String name = item.file.getName();
                if (s.equals(name)) {
                    delta = true;
                    break;
                }
            }
            if (delta) {
                FileUtils.deleteRecursive(new File(StickerHelper.getAddDir(), s));
            } else {
                orderBuilder.append(s).append(",");
            }
        }
        // Example: with order "a,b,c" and b selected, the builder holds "a,c,", which is trimmed
        // to "a,c"; an order whose names are all selected becomes "".
        order = orderBuilder.toString();
        if (order.endsWith(",")) {
            order = order.substring(0, order.length() - 1);
        }
        ContextUtils.setAddStickerOrder(order);
        adapter.activity.adapter.notifyDataSetChanged();
    }
}
