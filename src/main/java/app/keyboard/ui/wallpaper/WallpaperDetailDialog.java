/*
 * Builds and shows a bottom sheet for one wallpaper. It reports a view and loads a screen-wide
 * preview with Glide. It wires the download button to a 0–100 progress animation and the progress
 * bar to applying the image through WallpaperApplier. An ad container in the sheet backs an
 * AdManager, and the dismiss handler receives both the manager and the callback slot.
 */
package app.keyboard.ui.wallpaper;

import app.keyboard.R;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdManager;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.dialog.AdDismissHandler;
import com.android.inputmethod.common.utils.dialog.AdRelativeContainer;
import com.android.inputmethod.common.utils.dialog.DownloadClickListener;
import com.android.inputmethod.common.utils.dialog.PreviewLoadListener;
import com.android.inputmethod.common.utils.dialog.ProgressClickListener;
import com.android.inputmethod.common.utils.dialog.ProgressUpdateListener;
import com.android.inputmethod.common.view.progressbar.FlikerProgressBar;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class WallpaperDetailDialog {

    public static void showWallpaperDetail(Activity activity, Wallpaper wallpaper) {
        // A null activity or wallpaper shows the apply-failure toast and opens nothing.
        if (activity == null || wallpaper == null) {
            ToastUtils.makeText(AnyApplication.getInstance(), R.string.apply_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // The view is reported before any UI is built, so it is sent even if later setup throws.
        reportView(activity, wallpaper.id);

        String imgUrl = wallpaper.imageUrl;
        WallpaperApplier applier = new WallpaperApplier(activity);
        // A one-slot array lets the dismiss handler share the slot itself, not a copy of the
        // callback, which is filled in further down.
        AdCallback[] callback = new AdCallback[1];

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.main_wallpaper_detail, null);
        TextView downloadButton = dialogView.findViewById(R.id.download_for_free);
        ImageView ivPreview = dialogView.findViewById(R.id.iv_preview);
        ProgressBar progressBar = dialogView.findViewById(R.id.loading_progress);
        RelativeLayout rlAd = dialogView.findViewById(R.id.rl_ad);
        int width = DensityUtils.getScreenWidth(AnyApplication.getInstance());
        // The preview is full screen width and two-thirds as tall; on a 1080-pixel-wide screen
        // that is 1080 by 720. Multiplying before dividing keeps the integer result exact for
        // widths divisible by three.
        int height = DensityUtils.getScreenWidth(AnyApplication.getInstance()) * 2 / 3;
        ViewGroup.LayoutParams layoutParams = ivPreview.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        ivPreview.setLayoutParams(layoutParams);

        FlikerProgressBar downloadBar = dialogView.findViewById(R.id.download_bar);
        // Counts 0 to 100 over two seconds, feeding each frame's value to the download bar through
        // ProgressUpdateListener. It is only handed to the download button here, not started.
        ValueAnimator progressAnim = ObjectAnimator.ofInt(0, 100);
        progressAnim.setDuration(2000);
        progressAnim.addUpdateListener(new ProgressUpdateListener(downloadBar));

        // Grey placeholder until the image arrives, full disk caching so reopening the same
        // wallpaper skips the network, and a crossfade. PreviewLoadListener gets the spinner and
        // the download button to update when loading ends.
        Glide.with(activity)
                .load(imgUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(new ColorDrawable(Color.parseColor("#dedede")))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .listener(new PreviewLoadListener(progressBar, downloadButton))
                .into(ivPreview);

        // Two taps in sequence: the button is given the bar and the animator, and the bar is given
        // the applier and image URL.
        downloadButton.setOnClickListener(new DownloadClickListener(downloadButton, downloadBar, progressAnim));
        downloadBar.setOnClickListener(new ProgressClickListener(downloadBar, applier, imgUrl));
        bottomSheetDialog.setContentView(dialogView);
        // The sheet is shown before the ad manager is created, so the ad fills in after the sheet
        // is on screen.
        bottomSheetDialog.show();

        // Raw list of mixed strings and an integer passed unchanged to AdManager, which alone
        // interprets it.
        ArrayList adRanks = new ArrayList<>();
        adRanks.add("");
        adRanks.add(Integer.valueOf(159687));
        adRanks.add("admob");
        adRanks.add("");
        adRanks.add("altamob");
        adRanks.add("");

        // The container wrapping rl_ad is both the slot's callback and the callback the manager
        // reports to.
        callback[0] = new AdRelativeContainer(rlAd);
        AdManager manager = new AdManager(callback[0], activity, adRanks);
        bottomSheetDialog.setOnDismissListener(new AdDismissHandler(callback, manager));
    }

    /**
     * Passes a views endpoint built from the given id to DownloadService; nothing comes back to
     * the caller.
     */
    public static void reportView(Context context, int id) {
        DownloadService.start(context, "https://www.wallpapers.example/api/v2/wallpapercates/" + id + "/views/");
    }
}
