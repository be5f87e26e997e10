package app.keyboard.ui.emoji;

import app.keyboard.R;

import android.view.View;
import android.widget.ImageView;

import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.ToastUtils;

/**
 * Handles a tap on one emoji item; position and mode are fixed when the holder is bound.
 */
final class EmojiClickListener implements android.view.View.OnClickListener
{
    final LocalEmojiFragment.EmojiViewHolder viewHolder;
    final LocalEmojiFragment.EmojiAdapter adapter;
    final int mode;
    final int position;
    
    EmojiClickListener(LocalEmojiFragment.EmojiAdapter emojiadapter, int i, LocalEmojiFragment.EmojiViewHolder emojiviewholder, int j)
    {
        adapter = emojiadapter;
        position = i;
        viewHolder = emojiviewholder;
        mode = j;
    }

    @Override
    public final void onClick(View view)
    {
        LocalEmojiFragment fragment = adapter.fragment;
        ImageView icon = viewHolder.icon;
        String emoji = (String)adapter.items.get(position);
        int i = mode;
        fragment.getActivity();
        ContextUtils.setState(1);
        fragment.emojiManager.hideInputPanel();
        // Mode 0 applies the emoji and redraws the list; other modes only dismiss.
        if(i == 0)
        {
            ContextUtils.applyEmoji(emoji);
            fragment.adapter.notifyDataSetChanged();
            ToastUtils.makeText(fragment.getActivity(), R.string.apply_notification, 0).show();
        }
        // The reset runs one second later, and is only scheduled while the fragment is attached.
        if(fragment.getActivity() != null)
        {
            fragment.handler.postDelayed(new ClearStateTask(fragment), 1000L);
        }
    }
}
