/*
 * A long press on a local-sticker row enters edit mode; when edit mode is already 1, the press is
 * consumed and nothing changes. Inside MineActivity the toggle goes through the activity's own
 * fragment reference and the edit button shows the done icon; elsewhere the fragment toggles
 * itself.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;
import app.keyboard.ui.MineActivity;

import android.view.View;

/**
 * 本地表情列表项目长按事件监听器
 */
final class ItemLongClickListener implements View.OnLongClickListener {
    private final LocalStickerFragment.LocalStickerAdapter adapter;

    ItemLongClickListener(LocalStickerFragment.LocalStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.fragment.editMode == 1) {
            return true;
        }
        if (adapter.fragment.getActivity() instanceof MineActivity) {
            MineActivity activity = (MineActivity) adapter.fragment.getActivity();
            activity.localStickerFragment.toggleEditMode();
            activity.editButton.setImageResource(R.drawable.ic_sticker_local_done);
        } else {
            adapter.fragment.toggleEditMode();
        }
        return true;
    }
}
