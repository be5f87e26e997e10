/*
 * Theme select result handler for the main theme screen: success applies the model, while a
 * failure with a download URL starts the theme download and shows a progress dialog for that
 * model.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.ThemeSelectListener;
import com.android.inputmethod.common.service.DownloadService;

final class ThemeFragmentDownloadCallback implements ThemeSelectListener {

    private final ThemeFragment fragment;
    private final ThemeModel model;
    private final View view;

    ThemeFragmentDownloadCallback(ThemeFragment fragment, ThemeModel model) {
        this.fragment = fragment;
        this.model = model;
        // No view is ever stored, so the dialog callback built below has nothing to hide when the
        // download ends.
        this.view = null;
    }

    @Override
    public final void onThemeSelected(String path, boolean success) {
        if (success) {
            fragment.applyTheme(model);
        } else if (model.download_url != null) {
            // The download starts before the dialog is built, and both use the fragment's current
            // activity, which must be non-null here.
            DownloadService.startThemeDownload(fragment.getActivity(), model);
            // The new dialog replaces the fragment's dialog field, so any earlier dialog reference
            // is overwritten.
            fragment.dialog = new ThemeDialog(fragment.getActivity(), model, new ThemeDialogCallback(fragment, model, view));
            fragment.dialog.show();
        }
    }
}
