/*
 * Runnable that puts the fragment's adapter on a RecyclerView. AdapterInitTask posts it to the UI
 * thread once the adapter exists.
 */
package app.keyboard.ui.emoji;

import android.support.v7.widget.RecyclerView;

final class AdapterAttachTask implements Runnable
{
    private final LocalEmojiFragment fragment;
    private final RecyclerView recyclerView;

    @Override
    public final void run()
    {
        // The field is read when the task runs, not when it is built, so it sees the adapter that
        // AdapterInitTask assigned just before posting.
        recyclerView.setAdapter(fragment.adapter);
    }

    AdapterAttachTask(LocalEmojiFragment fragment, RecyclerView recyclerView)
    {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }
}
