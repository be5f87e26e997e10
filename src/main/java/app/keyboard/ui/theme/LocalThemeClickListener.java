package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;

/**
 * Click handler for one local theme row that forwards the row's add-on and position to the
 * adapter's theme-select listener, if one is set.
 */
final class LocalThemeClickListener implements View.OnClickListener {

    private final LocalThemeAdapter adapter;
    private final ThemeAddOn addon;
    private final int position;

    LocalThemeClickListener(LocalThemeAdapter adapter, ThemeAddOn addon, int position) {
        this.adapter = adapter;
        this.addon = addon;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so a listener set or cleared after binding still
        // takes effect; with none set, the click does nothing.
        if (adapter.themeSelectListener != null) {
            adapter.themeSelectListener.onThemeSelected(addon, position);
        }
    }
}
