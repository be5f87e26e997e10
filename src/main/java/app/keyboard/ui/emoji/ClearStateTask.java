/*
 * Runnable that EmojiClickListener posts one second after an emoji click; it clears the
 * ContextUtils state and then sets state 1.
 */
package app.keyboard.ui.emoji;

import com.android.inputmethod.common.utils.ContextUtils;

final class ClearStateTask implements Runnable
{
    final LocalEmojiFragment fragment;

    @Override
    public final void run()
    {
        ContextUtils.clearState();
        fragment.getActivity();
        ContextUtils.setState(1);
    }

    ClearStateTask(LocalEmojiFragment fragment)
    {
        this.fragment = fragment;
    }
}
