/*
 * Wraps LocalEmojiFragment as a child fragment. Each time the pager reports this page visible, it
 * posts a refresh onto the child's view, so the refresh runs after any work already queued there.
 */
package app.keyboard.ui.emoji;

import app.keyboard.R;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The emoji tab: holds the emoji style list and reloads it each time the tab comes into view,
 * so a style applied elsewhere shows as marked.
 */
public class EmojiFragment extends Fragment {

    LocalEmojiFragment emojiLoader;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emoji_fragment, container, false);
        // After a recreation the child manager restores the old child, so that child is reused
        // rather than a second one being added to the container.
        emojiLoader = (LocalEmojiFragment) getChildFragmentManager().findFragmentById(R.id.emoji_container);
        if (emojiLoader == null) {
            emojiLoader = new LocalEmojiFragment();
            getChildFragmentManager().beginTransaction().add(R.id.emoji_container, emojiLoader).commit();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView or before the child has a view; in
        // either case nothing is posted.
        if (isVisibleToUser && emojiLoader != null && emojiLoader.getView() != null) {
            emojiLoader.getView().post(new FragmentRefreshTask(this));
        }
    }
}
