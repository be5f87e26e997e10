/*
 * Main wallpaper tab. A background task fetches the data, and parseResponse turns the JSON into
 * typed rows on the adapter. Results are reported through tasks posted to the fragment's handler.
 * Rows live in adapter.items and are locked during edits: type 3 is the banner, 1 a header, 2 a
 * category and 6 a status row. A category tap opens WallpaperCategoryActivity with every category
 * as an extra, and onItemAction opens the detail dialog. Banner auto-scroll follows visibility,
 * resume and pause.
 */
package app.keyboard.ui.wallpaper;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.utils.BackgroundTasks;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Iterator;
import java.util.List;

public class WallpaperFragment extends BaseFragment implements WallpaperAdapter.WallpaperItemListener {
    /**
     * The host activity must implement ThemeHostListener, or the cast in initView throws.
     */
    ThemeHostListener callback;
    WallpaperAdapter adapter;
    /**
     * Bound to the looper of the thread that creates the fragment, where every posted result task
     * runs.
     */
    Handler handler = new Handler();

    @Override
    protected final int getLayoutId() {
        return R.layout.wallpaper_fragment;
    }

    @Override
    protected final void initView() {
        callback = (ThemeHostListener) getActivity();
        RequestManager requestManager = Glide.with(this);
        adapter = new WallpaperAdapter(getActivity(), requestManager, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Two columns; WallpaperSpanLookup decides how many each row takes, so the banner and
        // headers can differ from category tiles.
        layoutManager.setSpanSizeLookup(new WallpaperSpanLookup(this));
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        // Shares the adapter's Glide request manager, so fling handling affects the same image
        // requests the list issues.
        recyclerView.addOnScrollListener(new PauseOnFling(requestManager));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new WallpaperScrollListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before initView or before the banner row exists, hence both null
        // checks.
        if (adapter != null && adapter.bannerPager != null) {
            if (isVisibleToUser) {
                adapter.bannerPager.startAutoScroll();
            } else {
                adapter.bannerPager.stopAutoScroll();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected final void lazyLoad(boolean visible) {
        if (!visible) {
            return;
        }
        // Each visible call fetches again; the flag is only set, never used here to skip a fetch.
        if (!isLoaded) {
            isLoaded = true;
        }
        fetchWallpapers();
    }

    private void fetchWallpapers() {
        BackgroundTasks.getInstance().getExecutor().execute(new FetchCategoriesTask(this));
    }

    private void finishLoading(boolean success) {
        // A detached fragment has no activity and its views may be gone, so nothing is posted.
        if (getActivity() == null) {
            return;
        }
        handler.post(new ShowLoadResultTask(this, success));
        if (!success) {
            // Half a second later than the result task, so the try-again state shows after the
            // result redraw.
            handler.postDelayed(new ShowTryAgainTask(this), 500);
        }
    }

    @Override
    public final void onItemClick(Wallpaper wallpaper) {
        Intent intent = new Intent(getActivity(), WallpaperCategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each category row becomes an extra keyed by its name; the tapped one gets the current
        // prefix instead. For Art (id 3) and Cars (id 7) with Cars tapped, the extras are
        // wallpaper_category_Art=3 and wallpaper_current_category_Cars=7. Two categories sharing a
        // name overwrite one extra.
        for (WallpaperRow row : adapter.items) {
            if (row.type == 2) {
                Wallpaper category = row.wallpaper;
                if (wallpaper.id != category.id) {
                    intent.putExtra("wallpaper_category_" + category.name, category.id);
                } else {
                    intent.putExtra("wallpaper_current_category_" + category.name, category.id);
                }
            }
        }
        startActivity(intent);
        // Runs after startActivity so the new screen is already requested when the input panel
        // hides.
        callback.hideInputPanel();
    }

    @Override
    public final void onItemAction(Wallpaper wallpaper) {
        WallpaperDetailDialog.showWallpaperDetail(getActivity(), wallpaper);
    }

    @Override
    public final void onMoreClick() {
        // Restarts the loading animation on the error row, if bound, before the refetch.
        if (adapter.loadErrorHolder != null) {
            adapter.loadErrorHolder.startLoadingAnimation();
        }
        fetchWallpapers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending result and try-again tasks so none run against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && adapter.bannerPager != null) {
            adapter.bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null && adapter.bannerPager != null) {
            adapter.bannerPager.stopAutoScroll();
        }
    }

    static void parseResponse(WallpaperFragment fragment, String json) {
        try {
            WallpaperResponse response = new com.google.gson.Gson().fromJson(json, WallpaperResponse.class);
            List<Wallpaper> categories = response.categoryWallpapers;
            List<Wallpaper> topWallpapers = response.topWallpapers;
            // Both lists missing counts as a failed load; one list alone is enough to continue.
            if (topWallpapers == null && categories == null) {
                fragment.finishLoading(false);
                return;
            }
            WallpaperAdapter adapter = fragment.adapter;
            // The status row is removed only on Lollipop and later, and its holder reference is
            // cleared with it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                synchronized (adapter.items) {
                    // remove the status row at the top
                    if (!adapter.items.isEmpty() && adapter.items.get(0).type == 6) {
                        adapter.items.remove(0);
                        adapter.loadErrorHolder = null;
                    }
                }
            }
            if (topWallpapers != null && topWallpapers.size() > 0) {
                WallpaperRow bannerRow = new WallpaperRow();
                bannerRow.type = 3;
                bannerRow.wallpapers = topWallpapers;
                synchronized (adapter.items) {
                    // A header sitting at the top is replaced, so the banner always becomes row 0.
                    if (adapter.items.size() > 0 && adapter.items.get(0).type == 1) {
                        adapter.items.remove(0);
                    }
                    adapter.items.add(0, bannerRow);
                }
            }
            WallpaperRow headerRow = new WallpaperRow();
            headerRow.type = 1;
            headerRow.title = fragment.getString(R.string.popular);
            // Added after the banner even when categories are null, so a banner-only response
            // still shows the header.
            fragment.adapter.addItem(headerRow);
            if (categories == null) {
                fragment.finishLoading(true);
                return;
            }
            Iterator<Wallpaper> iterator = categories.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Wallpaper category = iterator.next();
                WallpaperRow row = new WallpaperRow();
                row.type = 2;
                row.wallpaper = category;
                // Indexes run from 0 in response order, counting category rows only.
                row.index = index;
                fragment.adapter.addItem(row);
                index++;
            }
            fragment.finishLoading(true);
        } catch (Exception exception) {
            exception.printStackTrace();
            fragment.finishLoading(false);
        }
    }
}
