/*
 * Click handler for the load-error row's try-again link. It calls the adapter's
 * OnGameActionListener.onRetry and drops clicks that ClickUtils reports as too fast.
 */
package app.keyboard.ui.h5game;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class RetryClickListener implements android.view.View.OnClickListener
{
    private final H5GameAdapter adapter;

    @Override
    public final void onClick(View view)
    {
        if(!ClickUtils.isFastClick(view.getId()))
        {
            adapter.clickListener.onRetry();
            return;
        }
    }

    RetryClickListener(H5GameAdapter adapter)
    {
        this.adapter = adapter;
    }
}
