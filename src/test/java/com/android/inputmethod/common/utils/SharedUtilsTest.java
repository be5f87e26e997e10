/*
 * Robolectric tests of the shared cache, file-path and input-method helpers, each one scenario
 * against the test application's folders and secure settings. Files come from the write helper at
 * the bottom, zero-filled at an exact byte size, so every size assertion rests only on byte
 * counts.
 */
package com.android.inputmethod.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    /** Clear cache reports the size it frees, then the caches are empty but still there. */
    @Test
    public void clearCacheReportsAndEmptiesTheCaches() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        write(new File(context.getCacheDir(), "image_manager_disk_cache/a.0"), 1024);
        write(new File(context.getExternalCacheDir(), "b.json"), 512);
        // A 1 KB file in a subfolder of the internal cache plus 512 bytes in the external cache:
        // 1536 / 1024 = 1.5, so both caches and their subfolders are summed and shown in Kb.
        assertEquals("1.5 Kb", CacheUtils.getCacheSize(context));

        CacheUtils.clearCache(context);
        assertEquals("0 Kb", CacheUtils.getCacheSize(context));
        assertTrue(context.getCacheDir().isDirectory());
        assertEquals(0, context.getCacheDir().list().length);

        write(new File(context.getCacheDir(), "big"), 3 * 1024 * 1024 + 300 * 1024);
        // 3 * 1048576 + 307200 = 3452928 bytes, and 3452928 / 1048576 = 3.2929..., so past one
        // megabyte the unit turns to Mb with two decimals.
        assertEquals("3.29 Mb", CacheUtils.getCacheSize(context));
    }

    /** Downloads land in folders that exist; copies make their folder; a custom skin goes as a whole. */
    @Test
    public void downloadFoldersAndFileRules() throws IOException {
        File themeDir = StorageUtils.getThemeDir();
        assertTrue(themeDir.isDirectory());
        assertTrue(StorageUtils.getThemeTempDir().isDirectory());
        assertEquals(StorageUtils.getRootDir(), themeDir.getParentFile());

        File source = write(new File(themeDir, "7.file"), 10);
        File copy = new File(StorageUtils.getThemeTempDir(), "7/res/bg.png");
        // The temp folder holds no 7/res yet, so this passes only if copy creates the missing
        // parents; the 10-byte length shows all of the content arrived.
        FileUtils.copy(source, copy);
        assertEquals(10, copy.length());

        File preview = PathUtils.getCustomSkinPreview("skin1");
        assertEquals(PathUtils.getThemeDir("skin1"), preview.getParentFile());
        write(new File(PathUtils.getThemeDir("skin1"), "1080/skin.ini"), 5);
        write(preview, 5);
        // With a nested 1080/skin.ini and the preview inside, the folder is gone only if the
        // delete is recursive.
        PathUtils.deleteCustomSkin("skin1");
        assertFalse(PathUtils.getThemeDir("skin1").exists());

        // Hidden ("") or missing asset names give no text and no crash.
        assertNull(FileUtils.readString(""));
        assertNull(FileUtils.readString("missing.json"));
    }

    /** The guide's checks: enabled means in the enabled list; selected means the default keyboard. */
    @Test
    public void keyboardEnabledAndSelectedChecks() {
        Context context = RuntimeEnvironment.getApplication();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is enabled and no default is set yet, so both checks start false.
        assertFalse(InputMethodUtils.isImeEnabled(context, imm));
        assertFalse(InputMethodUtils.isImeSelected(context, imm));

        // Entry for this app's package and its LatinIME service; storing its getId() as the
        // default input method is what makes the selected check pass below.
        InputMethodInfo ours = new InputMethodInfo(context.getPackageName(),
                "com.android.inputmethod.latin.LatinIME", "Keyboard", null);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(ours));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.other.keyboard/.OtherIme");
        assertTrue(InputMethodUtils.isImeEnabled(context, imm));
        assertFalse(InputMethodUtils.isImeSelected(context, imm));
        // Enabled but not selected is not enough: setup completion needs both, here with null as
        // the third argument.
        assertFalse(InputMethodUtils.isSetupComplete(context, imm, null));

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ours.getId());
        assertTrue(InputMethodUtils.isImeSelected(context, imm));
        assertTrue(InputMethodUtils.isSetupComplete(context, imm, null));
    }

    /**
     * Overwrites any existing file; a parent folder that cannot be made surfaces as an IOException
     * when the stream opens.
     */
    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
