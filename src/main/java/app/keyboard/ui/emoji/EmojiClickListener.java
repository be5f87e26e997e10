/*
 * Click handler bound to one emoji cell. It looks up the emoji string at its position in the
 * adapter's items, sets ContextUtils state 1 and hides the fragment's input panel. In mode 0 it
 * also applies the emoji, redraws the list and shows a short confirmation toast. If the fragment
 * still has an activity, it schedules ClearStateTask one second later on the fragment's handler.
 */
package app.keyboard.ui.emoji;

import app.keyboard.R;

import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.ToastUtils;

final class EmojiClickListener implements android.view.View.OnClickListener
{
    final LocalEmojiFragment.EmojiViewHolder viewHolder;
    final LocalEmojiFragment.EmojiAdapter adapter;
    final int mode;
    final int position;
    
    EmojiClickListener(LocalEmojiFragment.EmojiAdapter adapter, int position, LocalEmojiFragment.EmojiViewHolder viewHolder, int mode)
    {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view)
    {
        LocalEmojiFragment fragment = adapter.fragment;
        String emoji = adapter.items.get(position);
        fragment.getActivity();
        ContextUtils.setState(1);
        fragment.emojiManager.hideInputPanel();
        // Any other mode only hides the panel and schedules the reset; no emoji is applied.
        if(mode == 0)
        {
            ContextUtils.applyEmoji(emoji);
            fragment.adapter.notifyDataSetChanged();
            ToastUtils.makeText(fragment.getActivity(), R.string.apply_notification, Toast.LENGTH_SHORT).show();
        }
        if(fragment.getActivity() != null)
        {
            // Delay of 1000 ms. The reset is skipped once getActivity() returns null.
            fragment.handler.postDelayed(new ClearStateTask(fragment), 1000L);
        }
    }
}
