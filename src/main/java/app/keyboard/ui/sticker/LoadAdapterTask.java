/*
 * First step of setting up the local-sticker list. It builds the adapter on whichever thread runs
 * this task, then posts AttachAdapterTask to the activity's UI thread so the binding happens
 * there.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;

/**
 * 初始化本地表情适配器
 */
final class LoadAdapterTask implements Runnable {
    private final LocalStickerFragment fragment;
    private final RecyclerView recyclerView;

    LoadAdapterTask(LocalStickerFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        fragment.adapter = fragment.new LocalStickerAdapter(fragment.getActivity());
        fragment.getActivity().runOnUiThread(new AttachAdapterTask(fragment, recyclerView));
    }
}
