/*
 * Dialog listener for the main theme screen: applying passes the model to the fragment, and a
 * finished download hides the given view when there is one.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;

final class ThemeDialogCallback implements ThemeDialog.ThemeDialogListener {

    final ThemeFragment fragment;
    final ThemeModel model;
    final View view;

    ThemeDialogCallback(ThemeFragment fragment, ThemeModel model, View view) {
        this.fragment = fragment;
        this.model = model;
        this.view = view;
    }

    @Override
    public final void onApply() {
        fragment.applyTheme(model);
    }

    @Override
    public final void onDownloaded() {
        // The view may be null, as ThemeFragmentDownloadCallback always passes null, and then
        // nothing is hidden.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
