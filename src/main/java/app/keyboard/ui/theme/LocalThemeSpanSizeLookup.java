/*
 * Tells the fragment's grid how many spans each position takes by asking the adapter for that
 * position's view type. As a result, items of type 1 are twice as wide as items of type 2.
 */
package app.keyboard.ui.theme;

import android.support.v7.widget.GridLayoutManager;

final class LocalThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final LocalThemeFragment fragment;

  LocalThemeSpanSizeLookup(LocalThemeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final int getSpanSize(int index) {
    // View type 1 takes two spans, type 2 takes one, and any other type takes 0.
    switch (fragment.adapter.getItemViewType(index)) {
      case 1:
        return 2;
      case 2:
        return 1;
      default:
        return 0;
    }
  }
}
