/*
 * Shows the sticker home page as a two-column grid backed by StickerAdapter. Whenever the page is
 * visible in lazyLoad, or the user retries through onMoreClick, FetchCategoriesRunnable fetches
 * the categories on the BackgroundTasks executor. parseStickers turns the JSON into rows, and
 * updateLoadingState posts the refresh to the fragment's handler. The banner pager's auto-scroll
 * follows visibility, resume and pause. Tapping a category opens StickerCategoryActivity, passing
 * every category as an extra.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.utils.BackgroundTasks;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends BaseFragment implements StickerAdapter.StickerActionListener {

    /**
     * Bound to the looper of the thread that constructs the fragment; every adapter refresh is
     * posted here, and onDestroy clears it.
     */
    Handler handler = new Handler();

    StickerAdapter adapter;

    ThemeHostListener listener;

    /**
     * A static entry point for reporting a failed fetch; it goes through
     * updateLoadingState(false), the same path as a parse error.
     */
    static void onLoadFailed(StickerFragment fragment) {
        fragment.updateLoadingState(false);
    }

    @Override
    protected final void initView() {
        // Throws ClassCastException if the host activity does not implement ThemeHostListener.
        listener = (ThemeHostListener) getActivity();

        final com.bumptech.glide.RequestManager imageManager = Glide.with(this);

        RecyclerView sticker_list = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // The scroll listener and the adapter share the same Glide RequestManager.
        sticker_list.addOnScrollListener(new PauseOnFling(imageManager));
        adapter = new StickerAdapter(getActivity(), imageManager);
        adapter.listener = this;

        sticker_list.setHasFixedSize(true);
        sticker_list.setAdapter(adapter);

        // Two spans per row; StickerSpanSizeLookup decides how many spans each row takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(this));
        sticker_list.setLayoutManager(layoutManager);

        sticker_list.addOnScrollListener(new FragmentScrollListener(this));
    }

    /**
     * start or stop the banner pager with the page's visibility
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint can arrive before initView, while adapter is still null.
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
    protected final void lazyLoad(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            return;
        }

        // isLoaded only flips once, but a fetch goes out on every call where the page is visible.
        if (!isLoaded) {
            isLoaded = true;
        }

        loadStickers();
    }

    private void loadStickers() {
        BackgroundTasks bt = BackgroundTasks.getInstance();

        // The fetch runs on the shared BackgroundTasks executor, not on the calling thread.
        bt.getExecutor().execute(new FetchCategoriesRunnable(this));
    }

    /**
     * post the load result to the list; on failure also post a delayed update
     */
    private void updateLoadingState(boolean success) {
        // Once the fragment is detached it skips all list work, so results that arrive after that
        // are dropped.
        if (getActivity() == null) {
            return;
        }

        handler.post(new AdapterRefreshRunnable(this, success));

        if (!success) {
            // On failure a second runnable is posted 500 ms after the immediate refresh; onDestroy
            // removes both if they are still pending.
            handler.postDelayed(new AdapterLoadingRunnable(this), 500);
        }
    }

    @Override
    public final void onMoreClick() {
        StickerAdapter stickerAdapter = adapter;
        // parseStickers sets loadErrorViewHolder to null when it drops the type-1000 row, so it is
        // checked before its animation is started.
        if (stickerAdapter.loadErrorViewHolder != null) {
            stickerAdapter.loadErrorViewHolder.startLoadingAnimation();
        }
        loadStickers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so no posted refresh runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStickerClick(StickerModel sticker) {
        StickerHelper.openStickerDetail(getActivity(), sticker);
    }

    @Override
    public final void onCategoryClick(StickerModel sticker) {
        try {
            Intent intent = new Intent(getContext(), StickerCategoryActivity.class);

            List<StickerListItem> items = adapter.items;
            for (StickerListItem item : items) {
                // Each type-4 row becomes an extra keyed by the category name and holding its id.
                // The tapped category, matched by id, uses the sticker_current_category_ prefix.
                // Two categories with the same name share a key, so the later one replaces the
                // earlier.
                if (item.type == 4) {
                    StickerModel model = item.sticker;

                    if (sticker.getId() != model.getId()) {
                        intent.putExtra("sticker_category_" + model.getName(), model.getId());
                    } else {
                        intent.putExtra("sticker_current_category_" + model.getName(), model.getId());
                    }
                }
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);

            listener.hideInputPanel();
        } catch (Exception e) {
            // Any failure here is only logged, and listener.hideInputPanel is then skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause mirror setUserVisibleHint, so the banner stops auto-scrolling while the
        // fragment is paused.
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

    /**
     * build the list: banner row, "popular" header, the first three categories,
     * then the remaining ones under a "more style" header
     */
    static void parseStickers(StickerFragment fragment, String json) {
        try {
            // Gson throws on malformed JSON, and a JSON null gives a null model and then a
            // NullPointerException; the catch below turns both into a failed load.
            StickerTypeModel model = new com.google.gson.Gson().fromJson(json, StickerTypeModel.class);
            List<StickerModel> categoryList = model.categoryList;
            List<StickerModel> bannerList = model.bannerList;
            // The load counts as failed here only when both lists are missing. If the banner is
            // present but categoryList is null, the banner row is inserted first and
            // categoryList.size() then throws into the catch.
            if (bannerList == null && categoryList == null) {
                fragment.updateLoadingState(false);
                return;
            }

            StickerAdapter stickerAdapter = fragment.adapter;
            // The error row is removed here only on API 21 and above. On older versions the
            // rebuild below still drops it, but loadErrorViewHolder stays set.
            if (Build.VERSION.SDK_INT >= 21) {
                synchronized (stickerAdapter.items) {
                    // drop the leading type-1000 row together with its holder
                    if (!stickerAdapter.items.isEmpty() && stickerAdapter.items.get(0).type == 1000) {
                        stickerAdapter.items.remove(0);
                        stickerAdapter.loadErrorViewHolder = null;
                    }
                }
            }

            if (bannerList != null && bannerList.size() > 0) {
                StickerListItem bannerItem = new StickerListItem();
                bannerItem.type = 1;
                bannerItem.stickers = bannerList;
                StickerAdapter bannerAdapter = fragment.adapter;
                synchronized (bannerAdapter.items) {
                    // Replaces a banner row already at the top instead of stacking a second one.
                    if (bannerAdapter.items.size() > 0 && bannerAdapter.items.get(0).type == 1) {
                        bannerAdapter.items.remove(0);
                    }
                    bannerAdapter.items.add(0, bannerItem);
                }
            }

            List<StickerListItem> list = new ArrayList<>();
            StickerListItem popularTitle = new StickerListItem();
            popularTitle.type = 2;
            popularTitle.title = fragment.getString(R.string.popular);
            list.add(popularTitle);

            StickerListItem popularItem = new StickerListItem();
            popularItem.type = 3;
            list.add(popularItem);

            // Up to the first three categories go under the popular header, with 1-based
            // positions, so categoryList index 0 gets position 1.
            for (int i = 0; i < 3 && i < categoryList.size(); i++) {
                StickerListItem categoryItem = new StickerListItem();
                categoryItem.type = 4;
                categoryItem.position = i + 1;
                categoryItem.sticker = categoryList.get(i);
                list.add(categoryItem);
            }

            // With three categories or fewer the more-style header is left out; with five, indices
            // 3 and 4 follow it at positions 4 and 5.
            if (categoryList.size() > 3) {
                StickerListItem moreTitle = new StickerListItem();
                moreTitle.type = 2;
                moreTitle.title = fragment.getString(R.string.more_style);
                list.add(moreTitle);
                for (int i = 3; i < categoryList.size(); i++) {
                    StickerListItem categoryItem = new StickerListItem();
                    categoryItem.type = 4;
                    categoryItem.sticker = categoryList.get(i);
                    categoryItem.position = i + 1;
                    list.add(categoryItem);
                }
            }

            StickerAdapter listAdapter = fragment.adapter;
            synchronized (listAdapter.items) {
                // Keeps only a leading banner row, so each load replaces every row after the
                // banner instead of appending to them.
                if (listAdapter.items.size() > 0) {
                    StickerListItem first = listAdapter.items.get(0);
                    listAdapter.items.clear();
                    if (first.type == 1) {
                        listAdapter.items.add(first);
                    }
                }
                listAdapter.items.addAll(list);
            }

            // Success is reported only after the items have been replaced under the lock;
            // updateLoadingState then posts the refresh.
            fragment.updateLoadingState(true);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.updateLoadingState(false);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.sticker_fragment;
    }
}
