/*
 * Fragment that shows the local theme grid and applies the theme the user picks. initAdapter
 * creates the Glide request manager, takes the host activity as ThemeHostListener and builds the
 * adapter; setupRecyclerView and onThemeSelected both rely on those, so it must run first.
 * onResume starts a ThemeLoader on the background executor until dataLoaded is set. A pick goes
 * through ThemeManager, and the old and new selected cells are redrawn.
 */
package app.keyboard.ui.theme;

import a.keyboard.R;
import app.keyboard.ui.BaseFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.addons.theme.ThemeManager;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.EventLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class LocalThemeFragment extends BaseFragment implements LocalThemeAdapter.ThemeSelectListener {

    ThemeHostListener listener;
    boolean dataLoaded;
    LocalThemeAdapter adapter;
    private static final String TAG = "LocalThemeFragment";
    // 加载图片
    private RequestManager requestManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initAdapter() {
        requestManager = Glide.with(getActivity());
        // The host activity must implement ThemeHostListener, or this cast throws
        // ClassCastException.
        listener = (ThemeHostListener) getActivity();
        adapter = new LocalThemeAdapter(getActivity(), requestManager);
    }

    @Override
    protected final void setupRecyclerView(boolean visible) {
        super.setupRecyclerView(visible);
        // The base setup always runs; grid wiring happens only when the fragment is visible.
        if (!visible) {
            return;
        }

        if (!initialized) {
            initialized = true;
        }
        // 获取 ID
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Two-column grid; LocalThemeSpanSizeLookup decides how many columns each position spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new LocalThemeSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PauseOnFling(requestManager));
        recyclerView.addOnScrollListener(new LocalThemeScrollListener(this));
        // The selection listener is set before the adapter is attached, so clicks can reach this
        // fragment.
        adapter.themeSelectListener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 刷新本地主题
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataLoaded) {
            return;
        }

        // Loading runs off the main thread and repeats on every resume until dataLoaded is set.
        BackgroundTasks.getInstance().getExecutor().execute(new ThemeLoader(LocalThemeFragment.this));
    }

    @Override
    public final void onThemeSelected(ThemeAddOn themeAddOn, int position) {
        boolean isSelected = adapter.selectedThemeId.equals(themeAddOn.themeId);
        // The input panel is shown even when the already active theme is picked again.
        listener.showInputPanel();

        if (!isSelected) {
            ThemeManager.setEnabledTheme(themeAddOn.themeId, themeAddOn.packageName);
            adapter.selectedThemeId = themeAddOn.themeId;
            // Redraws the old cell to clear its border; binding the new cell then records the new
            // selectedPosition.
            if (adapter.selectedPosition != -1) {
                adapter.notifyItemChanged(adapter.selectedPosition);
            }

            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDestroy() {
        int themeType = adapter.selectedThemeType;
        // Only built-in theme types 1 to 7 are logged, using the type recorded at the last
        // selected bind.
        if (themeType > 0 && themeType <= 7) {
            EventLogger.log("DefaultTheme_local_" + themeType);
        }
        super.onDestroy();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.theme_local_layout;
    }
}
