/*
 * Click handler for one game row's play button. It passes that row's GameInfo to the adapter's
 * OnGameActionListener unless ClickUtils reports a fast repeat click on the same view id.
 */
package app.keyboard.ui.h5game;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class GameClickListener implements android.view.View.OnClickListener
{
    final H5GameAdapter adapter;
    final GameInfo game;
    
    GameClickListener(H5GameAdapter adapter, GameInfo game)
    {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public final void onClick(View view)
    {
        if(ClickUtils.isFastClick(view.getId()))
        {
            return;
        } else
        {
            // clickListener is read at click time, so it must already have been set through
            // setClickListener.
            adapter.clickListener.onGameClick(game);
            return;
        }
    }
}
