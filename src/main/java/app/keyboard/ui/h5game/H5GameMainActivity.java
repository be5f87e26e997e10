/*
 * Game list screen. It builds a pull-to-refresh list backed by H5GameAdapter, asks AdManager for
 * an ad to place in the top container, and starts a refresh as it opens. Tapping a game starts an
 * interstitial, which GameAdListener shows when loaded or replaces with the com.duapps.ad
 * fallback. The same tap opens H5GameWebActivity with the game's link and orientation. The ad
 * manager is released in onDestroy.
 */
package app.keyboard.ui.h5game;

import app.keyboard.R;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.common.advertisement.AdManager;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class H5GameMainActivity extends Activity implements H5GameAdapter.OnGameActionListener, View.OnClickListener
{

    public H5GameMainActivity()
    {
    }

    public static void onRefresh()
    {
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.h5_game_main_activity);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        ((TextView)findViewById(R.id.tv_label)).setText(R.string.game);
        findViewById(R.id.fl_back).setOnClickListener(this);
        adContainer = findViewById(R.id.game_ad);
        refreshLayout = findViewById(R.id.smart_refresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Load-more is turned off at once, leaving only pull-to-refresh.
        refreshLayout.finishLoadMoreWithNoMoreData();
        RecyclerView recyclerview = findViewById(R.id.recycler_view);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        RequestManager requestmanager = Glide.with(this);
        // The scroll listener and the adapter share one Glide RequestManager.
        recyclerview.addOnScrollListener(new PauseOnFling(requestmanager));
        adapter = new H5GameAdapter(this, requestmanager);
        adapter.setClickListener(this);
        recyclerview.setAdapter(adapter);
        // Ad network names, each followed by its placement id
        ArrayList adConfig = new ArrayList();
        adConfig.add("du");
        adConfig.add(Integer.valueOf(159669));
        adConfig.add("admob");
        adConfig.add("ADMOB_NATIVE_AD_UNIT_ID");
        adConfig.add("altamob");
        adConfig.add("ALTAMOB_PLACEMENT_ID");
        // AdContainerListener puts a ready ad into adContainer, so adContainer must be assigned
        // before this line.
        adManager = new AdManager(new AdContainerListener(this), this, adConfig);
        // Starts a refresh through RefreshListener as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public final void onRetry()
    {
        // errorViewHolder stays null until an error row has been bound; a retry before then does
        // nothing.
        if(adapter.errorViewHolder != null)
        {
            adapter.errorViewHolder.startLoadingAnimation();
        }
    }

    @Override
    public final void onGameClick(GameInfo game)
    {
        // Each click builds a new interstitial and listener. The game page opens right away rather
        // than waiting for the ad.
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId("ADMOB_INTERSTITIAL_AD_UNIT_ID");
        ad.setAdListener(new GameAdListener(this, ad));
        ad.loadAd((new AdRequest.Builder()).addTestDevice("6E95FFD03FF0EE5B5431BB65084122FF").addTestDevice("2E3995769E8C5F698A99F7C400BCA5B8").build());
        Bundle bundle = new Bundle();
        // These keys are read back by H5GameWebActivity.onCreate; a null link there falls back to
        // its default URL.
        bundle.putString("bundle_url", game.link);
        bundle.putString("bundle_orientation", game.orientation);
        ActivityUtils.startActivity(this, H5GameWebActivity.class, bundle);
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.fl_back)
            onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The check guards against adManager never having been set, since it is only assigned in
        // onCreate.
        if(adManager != null)
            adManager.destroy();
    }

    private H5GameAdapter adapter;
    private AdManager adManager;
    /**
     * Package-visible so that AdContainerListener can add the ad view.
     */
    LinearLayout adContainer;
    private SmartRefreshLayout refreshLayout;
}
