/*
 * Grid span rule for the category list that looks up each position's view type in the fragment's
 * adapter and maps it to the number of columns that row takes.
 */
package app.keyboard.ui.theme;

import android.support.v7.widget.GridLayoutManager;

final class ThemeCategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ThemeCategoryFragment fragment;

    ThemeCategorySpanSizeLookup(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // The adapter is read on every call, so it must be set before the grid lays out.
        final int viewType = this.fragment.categoryAdapter.getItemViewType(position);
        // Types 2 and 5 take one span each, 1000 takes two, and any other type returns 0; for
        // example, a type-5 item takes one span and a type-1000 item takes two.
        switch (viewType) {
            case 2:
            case 5:
                return 1;
            case 1000:
                return 2;
            default:
                return 0;
        }
    }
}
