/*
 * Scroll listener that ties the pausing of Glide requests to the RecyclerView's scroll state.
 */
package com.android.inputmethod.common.listener;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

/**
 * Pauses Glide's image loads while a list flings and resumes them when it slows to a drag or stops.
 */
public class PauseOnFling extends RecyclerView.OnScrollListener {
    private final RequestManager requestManager;

    public PauseOnFling(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only SETTLING, the fling, pauses requests; DRAGGING and IDLE both lead to resuming.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            requestManager.pauseRequests();
        } else if (requestManager.isPaused()) {
            requestManager.resumeRequests();
        }
    }
}
