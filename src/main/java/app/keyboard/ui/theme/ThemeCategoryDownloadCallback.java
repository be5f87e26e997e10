/*
 * Theme select result handler for the category screen: a successful result applies the model right
 * away, any other result starts download-and-preview for that model and view.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.ThemeSelectListener;

final class ThemeCategoryDownloadCallback implements ThemeSelectListener {

    private final ThemeCategoryFragment fragment;
    private final ThemeModel model;
    private final View view;

    ThemeCategoryDownloadCallback(ThemeCategoryFragment fragment, ThemeModel model, View view) {
        this.fragment = fragment;
        this.model = model;
        this.view = view;
    }

    @Override
    public final void onThemeSelected(String path, boolean success) {
        // The path argument is not used; only the success flag picks the branch.
        if (success) {
            fragment.applyTheme(model);
        } else {
            // On failure the model and view given at construction are handed on so the download
            // flow can update that same view.
            fragment.downloadAndPreview(model, view);
        }
    }
}
