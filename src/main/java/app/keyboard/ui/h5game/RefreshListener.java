package app.keyboard.ui.h5game;

/**
 * Pull-to-refresh callback; it forwards to H5GameMainActivity's static onRefresh.
 */
final class RefreshListener
    implements com.scwang.smartrefresh.layout.b.d
{
    final H5GameMainActivity activity;
    
    RefreshListener(H5GameMainActivity h5gamemainactivity)
    {
        activity = h5gamemainactivity;
    }

    @Override
    public final void i_()
    {
        H5GameMainActivity.onRefresh();
    }
}
