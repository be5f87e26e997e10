/*
 * Dialog listener for the category screen: applying routes the chosen theme model to the fragment,
 * and a finished download hides the view passed in.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;

final class ThemeCategoryDialogCallback implements ThemeDialog.ThemeDialogListener {

    final ThemeCategoryFragment fragment;
    final ThemeModel model;
    final View view;

    ThemeCategoryDialogCallback(ThemeCategoryFragment fragment, ThemeModel model, View view) {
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
        // The view is used without a null check, so it must be non-null when this callback is
        // built.
        view.setVisibility(View.GONE);
    }
}
