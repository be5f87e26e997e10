/*
 * Shows one sticker category as a paged list, fetching pages on a background executor and feeding
 * the results back into the adapter. lazyLoad runs only once the fragment is visible and has
 * arguments. It reads the category id, wires the refresh layout, scroll listeners and adapter,
 * then calls autoRefresh, and load-more calls refreshData. Each JSON response goes through
 * onStickersLoaded, which appends items, advances pageNumber and reports through setLoadingState.
 * A download click opens a StickerDialog and either marks the pack ready at once or starts
 * DownloadService; a later StickerDownloadEvent completes the dialog whose sticker id is held in
 * dialogStickerId.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieComposition;
import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdManager;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.listener.event.StickerDownloadEvent;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.FeatureSwitch;
import com.android.inputmethod.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class StickerCategoryFragment extends BaseFragment implements
    StickerCategoryAdapter.StickerActionListener {
  /**
   * Read from the arguments in lazyLoad and left at 0 until then.
   */
  int categoryId;
  @SuppressLint("HandlerLeak")
  Handler handler = new StickerPollHandler(this);
  SmartRefreshLayout refreshLayout;
  /**
   * Tested for 1 in onStickersLoaded to add the first-page-only item, and incremented only after a
   * page parses, so a failed page keeps its number.
   */
  int pageNumber = 1;
  StickerCategoryAdapter adapter;
  private AdCallback adListener;
  ThemeHostListener callback;
  private AdManager adLoader;
  /**
   * The dialog opened by the last download click, paired with the sticker id it was opened for;
   * onMessageEvent completes it only when an event carries that same id.
   */
  StickerDialog dialog;
  int dialogStickerId;

  @Override
  protected final int getLayoutId() {
    return R.layout.sticker_category_fragment;
  }

  @Override
  protected final void initView() {
    EventBus.getDefault().register(this);
    refreshLayout = rootView.findViewById(R.id.smart_refresh);
    callback = (ThemeHostListener) getActivity();
  }

  @Override
  protected final void lazyLoad(boolean visible) {

    if (!visible) {
      return;
    }

    // Only the flag is set here; the setup below still runs on every visible call that has
    // arguments.
    if (!isLoaded) {
      isLoaded = true;
    }

    // Without arguments there is no category id, so nothing is wired and no load starts.
    if (getArguments() == null) {
      return;
    }

    // Get category id from arguments
    categoryId = getArguments().getInt("sticker_category_id");

    // Load-more goes straight to refreshData, which schedules the next page fetch in the
    // background.
    refreshLayout.setOnLoadMoreListener(layout -> StickerCategoryFragment
        .this.refreshData());
    refreshLayout.setOnRefreshListener(new StickerRefreshListener(this));

    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(manager);
    StickerScrollListener scrollListener = new StickerScrollListener(this);
    recyclerView.addOnScrollListener(scrollListener);

    // PauseOnFling gets the same RequestManager that the adapter loads its images with.
    RequestManager requestManager = Glide.with(this);
    PauseOnFling pauseOnFling = new PauseOnFling(requestManager);
    recyclerView.addOnScrollListener(pauseOnFling);

    adapter = new StickerCategoryAdapter(getActivity(),
        requestManager);
    // Routes preview, download and retry clicks from the list back to this fragment.
    adapter.listener = this;
    recyclerView.setAdapter(adapter);

    // autoRefresh triggers the refresh listener, which starts the first load without user action.
    refreshLayout.autoRefresh();
    List<Object> list = new ArrayList<>();
    list.add("");
    list.add(Integer.valueOf(159686));
    list.add("admob");
    list.add("");
    list.add("altamob");
    list.add("");
    // AdManager is given the StickerAdListener callback and the list built above, unchanged.
    adListener = new StickerAdListener(this);
    adLoader = new AdManager(adListener,
        getContext(), list);
  }

  public final void refreshData() {
    BackgroundTasks.getInstance().getExecutor().execute(new StickerPageFetcher(this));
  }

  /**
   * success false means a parse failure, and noMoreData true means an empty or "[]" response; the
   * early return avoids touching a detached fragment, because runOnUiThread below needs the
   * activity.
   */
  public final void setLoadingState(boolean success, boolean noMoreData) {
    if (getActivity() == null) {
      return;
    }
    // Refresh UI should in UI thread
    handler.post(new StickerListUpdater(this, success));

    // Post a delayed follow-up update after a failure
    if (!success) {
      handler.postDelayed(new RetryPromptRunnable(this), 500);
    }

    getActivity().runOnUiThread(new StickerPageUpdater(this, noMoreData, success));
  }

  @Override
  public final void onPreviewClick(StickerModel sticker, ImageView imageView, ImageView praiseView) {
    StickerHelper.openStickerDetailWithAnim(getActivity(), sticker, imageView, praiseView);
  }

  @Override
  public final void onDownloadClick(StickerModel sticker, ImageView downloadView, TextView textView) {
    // The dialog is shown before the download decision, so it already exists when a completion
    // event arrives.
    dialog = new StickerDialog(getActivity(), sticker.getIcon(),
        new StickerDownloadCallback(this, sticker, downloadView, textView));
    dialog.show();
    // Recorded so onMessageEvent can match a finished download to this dialog; a new click
    // replaces both the dialog and the id.
    dialogStickerId = sticker.getId();
    File stickerDir = StickerHelper.getCacheStickerDir(sticker.getId());
    // If cache folder exists, mark the pack ready
    if (stickerDir.isDirectory()) {
      dialog.markPackReady();
    } else {
      Intent intent = new Intent(getActivity(), DownloadService.class);
      intent.putExtra("sticker_model", sticker);
      getActivity().startService(intent);
    }
  }

  /**
   * Delivered on the main thread. Null events and id 0 are ignored. Example: a download that
   * finishes for sticker 12 while the dialog shows sticker 15 changes nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(StickerDownloadEvent event) {
    if (event == null) {
      return;
    }
    int stickerId = event.stickerId;

    if (stickerId == 0) {
      return;
    }

    File cacheStickerDir = StickerHelper.getCacheStickerDir(stickerId);
    if (cacheStickerDir.isDirectory() && dialog != null && stickerId == dialogStickerId) {
      dialog.markPackReady();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The adapter and its banner pager may not exist yet, because lazyLoad builds them only when
    // the fragment becomes visible.
    if (adapter != null && adapter.bannerPager != null) {
      adapter.bannerPager.startAutoScroll();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (adapter != null && adapter.bannerPager != null) {
      adapter.bannerPager.stopAutoScroll();
    }
  }

  @Override
  public final void onRetryClick() {
    // Without an error holder the method only refetches; with one, it restarts the Lottie
    // animation through LoopingAnimationListener and hides the try-again text first.
    if (adapter.loadErrorHolder != null) {
      adapter.loadErrorHolder.animationView.cancelAnimation();
      LottieComposition.Factory.fromJsonString(FileUtils.readString(""),
          new LoopingAnimationListener(adapter));
      adapter.loadErrorHolder.tryAgainTextView.setVisibility(View.GONE);
    }
    refreshData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering first means no download event reaches the dialog being dismissed; removing the
    // handler callbacks drops pending list updates and retry prompts.
    EventBus.getDefault().unregister(this);
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
      dialog = null;
    }
    handler.removeCallbacksAndMessages(null);

    if (adLoader != null) {
      adLoader.destroy();
    }
  }

  /**
   * Parses one page of stickers from the JSON response and appends it to the list.
   */
  static void onStickersLoaded(StickerCategoryFragment fragment, String response) {
    // An empty response or "[]" skips parsing and falls through to the final call with noMoreData
    // true.
    if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
      try {
        JSONArray array = new JSONArray(response);
        StickerCategoryAdapter adapter = fragment.adapter;
        // A leading type 7 item is checked and removed while holding the list's monitor, and only
        // on API 21 and above.
        synchronized (adapter.items) {
          if (Build.VERSION.SDK_INT >= 21 && !adapter.items.isEmpty()
              && adapter.items.get(0).type == 7) {
            adapter.items.remove(0);
          }
        }
        List<StickerListItem> list = new ArrayList<>();
        Gson gson = new Gson();
        // Each array element becomes a type 4 item holding its parsed StickerModel.
        for (int i = 0; i < array.length(); i++) {
          StickerModel sticker = gson.fromJson(array.get(i).toString(), StickerModel.class);
          StickerListItem item = new StickerListItem();
          item.sticker = sticker;
          item.type = 4;
          list.add(item);
        }
        // Only the first page gets a trailing type 5 item.
        if (fragment.pageNumber == 1) {
          StickerListItem item = new StickerListItem();
          item.type = 5;
          list.add(item);
        }
        // With the switch on and at least two items, a type 6 item goes in at index 1. Example: a
        // first page of 3 stickers gives 4, 6, 4, 4, 5; a later page of a single sticker gets
        // none.
        if (list.size() > 1 && FeatureSwitch.isEnabled()) {
          StickerListItem item = new StickerListItem();
          item.type = 6;
          list.add(1, item);
        }
        fragment.adapter.addItems(list);
        fragment.setLoadingState(true, false);
        // Advanced after the items are added, so a page that throws is requested again with the
        // same number.
        fragment.pageNumber++;
        return;
      } catch (Throwable e) {
        ThrowableExtension.printStackTrace(e);
        fragment.setLoadingState(false, false);
        return;
      }
    }
    fragment.setLoadingState(true, true);
  }
}
