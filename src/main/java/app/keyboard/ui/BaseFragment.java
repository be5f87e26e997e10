/*
 * Lifecycle glue for pager pages. onViewCreated and setUserVisibleHint both funnel into one
 * guarded call, so whichever arrives last (the view existing or the page becoming visible)
 * triggers the load hooks. Subclasses override only the hooks they need; the base versions do
 * nothing.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab pages: inflates the page's layout into {@link #rootView} and runs the init hook
 * once (a pager that creates the page's view again gets the same view back), and runs the load
 * hook once, the first time the page is both created and visible (pages in a ViewPager load when
 * they are first shown). Subclasses use one of two sets of hooks:
 * {@link #getLayoutId()}, {@link #initView()}, {@link #lazyLoad(boolean)} and {@link #isLoaded}, or
 * {@link #getLayoutResId()}, {@link #initAdapter()}, {@link #setupRecyclerView(boolean)} and
 * {@link #initialized}.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    /** Set by the subclasses once their data is loaded. */
    protected boolean isLoaded;
    /** Set by the subclasses once their list is set up. */
    protected boolean initialized;
    /**
     * Guards loadIfVisible so lazyLoad and setupRecyclerView run together at most once per
     * fragment instance, even though the visibility hint is set again every time the user swipes.
     */
    private boolean loadHookRun;

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initAdapter() {
    }

    protected void lazyLoad(boolean visible) {
    }

    protected void setupRecyclerView(boolean visible) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Because rootView is kept when the pager asks for the view again, initView and
        // initAdapter run only for the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initView();
            initAdapter();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        // setUserVisibleHint can arrive before onCreateView. In that case rootView is still null,
        // and the load waits for onViewCreated to try again.
        if (!loadHookRun && rootView != null && getUserVisibleHint()) {
            loadHookRun = true;
            lazyLoad(true);
            setupRecyclerView(true);
        }
    }
}
