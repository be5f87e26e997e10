/*
 * Scroll listener for the emoji list. On any scroll step that moves more than 20 pixels
 * vertically, it tells the fragment's emojiManager to animate the stars aside and hide the input
 * panel.
 */
package app.keyboard.ui.emoji;

import android.support.v7.widget.RecyclerView;

final class EmojiScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener
{
    final LocalEmojiFragment fragment;
    
    EmojiScrollListener(LocalEmojiFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        // abs makes both directions count: dy = -25 triggers, while dy = 20 does not, since the
        // test is strictly greater.
        if(Math.abs(dy) > 20)
        {
            fragment.emojiManager.animateStarsAside();
            fragment.emojiManager.hideInputPanel();
        }
    }
}
