/*
 * Runs on the UI thread once LoadAdapterTask has built the fragment's adapter. It binds that
 * adapter to the list and stores a new ItemTouchHelper on the fragment, driven by a callback over
 * the same adapter. It then gives the adapter a DragStarter so row drag requests reach that
 * helper.
 */
package app.keyboard.ui.sticker;

import app.keyboard.ui.sticker.helper.SimpleItemTouchHelperCallback;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 绑定适配器到列表
 */
final class AttachAdapterTask implements Runnable {
    private final LocalStickerFragment fragment;
    private final RecyclerView recyclerView;

    AttachAdapterTask(LocalStickerFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        // fragment.adapter must already be assigned, which LoadAdapterTask does before posting
        // this task.
        recyclerView.setAdapter(fragment.adapter);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(fragment.adapter);
        fragment.itemTouchHelper = new ItemTouchHelper(callback);
        fragment.itemTouchHelper.attachToRecyclerView(recyclerView);
        fragment.adapter.setOnStartDragListener(new DragStarter(fragment));
    }
}
