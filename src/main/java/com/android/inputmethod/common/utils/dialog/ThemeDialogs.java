/*
 * Builds the app's theme dialogs: a bottom sheet with a theme preview, an apply-or-download button
 * and an ad slot, plus a non-cancelable saving dialog and a rating dialog. The detail sheet loads
 * its preview through Glide, wires one of two click listeners depending on whether a local preview
 * file exists, and binds an ad loader whose lifetime ends when the sheet is dismissed.
 */
package com.android.inputmethod.common.utils.dialog;

import a.keyboard.R;
import app.keyboard.ui.theme.ThemeFileUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdManager;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.ThemeSelectListener;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.DensityUtils;
import com.bumptech.glide.load.engine.GlideException;
import com.vivi.android.keyboard.themefiles.ThemeFiles;

import java.io.File;
import java.util.ArrayList;

public final class ThemeDialogs {
    public static void showThemeDetail(Context context, final ThemeModel themeModel,
                                 final ThemeSelectListener listener) {

        // The download service is started with an address built from the theme id before any view
        // is inflated.
        DownloadService.start(context, "https://www.theme-service.example/api/v2/themes/" + themeModel.id + "/views/");
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        // A one-element array lets the dismiss listener clear the same slot that holds the ad
        // callback.
        final AdCallback[] adSlot = new AdCallback[1];
        View bottomSheetContainer = LayoutInflater.from(AnyApplication.getInstance())
            .inflate(R.layout.keyboard_theme_detail, null);

        TextView downloadView = bottomSheetContainer.findViewById(R.id.download_for_free);
        ImageView themePreviewView = bottomSheetContainer.findViewById(R.id.iv_preview);
        ProgressBar progressBar = bottomSheetContainer.findViewById(R.id.loading_progress);
        RelativeLayout adContainer = bottomSheetContainer.findViewById(R.id.rl_ad);

        // The preview is as wide as the screen and two thirds of that high.
        int width = DensityUtils.getScreenWidth(AnyApplication.getInstance());
        // Multiplying before dividing keeps precision: a 1080 px screen gives 720, and 1001 gives
        // 667 rather than 666.
        int height = DensityUtils.getScreenWidth(AnyApplication.getInstance())*2/3;
        ViewGroup.LayoutParams lpPreviewReal = themePreviewView.getLayoutParams();
        lpPreviewReal.width = width;
        lpPreviewReal.height = height;
        themePreviewView.setLayoutParams(lpPreviewReal);

        String themePreviewUrl = themeModel.big_image;
        // A locally stored image for this theme takes priority over the remote big image, so the
        // sheet works offline once the image is cached.
        File file = ThemeFiles.getThemeImageFile(themeModel.theme_id);
        if (file.exists()) {
            themePreviewUrl = file.getPath();
        }

        // The progress spinner is hidden by the listener on both success and failure, and the full
        // disk cache strategy keeps the loaded image for later sheets.
        com.bumptech.glide.Glide.with(context).load(themePreviewUrl)
            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(new ColorDrawable(0xffdedede))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .listener(new ProgressHidingListener(progressBar)).into(themePreviewView);

        // An existing preview file means the theme is present, so the button applies it (flag
        // true); otherwise it downloads it (flag false); both pass the model's download URL.
        if (ThemeFileUtils.getPreviewImageFile(themeModel.theme_id).exists()) {
            downloadView
                .setText(AnyApplication.getInstance().getResources().getString(R.string.keyboard_theme_detail_button_apply));
            downloadView.setOnClickListener(new ThemeApplyClickListener(listener, themeModel, bottomSheetDialog));
        } else {
            downloadView
                .setText(AnyApplication.getInstance().getResources().getString(R.string.keyboard_theme_detail_button_download));
            downloadView.setOnClickListener(new ThemeDownloadClickListener(listener, themeModel, bottomSheetDialog));
        }

        bottomSheetDialog.setContentView(bottomSheetContainer);
        bottomSheetDialog.show();
        // The raw list alternates a provider name with its id value, and AdManager receives it as
        // given; the sheet is already visible when loading begins.
        final ArrayList adModules = new ArrayList<>();
        adModules.add("du");
        adModules.add(0);
        adModules.add("admob");
        adModules.add("YOUR_ADMOB_AD_UNIT_ID");
        adModules.add("altamob");
        adModules.add("YOUR_ALTAMOB_PLACEMENT_ID");
        adSlot[0] = new AdSlotContainer(adContainer);
        final AdManager adLoader = new AdManager(adSlot[0], context, adModules);
        // Dismissal clears the ad slot and destroys this loader, so ads stop with the sheet.
        bottomSheetDialog.setOnDismissListener(new AdDismissCleanup(adSlot, adLoader));
    }

    /**
     * The dialog cannot be closed by the user, so the caller must keep the returned Dialog and
     * dismiss it when saving ends.
     */
    public static Dialog showSavingDialog(Context context) {
        Dialog progress = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_saving, null);
        progress.setContentView(view);
        progress.setCancelable(false);
        progress.show();
        return progress;
    }

    /**
     * Same as showSavingDialog, but the layout's message view shows the given string resource
     * first.
     */
    public static Dialog showSavingDialogWithMessage(Context context, @StringRes int text) {
        Dialog progress = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_saving, null);
        progress.setContentView(view);
        TextView message = view.findViewById(R.id.msg_text_view);
        message.setText(text);
        progress.setCancelable(false);
        progress.show();
        return progress;
    }

    /**
     * The button labelled ok is registered as the negative button and runs RateClickListener,
     * while the one labelled cancel is the positive button with RateCancelClickListener.
     */
    public static void showRateDialog(Context context) {
        new AlertDialog.Builder(context)
            .setMessage(R.string.rate_5_star_to_unlock)
            .setTitle(R.string.delete_dialog_title)
            .setNegativeButton(R.string.ok, RateClickListener.INSTANCE)
            .setPositiveButton(R.string.cancel, RateCancelClickListener.INSTANCE)
            .create()
            .show();
    }

    /**
     * Glide request listener whose only job is to hide the loading spinner once the preview
     * request ends either way.
     */
    static final class ProgressHidingListener implements com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {
        final ProgressBar progressBar;

        ProgressHidingListener(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public final boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            // Returning false lets Glide continue its normal handling, so the target still shows
            // the error or loaded drawable.
            return false;
        }

        @Override
        public final boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            return false;
        }
    }
}
