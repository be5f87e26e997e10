/*
 * Grid span rule for the main theme list that maps each position's adapter view type to the number
 * of columns its row takes.
 */
package app.keyboard.ui.theme;

import android.support.v7.widget.GridLayoutManager;

final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ThemeFragment fragment;

    ThemeSpanSizeLookup(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // Reads the fragment's adapter on every call, so it must be non-null during layout.
        final int viewType = this.fragment.adapter.getItemViewType(position);
        // Type 2 takes one span, types 1000, 3 and 4 take two, and any other type returns 0; for
        // example, a type-3 row takes two spans.
        switch (viewType) {
            case 2:
                return 1;
            case 1000:
            case 3:
            case 4:
                return 2;
            default:
                return 0;
        }
    }
}
