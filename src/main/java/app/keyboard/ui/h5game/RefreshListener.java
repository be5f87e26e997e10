/*
 * Pull-to-refresh listener for H5GameMainActivity. It passes each refresh on to the activity's
 * static onRefresh and ignores the layout argument.
 */
package app.keyboard.ui.h5game;

final class RefreshListener
    implements com.scwang.smartrefresh.layout.listener.OnRefreshListener
{
    final H5GameMainActivity activity;
    
    RefreshListener(H5GameMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
    {
        H5GameMainActivity.onRefresh();
    }
}
