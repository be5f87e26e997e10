package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.inputmethod.common.view.loading.Dot;
import com.android.inputmethod.common.view.loading.LoadingAnimatorListener;
import com.android.inputmethod.common.view.loading.MetroLoadingView;
import com.android.inputmethod.common.view.xrecyclerview.XRecyclerViewFix;

/**
 * Load-more handler for an author's sticker list. It shows the footer's dot animation, and
 * UpdateStickerListTask stops it once the page arrives.
 */
final class LoadingRefreshListener implements XRecyclerViewFix.LoadMoreListener {

    final StickerAuthorActivity activity;

    LoadingRefreshListener(StickerAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // start the footer loading animation, then request the next page
        StickerAuthorActivity tmp_activity = activity;
        // Stored on the activity so UpdateStickerListTask can find and stop this view.
        tmp_activity.loadingView = (MetroLoadingView) tmp_activity.recyclerView.getFootView().findViewById(R.id.loading);
        MetroLoadingView tmp_loadingView = tmp_activity.loadingView;
        tmp_loadingView.setVisibility(View.VISIBLE);
        // Cleared first so repeated load-more calls don't pile up animators from earlier runs.
        tmp_loadingView.animators.clear();
        for (int i = 0; i < tmp_loadingView.dotCount; i++) {
            Dot anim = tmp_loadingView.dots.get(i);
            // Staggers the dots. With a delayStep of 100, dot 0 starts at once and dot 2 after 200
            // ms.
            int start_delay = tmp_loadingView.delayStep * i;
            ValueAnimator value_anim = new ValueAnimator();
            value_anim.setInterpolator(tmp_loadingView.new DotInterpolator());
            value_anim.setFloatValues(0.0f, 1.0f);
            value_anim.setDuration(tmp_loadingView.duration);
            value_anim.setStartDelay(start_delay);
            value_anim.addUpdateListener(tmp_loadingView.new DotUpdateListener(anim));
            anim.size = tmp_loadingView.dotSize;
            anim.color = tmp_loadingView.dotColor;
            tmp_loadingView.animators.add(value_anim);
        }

        tmp_loadingView.animatorSet = new AnimatorSet();
        tmp_loadingView.animatorSet.playTogether(tmp_loadingView.animators);
        // Setting the duration on the set applies it to every child; the per-dot start delays
        // still stagger them.
        tmp_loadingView.animatorSet.setDuration(tmp_loadingView.duration);
        tmp_loadingView.animatorSet.addListener(new LoadingAnimatorListener(tmp_loadingView));
        tmp_loadingView.animatorSet.start();
        tmp_loadingView.running = true;

        // page is advanced before the request. StickerFetchCallback steps it back when the server
        // returns "[]".
        tmp_activity.page++;
        tmp_activity.requestStickers(tmp_activity.authorId, tmp_activity.page);
    }
}
