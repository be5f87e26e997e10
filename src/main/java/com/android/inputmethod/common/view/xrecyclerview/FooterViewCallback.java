/*
 * XRecyclerViewFix calls onLoadingMore when it asks for more items, and onLoadMoreComplete from
 * loadMoreComplete.
 */
package com.android.inputmethod.common.view.xrecyclerview;

import android.view.View;

/**
 * Told when the list's footer starts and stops showing a load of more items.
 */
public interface FooterViewCallback {
    void onLoadingMore(View footView);

    void onLoadMoreComplete(View footView);
}
