/*
 * Theme home page: a two-column list with a banner row, a header and one row per theme category.
 * lazyLoad starts one background fetch whose response handleThemeResponse parses and finishLoading
 * hands to the main thread. Banner auto-scroll follows visibility, resume and pause. Tapping a
 * theme opens its detail dialog, and a category action opens ThemeCategoryActivity with every
 * category passed as an extra. Download results arrive as ThemeEvent messages over EventBus and
 * drive the dialog.
 */
package app.keyboard.ui.theme;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.inputmethod.common.addons.theme.ThemeManager;
import com.android.inputmethod.common.data.ThemeCollection;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.listener.event.ThemeEvent;
import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.dialog.ThemeDialogs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThemeFragment extends BaseFragment implements ThemeAdapter.ThemeClickListener {

    ThemeAdapter adapter;
    ThemeDialog dialog;

    /**
     * Created on the constructing thread; onDestroy removes every pending post.
     */
    private Handler handler = new Handler();
    ThemeHostListener hostListener;

    @Override
    protected final void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        hostListener = (ThemeHostListener) getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // adapter is null until lazyLoad runs and bannerPager can be null, so both are checked; a
        // visible page auto-scrolls the banner and a hidden one stops it.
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
    protected final void lazyLoad(boolean fetchData) {
        if (!fetchData) {
            return;
        } else if (!isLoaded) {
            isLoaded = true;
        }

        // Unlike the category page, this one needs no arguments and makes a single fetch, with no
        // refresh or load-more.
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        RequestManager glideRequestManager = Glide.with(getActivity());
        recyclerView.addOnScrollListener(new PauseOnFling(glideRequestManager));
        adapter = new ThemeAdapter(getActivity(), glideRequestManager);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // Per-item span size within the two columns comes from ThemeSpanSizeLookup.
        manager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new ThemeScrollListener(this));

        fetchThemes();
    }

    private void fetchThemes() {
        BackgroundTasks.getInstance().getExecutor().submit(new ThemeFetchTask(this));
    }

    void finishLoading(boolean success) {
        // Skips the update when the fragment has no activity; otherwise it posts ThemeUpdateTask,
        // so callers on any thread reach the views on the main thread.
        if (getActivity() == null) {
            return;
        }
        handler.post(new ThemeUpdateTask(this, success));
    }

    final void applyTheme(ThemeModel theme) {
        ThemeManager.selectTheme(theme.theme_id, null);
        // The input panel is shown one second after the theme is selected; onDestroy removes this
        // post if it has not run.
        handler.postDelayed(hostListener::showInputPanel, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThemeEvent event) {
        if (event == null) {
            return;
        }

        // Every registered fragment gets each ThemeEvent. A success completes this fragment's
        // dialog, while a failure shows a toast even with no dialog, then dismisses any dialog,
        // which deletes the unapplied theme's files.
        if (event.success && event.result != null) {
            if (dialog != null) {
                dialog.onDownloadComplete();
            }
        } else {
            ToastUtils.makeText(getActivity(), R.string.failed, Toast.LENGTH_SHORT).show();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onThemeClicked(ThemeModel theme) {
        ThemeDialogs.showThemeDetail(getActivity(), theme,
                new ThemeFragmentDownloadCallback(this, theme));
        // The input panel is hidden while the detail dialog is shown.
        hostListener.hideInputPanel();
    }

    @Override
    public final void onTryAgainClicked() {
        // With an error row on screen, its holder shows the loading animation again before
        // refetching.
        if (adapter.loadErrorHolder != null) {
            adapter.loadErrorHolder.startLoadingAnimation();
        }
        fetchThemes();
    }

    @Override
    public final void onThemeAction(ThemeModel theme) {
        Intent intent = new Intent(getActivity(), ThemeCategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Each category row (position 2) becomes an extra keyed by its name, with its id as the
        // value, and the tapped one uses the "theme_current_category_" prefix. For example, Cats
        // (id 3) and Cars (id 7) with Cars tapped give theme_category_Cats=3 and
        // theme_current_category_Cars=7. Two categories with the same name share a key, and the
        // later one wins.
        for (ThemeCollection category : adapter.items) {
            if (category.position == 2) {
                ThemeModel selectedTheme = category.selectedTheme;
                // Categories are matched by numeric id, not by object identity.
                if (theme.id != selectedTheme.id) {
                    intent.putExtra("theme_category_" + selectedTheme.name, selectedTheme.id);
                } else {
                    intent.putExtra("theme_current_category_" + selectedTheme.name, selectedTheme.id);
                }
            }
        }

        startActivity(intent);
        hostListener.hideInputPanel();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.theme_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing runs ThemeDialog.dismiss, which deletes the files of an unapplied theme.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        // Drops the delayed showInputPanel and any queued update.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes banner auto-scroll; onPause stops it, so the banner moves only while the page is
        // in the foreground.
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

    // Parses the banner and category response and fills the adapter.
    static void handleThemeResponse(ThemeFragment fragment, String response) {
        // An empty body or "[]" is reported as success without adding rows.
        if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
            try {
                ThemeTypeModel model = new Gson().fromJson(response, ThemeTypeModel.class);
                List<ThemeModel> bannerList = model.bannerList;
                List<ThemeModel> categoryList = model.categoryList;
                // A body with both the "top" and "category" keys missing is treated as a failure.
                if (bannerList == null && categoryList == null) {
                    fragment.finishLoading(false);
                    return;
                }
                ThemeAdapter adapter = fragment.adapter;
                // A leading row with position 1000 is taken out, and loadErrorHolder is cleared
                // with it, only on API 21 and up.
                if (Build.VERSION.SDK_INT >= 21) {
                    synchronized (adapter.items) {
                        if (!adapter.items.isEmpty() && adapter.items.get(0).position == 1000) {
                            adapter.items.remove(0);
                            adapter.loadErrorHolder = null;
                        }
                    }
                }
                if (bannerList != null && bannerList.size() > 0) {
                    for (ThemeModel banner : bannerList) {
                        // Only banner themes get a theme_id here; category themes keep whatever
                        // Gson set.
                        banner.theme_id = ThemeFileUtils.intToString(banner.id);
                    }
                    ThemeCollection bannerItem = new ThemeCollection();
                    bannerItem.position = 3;
                    bannerItem.themes = bannerList;
                    synchronized (adapter.items) {
                        // The banner row stays at index 0: an existing position 3 row at the head
                        // is replaced rather than duplicated.
                        if (adapter.items.size() > 0 && adapter.items.get(0).position == 3) {
                            adapter.items.remove(0);
                        }
                        adapter.items.add(0, bannerItem);
                    }
                }
                List<ThemeCollection> list = new ArrayList<>();
                // A header row (position 4) is appended even when categoryList is null, followed
                // by one position 2 row per category.
                ThemeCollection headerItem = new ThemeCollection();
                headerItem.position = 4;
                list.add(headerItem);
                if (categoryList != null) {
                    for (ThemeModel category : categoryList) {
                        ThemeCollection categoryItem = new ThemeCollection();
                        categoryItem.selectedTheme = category;
                        categoryItem.position = 2;
                        list.add(categoryItem);
                    }
                }
                synchronized (adapter.items) {
                    adapter.items.addAll(list);
                }
                fragment.finishLoading(true);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                fragment.finishLoading(false);
                return;
            }
        }
        fragment.finishLoading(true);
    }
}
