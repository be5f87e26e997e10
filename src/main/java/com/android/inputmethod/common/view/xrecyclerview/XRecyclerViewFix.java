/*
 * Wraps the screen's adapter in WrapAdapter, which adds one footer position after the items while
 * showsFooter is true. Count and view-type queries ask showsFooter each time, so changing either
 * setting only needs a notifyDataSetChanged. When scrolling stops with the last position in view,
 * loadingData is set and the footer callback and load-more listener are told. No further request
 * is made until loadMoreComplete or reload clears the flag. In grids, a span lookup makes the
 * footer fill a row. Changes in the inner adapter reach the RecyclerView through a forwarding
 * observer.
 */
package com.android.inputmethod.common.view.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView with a footer view after the items. With loading more enabled, the footer is
 * shown, and when the list comes to rest with the footer in sight the load-more listener is asked
 * for more; loadMoreComplete() ends that load. Pull to refresh is switched off by every screen and
 * is not drawn.
 */
public class XRecyclerViewFix extends RecyclerView {
    /**
     * Marks the footer position in getItemViewType and onCreateViewHolder.
     */
    private static final int TYPE_FOOTER = -1001;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from a load-more request until loadMoreComplete or reload; while it is set, no new
     * request is made.
     */
    private boolean loadingData;
    private View footView;
    private FooterViewCallback footerCallback;
    private OnRefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    private WrapAdapter wrapAdapter;

    public XRecyclerViewFix(Context context) {
        super(context);
    }

    public XRecyclerViewFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerViewFix(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            // Whether the footer is shown depends on this flag, so the wrapped item count changes
            // and the list must bind again.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFootView(View view, FooterViewCallback callback) {
        footView = view;
        footerCallback = callback;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public View getFootView() {
        return footView;
    }

    public void setLoadingListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setLoadingListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void loadMoreComplete() {
        loadingData = false;
        if (footerCallback != null) {
            footerCallback.onLoadMoreComplete(footView);
        }
    }

    /**
     * Ends any load in progress and binds all items again.
     */
    public void reload() {
        loadingData = false;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the wrapper, and the null checks on wrapAdapter then skip the
        // footer span and load-more work.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // Called from both setAdapter and setLayoutManager because the grid lookup needs both;
        // whichever runs second installs it.
        spanFooter();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanFooter();
    }

    boolean showsFooter() {
        // Both are needed: the footer position exists only when load-more is on and a footer view
        // has been given.
        return loadingMoreEnabled && footView != null;
    }

    /** In a grid the footer takes a whole row. */
    private void spanFooter() {
        if (!(getLayoutManager() instanceof GridLayoutManager) || wrapAdapter == null) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        // Keeps a FooterSpanLookup from being wrapped in another when both setters run, or when
        // they run again.
        if (lookup instanceof FooterSpanLookup) {
            return;
        }
        // The grid's earlier lookup is kept and asked for every non-footer position, so the inner
        // items keep their spans.
        grid.setSpanSizeLookup(new FooterSpanLookup(grid, lookup));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || !loadingMoreEnabled
                || loadingData || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // findLastVisibleItemPosition needs a LinearLayoutManager; GridLayoutManager extends it,
        // so grids pass this check too.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // With 20 items and a footer the count is 21, so the request fires once position 20, the
        // footer, is in view; without a footer it fires once item 19 is.
        if (last >= wrapAdapter.getItemCount() - 1) {
            // Set before calling out, so a listener that calls loadMoreComplete before returning
            // leaves the flag cleared.
            loadingData = true;
            if (footerCallback != null) {
                footerCallback.onLoadingMore(footView);
            }
            loadMoreListener.onLoadMore();
        }
    }

    private final class FooterSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup items;

        FooterSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup items) {
            this.grid = grid;
            this.items = items;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapAdapter != null && wrapAdapter.isFooter(position)) {
                // The footer takes every span: in a 3-column grid it gets 3.
                return grid.getSpanCount();
            }
            return items.getSpanSize(position);
        }
    }

    private static final class FooterHolder extends ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /** The screen's adapter with the footer after its items; positions of items are unchanged. */
    private final class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new ForwardingObserver());
        }

        boolean isFooter(int position) {
            // The footer sits right after the last inner item, so every inner position keeps its
            // own number.
            return showsFooter() && position == adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (showsFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : adapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The one footer View is used for every footer holder; a View can have only one
                // parent, so it is first removed from any earlier one.
                if (footView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footView.getParent()).removeView(footView);
                }
                // Full list width, height from its own content.
                footView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
                return new FooterHolder(footView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Nothing is bound at the footer position; the footer's content is changed only
            // through FooterViewCallback.
            if (!isFooter(position)) {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isFooter(position)) {
                adapter.onBindViewHolder(holder, position, payloads);
            }
        }

        /**
         * Passes inner changes on with the same positions, which holds because the footer only
         * ever comes after them.
         */
        private final class ForwardingObserver extends AdapterDataObserver {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        }
    }
}
