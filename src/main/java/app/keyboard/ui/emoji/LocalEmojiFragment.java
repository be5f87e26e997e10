/*
 * Shows the emoji style names in a list. Its adapter is built off the UI thread by AdapterInitTask
 * and attached afterwards, and each row marks the style saved under KEY_CURRENT_EMOJI. Taps go to
 * EmojiClickListener with the row's position, its holder and a mode. The host activity is kept as
 * a ThemeHostListener for the listeners to call, and the handler's queued work is cleared when the
 * view goes away.
 */
package app.keyboard.ui.emoji;

import app.keyboard.R;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.PreferenceStore;

import java.util.Arrays;
import java.util.List;

/**
 * The emoji styles; a tap applies one, and the applied one is marked.
 */
public class LocalEmojiFragment extends Fragment {

    EmojiAdapter adapter;
    ThemeHostListener emojiManager;
    final Handler handler = new Handler();
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws if the host activity does not implement ThemeHostListener; MineActivity
        // does.
        emojiManager = (ThemeHostListener) getActivity();
        recyclerView = (RecyclerView) inflater.inflate(R.layout.emoji_local_fragment, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new EmojiScrollListener(this));
        // Each new view starts its own adapter build, and the list shows nothing until an adapter
        // is attached.
        refresh();
        return recyclerView;
    }

    /** Builds the adapter off the UI thread, then attaches it. */
    void refresh() {
        // The task is handed the RecyclerView current at this call; a later view gets a task of
        // its own.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new AdapterInitTask(this, recyclerView));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears anything still queued on the handler so that queued work cannot run against a
        // view that is gone.
        handler.removeCallbacksAndMessages(null);
    }

    final class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder> {
        final LocalEmojiFragment fragment = LocalEmojiFragment.this;
        final List<String> items;
        private final LayoutInflater inflater;

        EmojiAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Style names come from the emoji_styles array in resource order, and row positions
            // index this list.
            items = Arrays.asList(context.getResources().getStringArray(R.array.emoji_styles));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmojiViewHolder(inflater.inflate(R.layout.emoji_local_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
            String emoji = items.get(position);
            // With nothing stored, the first style counts as applied: for styles [A, B] and no
            // saved value, A is marked.
            boolean applied = emoji.equals(PreferenceStore.getInstance().getString(ContextUtils.KEY_CURRENT_EMOJI, items.get(0)));
            holder.name.setText(emoji);
            // INVISIBLE keeps the mark's space, so marked and unmarked rows line up.
            holder.icon.setVisibility(applied ? View.VISIBLE : View.INVISIBLE);
            // Mode 0 applies the style; the applied one is only tapped again (mode 1).
            holder.itemView.setOnClickListener(new EmojiClickListener(this, position, holder, applied ? 1 : 0));
        }
    }

    static final class EmojiViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView icon;

        EmojiViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.emoji_style_name);
            icon = itemView.findViewById(R.id.emoji_style_applied);
        }
    }
}
