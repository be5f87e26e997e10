/*
 * One shared, stateless listener: any click it receives calls the static
 * MainActivityTwo.resetState, whichever view was clicked.
 */
package app.keyboard.ui;

import android.view.View;

final class StaticClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new StaticClickListener();

    private StaticClickListener() {
    }

    @Override
    public void onClick(View v) {
        MainActivityTwo.resetState();
    }
}
