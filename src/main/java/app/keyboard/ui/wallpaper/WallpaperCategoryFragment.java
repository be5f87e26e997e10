/*
 * Runs one category page: a two-column grid whose wallpapers are fetched page by page in the
 * background and appended to a WallpaperCategoryAdapter. setupRecyclerView wires everything once
 * it is asked to fetch, and load-more and retry both go through fetchWallpapers. parseWallpapers
 * turns a JSON array response into items, may insert an ad item, appends them under a lock on the
 * adapter's list, then calls onLoadFinished. onLoadFinished hands the view updates back through
 * the handler and the UI thread. pageNumber advances only after a page with items has been parsed.
 */
package app.keyboard.ui.wallpaper;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.inputmethod.common.advertisement.AdManager;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.utils.AdUtils;
import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.FileUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WallpaperCategoryFragment extends BaseFragment implements WallpaperCategoryAdapter.CategoryItemListener {
    /**
     * Bound to the looper of the thread that constructs the fragment; the update and retry tasks
     * posted by onLoadFinished run there.
     */
    Handler handler = new Handler();
    int categoryId;
    int pageNumber = 1;
    private AdManager adManager;
    WallpaperCategoryAdapter adapter;
    SmartRefreshLayout refreshLayout;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post, so a delayed retry task cannot reach a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        if (adManager != null) adManager.destroy();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.wallpaper_category_fragment;
    }

    @Override
    protected final void initAdapter() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh);
    }

    @Override
    public final void onItemClick(Wallpaper item) {
        WallpaperDetailDialog.showWallpaperDetail(getActivity(), item);
    }

    @Override
    protected final void setupRecyclerView(boolean fetch) {
        if (!fetch) {
            return;
        }
        if (!initialized) {
            initialized = true;
        }
        // The id comes from the arguments the hosting activity set when it created this page.
        categoryId = getArguments().getInt("wallpaper_category_id");
        // Load-more asks for the next page; refresh goes through its own listener class.
        refreshLayout.setOnLoadMoreListener(layout -> fetchWallpapers());
        refreshLayout.setOnRefreshListener(new WallpaperCategoryRefreshListener(this));
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The span of each item is decided by WallpaperSpanSizeLookup, which is given this
        // fragment.
        layoutManager.setSpanSizeLookup(new WallpaperSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        RequestManager requestManager = Glide.with(this);

        recyclerView.addOnScrollListener(new PauseOnFling(requestManager));
        adapter = new WallpaperCategoryAdapter(getActivity(), requestManager);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        // autoRefresh plays the refresh animation and fires the refresh listener set above.
        refreshLayout.autoRefresh();
        List<Object> params = new ArrayList<>();
        params.add("");
        params.add(Integer.valueOf(159682));
        params.add("admob");
        params.add("");
        params.add("altamob");
        params.add("");

        // The list is handed to AdManager by position; its callback is built with this fragment.
        adManager = new AdManager(new WallpaperAdCallback(this), getContext(), params);
    }

    final void fetchWallpapers() {
        // The request runs on the shared background executor, not on the calling thread.
        BackgroundTasks.getInstance().getExecutor().execute(new WallpaperCategoryRequestTask(this));
    }

    @Override
    public final void onRetry() {
        // When a footer is on screen, its animation is restarted as a loading state and the retry
        // text is hidden until the next result.
        if (adapter.loadErrorHolder != null) {
            adapter.loadErrorHolder.animationView.cancelAnimation();
            com.airbnb.lottie.LottieComposition.Factory.fromJsonString(FileUtils.readString(""), new WallpaperLottieLoopListener(adapter));
            adapter.loadErrorHolder.tryAgainTextView.setVisibility(View.GONE);
        }
        fetchWallpapers();
    }

    public final void onLoadFinished(boolean success, boolean noMoreData) {
        // Returns when the fragment has no activity, since the work below needs a live one.
        if (getActivity() == null) {
            return;
        }
        handler.post(new WallpaperCategoryUpdateTask(this, success));
        if (!success) {
            // On failure a second task follows 500 ms after the update task, on the same handler,
            // so it always runs after it.
            handler.postDelayed(new WallpaperCategoryTryAgainTask(this), 500L);
        }
        // Refresh and load-more states are finished on the UI thread, telling the layout whether
        // more pages exist.
        getActivity().runOnUiThread(new WallpaperCategoryRefreshTask(this, noMoreData, success));
    }

    static void parseWallpapers(WallpaperCategoryFragment fragment, String response) {
        // An empty body or an empty JSON array counts as success with no more data.
        if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
            try {
                JSONArray array = new JSONArray(response);
                WallpaperCategoryAdapter adapter = fragment.adapter;
                synchronized (adapter.items) {
                    // drop the load error row before new items are added
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !adapter.items.isEmpty() && adapter.items.get(0).type == 6) {
                        adapter.items.remove(0);
                    }
                }
                List<Wallpaper> wallpapers = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    Wallpaper wallpaper = gson.fromJson(array.get(i).toString(), Wallpaper.class);
                    // Every parsed wallpaper is marked as a card, overwriting any type the JSON
                    // carried.
                    wallpaper.type = 2;
                    wallpapers.add(wallpaper);
                }
                // place an ad row after the first six wallpapers
                if (wallpapers.size() > 6 && AdUtils.isAdEnabled()) {
                    Wallpaper adItem = new Wallpaper();
                    adItem.type = 5;
                    // Index 6 makes the ad the seventh item of this page: 10 parsed wallpapers
                    // become 11 items with the ad at index 6, and a page of 6 or fewer gets no ad.
                    wallpapers.add(6, adItem);
                }
                synchronized (adapter.items) {
                    adapter.items.addAll(wallpapers);
                }
                fragment.onLoadFinished(true, false);
                // Advances only after the items were appended, so the next request asks for the
                // following page.
                fragment.pageNumber++;
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure reports the load as failed and leaves pageNumber unchanged.
                fragment.onLoadFinished(false, false);
                return;
            }
        }
        fragment.onLoadFinished(true, true);
    }
}
