/*
 * Builds the fragment's EmojiAdapter from its activity and stores it on the fragment, then hands
 * the attach step to the UI thread through AdapterAttachTask. This way only setAdapter needs to
 * run on that thread.
 */
package app.keyboard.ui.emoji;

import android.support.v7.widget.RecyclerView;

final class AdapterInitTask implements Runnable
{
    private final LocalEmojiFragment fragment;
    private final RecyclerView recyclerView;

    @Override
    public final void run()
    {
        fragment.adapter = fragment.new EmojiAdapter(fragment.getActivity());
        // This must come after the assignment above, because AdapterAttachTask reads
        // fragment.adapter. getActivity() must be non-null for both lines.
        fragment.getActivity().runOnUiThread(new AdapterAttachTask(fragment, recyclerView));
    }

    AdapterInitTask(LocalEmojiFragment fragment, RecyclerView recyclerView)
    {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }
}
