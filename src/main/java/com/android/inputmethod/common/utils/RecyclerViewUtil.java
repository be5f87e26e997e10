/*
 * Supplies a grid item decoration that spaces items evenly and leaves the header at adapter
 * position 0 unpadded.
 */
package com.android.inputmethod.common.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decorations for lists.
 */
public final class RecyclerViewUtil {

    private RecyclerViewUtil() {
    }

    /** Even spacing around grid items; the header at position 0 gets none. */
    public static class HeaderSpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public HeaderSpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            // Each side gets half the space, so two neighbours sit a full space apart. With space
            // 10 each edge gets 5. With 9 each edge gets 4 and neighbours sit 8 apart. Items with
            // no adapter position (-1) are spaced too.
            int half = space / 2;
            outRect.set(half, half, half, half);
        }
    }
}
