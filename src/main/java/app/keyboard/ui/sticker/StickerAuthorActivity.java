/*
 * Shows the sticker packs published by one author, using the intent's name, icon and author_id
 * extras for the header and the request. onCreate wires the list, requests the first page and sets
 * up ads. requestStickers runs FetchStickersTask on a new thread with its own OkHttp client, and
 * parseStickers turns a JSON array reply into StickerListItem entries for categoryAdapter. A
 * download click opens StickerDialog, which is marked ready either from an existing cache
 * directory or later by a matching StickerDownloadEvent after DownloadService is started.
 * onDestroy unregisters from EventBus, dismisses the dialog and destroys the ad manager.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdManager;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.event.StickerDownloadEvent;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.JsonUtils;
import com.android.inputmethod.common.view.loading.MetroLoadingView;
import com.android.inputmethod.common.view.xrecyclerview.FooterViewCallback;
import com.android.inputmethod.common.view.xrecyclerview.XRecyclerViewFix;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class StickerAuthorActivity extends AppCompatActivity implements StickerCategoryAdapter.StickerActionListener, FooterViewCallback
{
    AdCallback adCallback;
    StickerDialog stickerDialog;
    XRecyclerViewFix recyclerView;
    StickerCategoryAdapter categoryAdapter;
    MetroLoadingView loadingView;
    /**
     * Read from the author_id extra and defaults to 1 when the extra is absent; page starts at 1
     * and is passed with it to each request.
     */
    int authorId;
    Handler handler = new Handler();
    int page = 1;
    int dialogStickerId;
    private TextView labelTextView;
    private AdManager adManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_author);
        DrawableUtils.init(this);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. onMessageEvent is the subscriber.
        EventBus.getDefault().register(this);
        findViewById(R.id.fl_back).setOnClickListener(new app.keyboard.ui.sticker.FinishClickListener(this));
        labelTextView = ((TextView) findViewById(R.id.tv_label));
        RequestManager requestManager = Glide.with(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new PauseOnFling(requestManager));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        categoryAdapter = new StickerCategoryAdapter(this, requestManager);
        categoryAdapter.listener = this;
        View loadMoreView = LayoutInflater.from(this).inflate(R.layout.main_recyvler_footer_view, null);
        recyclerView.setFootView(loadMoreView, this);
        recyclerView.setLoadingListener(new LoadingRefreshListener(this));
        recyclerView.setAdapter(categoryAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        String title = getIntent().getStringExtra("name");
        labelTextView.setText(title);
        authorId = getIntent().getIntExtra("author_id", 1);
        String icon = getIntent().getStringExtra("icon");
        ImageView authorIcon = findViewById(R.id.author_icon);
        Glide.with(this)
                .load(icon)
                .into(authorIcon);
        requestStickers(authorId, page);

        //init ad
        ArrayList advertisers = new ArrayList<>();
        // The advertiser list alternates a network name and its id, three pairs in all, and is
        // handed to AdManager with AuthorAdListener as the callback.
        advertisers.add("du");
        advertisers.add(Integer.valueOf(159686));
        advertisers.add("admob");
        advertisers.add("YOUR_ADMOB_AD_UNIT_ID");
        advertisers.add("altamob");
        advertisers.add("YOUR_ALTAMOB_PLACEMENT_ID");
        adCallback = new AuthorAdListener(this);
        adManager = new AdManager(adCallback, this, advertisers);
    }

    public final void requestStickers(int authorId, int page)
    {
        // Each request builds its own client with a 10 second connect timeout. The fetch runs on a
        // new plain thread, not the main thread, and postUiTask is the way back through handler.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient = mOkHttpClient.newBuilder().connectTimeout(10L, TimeUnit.SECONDS).build();
        new Thread(new FetchStickersTask(this, authorId, page, mOkHttpClient)).start();
    }

    @Override
    public final void onPreviewClick(StickerModel stickerModel, ImageView coverImageView, ImageView previewImageView)
    {
        StickerHelper.openStickerDetailWithAnim(this, stickerModel, coverImageView,previewImageView);
    }

    @Override
    public final void onDownloadClick(StickerModel stickerModel, ImageView downloadImageView, TextView downloadCountTextView)
    {
        stickerDialog = new StickerDialog(this, stickerModel.getIcon(), new DownloadCallback(this, stickerModel, downloadImageView, downloadCountTextView));
        stickerDialog.show();
        // Remembered so that a later StickerDownloadEvent marks this dialog ready only when its id
        // matches.
        dialogStickerId = stickerModel.getId();
        File cacheDir = StickerHelper.getCacheStickerDir(stickerModel.getId());
        // If the cache directory already exists, the pack is present and the dialog is ready at
        // once. Otherwise DownloadService is started with the model, and onMessageEvent completes
        // the dialog when the download event arrives.
        if (cacheDir.isDirectory())
        {
            stickerDialog.markPackReady();
        } else
        {
            Intent intent = new Intent(this, com.android.inputmethod.common.service.DownloadService.class);
            intent.putExtra("sticker_model", stickerModel);
            startService(intent);
        }
    }

    @Override
    public void onRetryClick()
    {
    }

    @Override
    public void onLoadingMore(View footView)
    {
    }

    @Override
    public void onLoadMoreComplete(View footView)
    {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StickerDownloadEvent event)
    {
        if (event == null) return;
        // Events with no sticker id (0) are ignored.
        if (event.stickerId == 0) return;
        File cacheDir = StickerHelper.getCacheStickerDir(event.stickerId);
        // All three checks are needed: the pack directory must exist, a dialog must have been
        // opened, and the event must be for the pack that dialog shows. For example, an event for
        // pack 12 while the dialog shows pack 7 is dropped.
        if (cacheDir.isDirectory() && stickerDialog != null && event.stickerId == dialogStickerId)
        {
            stickerDialog.markPackReady();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A dialog still on screen is dismissed before the reference is cleared, so it does not
        // outlive the activity's window.
        if (stickerDialog != null)
        {
            if (stickerDialog.isShowing())
                stickerDialog.dismiss();
            stickerDialog = null;
        }
        if (adManager != null)
        {
            adManager.destroy();
        }
    }

    static void postUiTask(StickerAuthorActivity activity)
    {
        // handler was created with the activity on the main thread, so ReloadListRunnable runs on
        // the UI thread even when this is called from the fetch thread.
        activity.handler.post(new ReloadListRunnable(activity));
    }

    static void parseStickers(StickerAuthorActivity activity, String json, int page)
    {
        JsonUtils.getInstance();
        if (JsonUtils.isJson(json))
        {
            try
            {
                JSONArray array = new JSONArray(json);
                ArrayList<StickerListItem> list = new ArrayList<>();
                for (int index = 0; index < array.length(); index++)
                {
                    StickerModel stickerModel = new Gson().fromJson(array.get(index).toString(), StickerModel.class);
                    StickerListItem item = new StickerListItem();
                    item.sticker = stickerModel;
                    // Packs with status 3 are left out; every other pack becomes a category tile
                    // of type 4.
                    if (stickerModel.getStatus() != 3)
                    {
                        item.type = 4;
                        list.add(item);
                    }
                }
                // Only the first page gets extra items. With more than one pack, a type 6 item is
                // inserted at index 1, and a type 5 item is always appended. For example, three
                // packs give [tile, 6, tile, tile, 5], and one pack gives [tile, 5].
                if (page == 1)
                {
                    if (list.size() > 1)
                    {
                        StickerListItem item = new StickerListItem();
                        item.type = 6;
                        list.add(1, item);
                    }
                    StickerListItem item = new StickerListItem();
                    item.type = 5;
                    list.add(item);
                }
                // Items are added only after the whole array has parsed, so an exception at any
                // element discards the entire page.
                activity.categoryAdapter.addItems(list);
            } catch (Throwable e)
            {
                // malformed data is ignored
            }
        }
        // Runs even when json is not JSON or parsing failed. Because it updates the adapter, this
        // call must happen on the main thread.
        activity.categoryAdapter.notifyDataSetChanged();
    }
}
