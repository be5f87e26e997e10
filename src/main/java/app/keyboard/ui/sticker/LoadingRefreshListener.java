/*
 * Handles the recycler view's load-more event for StickerAuthorActivity. It rebuilds and starts
 * the footer's MetroLoadingView dot animation by writing directly to that view's fields, then
 * advances activity.page and requests that page. Once the page arrives, UpdateStickerListTask
 * stops the same view through activity.loadingView.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.inputmethod.common.view.loading.Dot;
import com.android.inputmethod.common.view.loading.LoadingAnimatorListener;
import com.android.inputmethod.common.view.loading.MetroLoadingView;
import com.android.inputmethod.common.view.xrecyclerview.XRecyclerViewFix;

final class LoadingRefreshListener implements XRecyclerViewFix.LoadMoreListener {

    final StickerAuthorActivity activity;

    LoadingRefreshListener(StickerAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // start the footer loading animation, then request the next page
        // Stored on the activity so UpdateStickerListTask can find and stop this view.
        activity.loadingView = activity.recyclerView.getFootView().findViewById(R.id.loading);
        MetroLoadingView loadingView = activity.loadingView;
        loadingView.setVisibility(View.VISIBLE);
        // Clearing first stops the animators from piling up across repeated load-more calls, since
        // each call adds dotCount new ones.
        loadingView.animators.clear();
        for (int i = 0; i < loadingView.dotCount; i++) {
            Dot dot = loadingView.dots.get(i);
            // The dots are staggered by delayStep, so dot i starts at i × delayStep; with a step
            // of 100, dot 3 starts at 300 ms.
            int startDelay = loadingView.delayStep * i;
            ValueAnimator dotAnimator = new ValueAnimator();
            dotAnimator.setInterpolator(loadingView.new DotInterpolator());
            dotAnimator.setFloatValues(0.0f, 1.0f);
            dotAnimator.setDuration(loadingView.duration);
            dotAnimator.setStartDelay(startDelay);
            dotAnimator.addUpdateListener(loadingView.new DotUpdateListener(dot));
            dot.size = loadingView.dotSize;
            dot.color = loadingView.dotColor;
            loadingView.animators.add(dotAnimator);
        }

        loadingView.animatorSet = new AnimatorSet();
        loadingView.animatorSet.playTogether(loadingView.animators);
        loadingView.animatorSet.setDuration(loadingView.duration);
        loadingView.animatorSet.addListener(new LoadingAnimatorListener(loadingView));
        loadingView.animatorSet.start();
        loadingView.running = true;

        // page is raised before the request; if the server returns an empty array,
        // StickerFetchCallback lowers it again, so the next load-more asks for the same page.
        activity.page++;
        activity.requestStickers(activity.authorId, activity.page);
    }
}
