/*
 * Sizes the mask to the screen width and the keyboard height, wires the cancel and OK buttons and
 * a layout listener, then decodes the picked image on the shared background executor while a
 * saving dialog shows. The decoded bitmap, or null, reaches the UI thread through ShowBitmapTask
 * together with that dialog; the crop itself happens in the click and layout listeners.
 */
package app.keyboard.ui.skin;

import app.keyboard.R;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.FileUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.utils.dialog.ThemeDialogs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picked image (the intent's data) under a keyboard-sized mask; the image moves up and
 * down, and the part under the mask is saved as a PNG whose path goes back in "CopperImagePath".
 */
public class SkinBgCropperActivity extends AppCompatActivity {
    DragImageView imageView;
    View maskView;
    View contentLayout;
    int keyboardWidth;
    int keyboardHeight;
    String oldImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_bg_cropper);
        imageView = findViewById(R.id.image_view);
        maskView = findViewById(R.id.mask_view);
        contentLayout = findViewById(R.id.content_layout);
        keyboardWidth = DensityUtils.getScreenWidth(this);
        keyboardHeight = getResources().getDimensionPixelSize(R.dimen.skin_keyboard_height);
        // A fixed file name under the app's files directory, the same on every run.
        oldImagePath = new File(getFilesDir(), "skin_crop").getPath();

        ViewGroup.LayoutParams params = maskView.getLayoutParams();
        params.width = keyboardWidth;
        params.height = keyboardHeight;
        maskView.setLayoutParams(params);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CropLayoutListener(this));
        findViewById(R.id.crop_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.crop_ok).setOnClickListener(new CropClickListener(this));

        final Dialog dialog = ThemeDialogs.showSavingDialog(this);
        // The URI is read on the UI thread; decode runs on the executor thread, because the
        // argument is evaluated before runOnUiThread is called.
        final Uri uri = getIntent().getData();
        BackgroundTasks.getInstance().getExecutor().execute(
                () -> runOnUiThread(new ShowBitmapTask(this, dialog, decode(uri))));
    }

    /** The image at uri, cut down by powers of two to about the screen's width; null if unreadable. */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size; that stream is then spent, so it is closed and a
            // fresh one opened for the real decode.
            options.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            FileUtils.closeQuietly(in);
            options.inSampleSize = 1;
            // Doubles the sample size while one more halving would still leave the width at least
            // keyboardWidth. Example: 4000 wide, keyboardWidth 1080: 2000 ≥ 1080 gives 2, then
            // 1000 < 1080 stops, so the bitmap is 2000 wide. If the bounds pass failed, outWidth
            // is -1 and the size stays 1.
            while (options.outWidth / (options.inSampleSize * 2) >= keyboardWidth) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            LogUtils.logException(e);
            return null;
        } finally {
            FileUtils.closeQuietly(in);
        }
    }
}
