package app.keyboard.ui.emoji;

import android.support.v7.widget.RecyclerView;

/**
 * Creates the adapter, then posts the attach step to the UI thread; the field is set first so
 * AdapterAttachTask can read it.
 */
final class AdapterInitTask implements Runnable
{
    private final LocalEmojiFragment fragment;
    private final RecyclerView recyclerView;

    @Override
    public final void run()
    {
        Object obj = fragment;
        final RecyclerView ref = recyclerView;
        ((LocalEmojiFragment) (obj)).adapter = ((LocalEmojiFragment) (obj)).new EmojiAdapter(((LocalEmojiFragment) (obj)).getActivity());
        ((LocalEmojiFragment) (obj)).getActivity().runOnUiThread(new AdapterAttachTask(fragment, ref));
    }

    AdapterInitTask(LocalEmojiFragment localemojifragment, RecyclerView recyclerview)
    {
        fragment = localemojifragment;
        recyclerView = recyclerview;
    }
}
