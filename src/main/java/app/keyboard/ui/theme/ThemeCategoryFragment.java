/*
 * Shows one theme category as a two-column paged list loaded from the network, and handles
 * downloading and applying a chosen theme. lazyLoad wires the refresh layout, grid and adapter;
 * refresh and load-more submit a fetch task to the shared background executor. handleThemeResponse
 * appends parsed themes to the adapter and reports through finishLoading, which posts the UI
 * updates to the main thread. A clicked theme is applied at once when its preview file exists,
 * otherwise downloaded behind a ThemeDialog that follows ThemeEvent messages from the EventBus.
 */
package app.keyboard.ui.theme;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.common.addons.theme.ThemeManager;
import com.android.inputmethod.common.advertisement.AdManager;
import com.android.inputmethod.common.data.ThemeCollection;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.listener.event.ThemeEvent;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.AdUtils;
import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.LottieUtils;
import com.android.inputmethod.common.utils.dialog.ThemeDialogs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class ThemeCategoryFragment extends BaseFragment implements ThemeCategoryAdapter.ThemeClickListener {

    /**
     * Read from the "theme_category_id" argument in lazyLoad.
     */
    int categoryId;
    ThemeCategoryAdapter categoryAdapter;
    SmartRefreshLayout refreshLayout;

    ThemeHostListener hostListener;
    /**
     * Created on the thread that constructs the fragment, so its posts run on that thread's
     * looper; onDestroy clears every pending post.
     */
    private Handler handler = new Handler();
    private ThemeDialog dialog;
    private AdManager adManager;
    /**
     * Starts at 1 and is advanced only after a non-empty response has been appended; an empty or
     * failed response leaves it unchanged.
     */
    int page = 1;

    @Override
    protected final void initView() {
        // Must be paired with the unregister in onDestroy; onMessageEvent is the subscriber method
        // EventBus requires.
        EventBus.getDefault().register(this);
        // The host activity must implement ThemeHostListener, otherwise this cast throws
        // ClassCastException.
        hostListener = (ThemeHostListener) getActivity();
        refreshLayout = rootView.findViewById(R.id.smart_refresh);
    }

    @Override
    protected final void lazyLoad(boolean fetchData) {
        // Nothing happens unless a fetch is requested; isLoaded only records that a load has
        // started.
        if (!fetchData) {
            return;
        } else if (!isLoaded) {
            isLoaded = true;
        }

        // Without arguments the list is never set up and categoryAdapter stays null, so the
        // fragment needs a "theme_category_id" argument.
        if (getArguments() == null) {
            return;
        }
        categoryId = getArguments().getInt("theme_category_id");
        // Load-more simply fetches the next batch; pull-to-refresh goes through
        // ThemeCategoryRefreshListener.
        refreshLayout.setOnLoadMoreListener(layout -> fetchThemeCategories());
        refreshLayout.setOnRefreshListener(new ThemeCategoryRefreshListener(this));
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Per-item span size within the two columns comes from ThemeCategorySpanSizeLookup.
        layoutManager.setSpanSizeLookup(new ThemeCategorySpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ThemeCategoryScrollListener(this));

        // One Glide request manager is shared by PauseOnFling and the adapter, so both act on the
        // same image requests.
        RequestManager glideRequestManager = Glide.with(getContext());
        recyclerView.addOnScrollListener(new PauseOnFling(glideRequestManager));
        categoryAdapter = new ThemeCategoryAdapter(getActivity(), glideRequestManager);
        categoryAdapter.setClickListener(this);
        recyclerView.setAdapter(categoryAdapter);

        // autoRefresh starts a refresh and calls the listener set above, so the listeners and the
        // adapter must exist before this call.
        refreshLayout.autoRefresh();


        // Configuration list handed as-is to AdManager, with ThemeCategoryAdListener receiving its
        // callbacks; the manager is destroyed in onDestroy.
        ArrayList<Object> adItems = new ArrayList<>();
        adItems.add("");
        adItems.add(159682);
        adItems.add("admob");
        adItems.add("");
        adItems.add("altamob");
        adItems.add("");
        adManager = new AdManager(new ThemeCategoryAdListener(this), getContext(), adItems);
    }

    public final void fetchThemeCategories() {
        // Runs the fetch off the main thread; its result reaches the list through
        // handleThemeResponse and finishLoading.
        BackgroundTasks.getInstance().getExecutor().submit(new ThemeCategoryFetchTask(this));
    }

    public final void finishLoading(boolean success, boolean noData) {
        // A detached fragment has no activity, so a late result is dropped here.
        if (getActivity() == null) {
            return;
        }
        // Posting through handler and runOnUiThread lets this be called from a background thread
        // while all view work runs on the main thread; a failure also schedules
        // ThemeCategoryLoadingTask 500 ms later.
        handler.post(new ThemeCategoryUpdateTask(this, success));
        if (!success) {
            handler.postDelayed(new ThemeCategoryLoadingTask(this), 500);
        }
        getActivity().runOnUiThread(new ThemeCategoryRefreshUiTask(this, noData, success));
    }

    final void downloadAndPreview(ThemeModel theme, View v) {
        // Without a download URL the click is ignored and no dialog is opened.
        if (theme.download_url == null) {
            return;
        }
        DownloadService.startThemeDownload(getActivity(), theme);
        // Kept in a field so onMessageEvent can tell this dialog when the download ends.
        dialog = new ThemeDialog(
                getActivity(), theme, new ThemeCategoryDialogCallback(this, theme, v));
        dialog.show();
    }

    final void applyTheme(ThemeModel theme) {
        ThemeManager.selectTheme(theme.theme_id, null);
        // The input panel is shown one second after the theme is selected; onDestroy drops this
        // post if the fragment goes first.
        handler.postDelayed(hostListener::showInputPanel, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThemeEvent event) {
        if (event == null) {
            return;
        }

        // Every registered subscriber receives each ThemeEvent. A success completes this
        // fragment's dialog if one exists, while any failure shows a toast even with no dialog,
        // then dismisses the dialog, which deletes the theme's files because it was not applied.
        if (event.success && event.result != null) {
            if (dialog != null) {
                dialog.onDownloadComplete();
            }
        } else {
            Toast.makeText(getActivity(), R.string.failed, Toast.LENGTH_SHORT).show();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onThemeClick(ThemeModel theme, View v) {
        ThemeDialogs.showThemeDetail(getActivity(), theme,
                new ThemeCategoryDownloadCallback(this, theme, v));
    }

    @Override
    public final void onThemeDownloadClick(ThemeModel theme, View v) {
        // An existing preview image file counts as already downloaded, so the theme is applied
        // without a dialog.
        File downloaded = ThemeFileUtils.getPreviewImageFile(theme.theme_id);
        if (downloaded.exists()) {
            applyTheme(theme);
        } else {
            downloadAndPreview(theme, v);
        }
    }

    @Override
    public final void onTryAgainClick() {
        ThemeCategoryAdapter adapter = this.categoryAdapter;
        // When an error row is on screen, its animation is switched back to the looping loading
        // animation, parsed asynchronously from JSON, and the try-again text is hidden before
        // refetching.
        if (adapter.loadErrorViewHolder != null) {
            adapter.loadErrorViewHolder.animationView.cancelAnimation();
            com.airbnb.lottie.LottieComposition.Factory.fromJsonString(LottieUtils.getLoadingJson(""),
                    new LottieLoopAnimationListener(adapter));
            adapter.loadErrorViewHolder.tryAgainTextView.setVisibility(View.GONE);
        }
        fetchThemeCategories();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.theme_category_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adManager is null only if lazyLoad never reached its creation.
        if (adManager != null){
            adManager.destroy();
        }
        EventBus.getDefault().unregister(this);
        // Dismissing here runs ThemeDialog.dismiss, which deletes the files of a theme that was
        // not applied.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        // Clears the delayed showInputPanel and the pending UI tasks so none run on a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
    }

    // Parses the theme list response and appends it to the adapter.
    static void handleThemeResponse(ThemeCategoryFragment fragment, String response) {
        // An empty body or "[]" counts as success with no data: finishLoading(true, true) is
        // called and page stays the same.
        if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
            try {
                JSONArray array = new JSONArray(response);
                ThemeCategoryAdapter adapter = fragment.categoryAdapter;
                // The list is changed under its own lock so other code locking adapter.items sees
                // whole updates; a leading item with position 1000 is removed first, on API 21 and
                // up only.
                synchronized (adapter.items) {
                    if (Build.VERSION.SDK_INT >= 21 && !adapter.items.isEmpty() && adapter.items.get(0).position == 1000) {
                        adapter.items.remove(0);
                    }
                }
                ArrayList<ThemeCollection> list = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    ThemeModel model = gson.fromJson(array.get(i).toString(), ThemeModel.class);
                    // theme_id is derived from the numeric id through ThemeFileUtils.intToString.
                    model.theme_id = ThemeFileUtils.intToString(model.id);
                    ThemeCollection item = new ThemeCollection();
                    item.selectedTheme = model;
                    item.position = 2;
                    list.add(item);
                }
                // With more than six themes and ads enabled, an ad item (position 5) goes in at
                // index 6. For example, 10 themes become 11 entries with the ad after the sixth
                // theme, while exactly six themes get no ad.
                if (list.size() > 6 && AdUtils.isAdEnabled()) {
                    ThemeCollection adItem = new ThemeCollection();
                    adItem.position = 5;
                    list.add(6, adItem);
                }
                synchronized (adapter.items) {
                    adapter.items.addAll(list);
                }
                fragment.finishLoading(true, false);
                // Advanced after finishLoading has posted its UI work, and only on this success
                // path.
                fragment.page++;
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                fragment.finishLoading(false, false);
                return;
            }
        }
        fragment.finishLoading(true, true);
    }
}
