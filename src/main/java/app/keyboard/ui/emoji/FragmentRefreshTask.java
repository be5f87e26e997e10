/*
 * Runnable that asks an EmojiFragment's emojiLoader to refresh, so a refresh can be posted or
 * scheduled like any task.
 */
package app.keyboard.ui.emoji;

final class FragmentRefreshTask implements Runnable
{
    final EmojiFragment fragment;
    
    FragmentRefreshTask(EmojiFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.emojiLoader.refresh();
    }
}
