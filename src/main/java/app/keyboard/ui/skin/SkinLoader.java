/*
 * saveSkin takes the preview keyboard's background bitmap and the activity's preview, scales the
 * preview to previewWidth by previewHeight, and writes them and the ini files under a new
 * timestamped theme id. Any write failure becomes an IOException, which deletes the whole theme
 * folder and returns false; only a full success sets activity.skinFilePath.
 */
package app.keyboard.ui.skin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.inputmethod.common.utils.FileUtils;
import com.android.inputmethod.common.utils.ImageUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes the edited skin as a folder theme, the form the keyboard theme reads: the folder
 * PathUtils.getThemeDir(id) holds preview.png, 1080/skin.ini with the background image 1080/bg.png
 * and the key colour, and, with a key sound, phone.ini naming the sound file.
 */
final class SkinLoader {
    private static final String BG_NAME = "bg.png";
    private static final String SOUND_NAME = "sound.wav";
    private final CustomSkinActivity activity;

    SkinLoader(CustomSkinActivity activity) {
        this.activity = activity;
    }

    /** Runs off the UI thread; on success activity.skinFilePath is the skin's folder. */
    boolean saveSkin() {
        CustomSkinActivity activity = this.activity;
        Drawable background = activity.keyboardView.inputMainBg;
        // Only a bitmap background can be written; a null or other drawable, or a missing preview,
        // fails before any file is made.
        if (!(background instanceof BitmapDrawable) || activity.previewBitmap == null) {
            return false;
        }
        // Ids come from the clock, so two saves in the same millisecond would share one folder.
        String themeId = "custom-" + System.currentTimeMillis();
        File themeDir = PathUtils.getThemeDir(themeId);
        File resDir = new File(themeDir, "1080");
        CustomSkinParams params = activity.customSkinParams;
        // The key colour defaults to opaque white; %08X writes it as ARGB, e.g. opaque red
        // 0xFFFF0000 becomes #FFFF0000.
        int color = params.buttonTint == null ? Color.WHITE : params.buttonTint.getDefaultColor();
        Bitmap preview = ImageUtils.scaleBitmap(activity.previewBitmap, activity.previewWidth, activity.previewHeight);
        try {
            // saveBitmap reports failure by returning false; turning that into an IOException
            // sends it through the same cleanup. The preview isn't written if the background
            // failed.
            if (!ImageUtils.saveBitmap(((BitmapDrawable) background).getBitmap(), new File(resDir, BG_NAME))
                    || !ImageUtils.saveBitmap(preview, PathUtils.getCustomSkinPreview(themeId))) {
                throw new IOException("Can't write the skin images");
            }
            if (params.soundRes != 0) {
                copyRaw(params.soundRes, new File(themeDir, SOUND_NAME));
                write(new File(themeDir, "phone.ini"), "[Sound]\nDefault = " + SOUND_NAME + "\n");
            }
            write(new File(resDir, "skin.ini"), "[Default_Default_InputMainBg]\nBG_IMAGE = " + BG_NAME + "\n\n"
                    + "[Default_Default_KeyTextStyle]\nCOLOR = " + String.format("#%08X", color) + "\n");
        } catch (IOException e) {
            LogUtils.logException(e);
            PathUtils.deleteCustomSkin(themeId);
            return false;
        }
        activity.skinFilePath = themeDir.getPath();
        return true;
    }

    private void copyRaw(int resId, File to) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getResources().openRawResource(resId);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, and the > 0 test stops there.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            FileUtils.closeQuietly(in, out);
        }
    }

    private static void write(File file, String text) throws IOException {
        // The encoding is fixed to UTF-8 rather than the platform default.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            writer.write(text);
        } finally {
            FileUtils.closeQuietly(writer);
        }
    }
}
