/*
 * Static helpers for theme files: the preview image and data file for a theme name sit side by
 * side in the theme directory with .jpg and .file extensions, and can be found, named and deleted
 * together; others read a stored preview URL and build paths under the app's files directory.
 */
package app.keyboard.ui.theme;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.StorageUtils;

import java.io.File;

/**
 * Utility class for theme file operations
 */
public class ThemeFileUtils {

    /**
     * 判断文件是否为jpg
     * 
     * @param file
     *            文件
     * @return 是否
     */
    public static boolean isJpgFile(File file) {
        // Null gives false, and the check is case-sensitive, so a file named a.JPG also gives
        // false.
        return file != null && file.getName().endsWith(".jpg");
    }

    /**
     * 获取主题对应的jpg文件
     * 
     * @param themeName
     *            主题名，不带扩展名
     * @return 文件对象
     */
    @NonNull
    public static File getPreviewImageFile(String themeName) {
        return new File(StorageUtils.getThemeDir(), themeName + ".jpg");
    }

    /**
     * 删除主题的所有文件
     * 
     * @param themeName
     *            主题名字，不带扩展名
     * @return 删除是否成功
     */
    public static boolean deleteThemeFiles(String themeName) {
        final File previewImage = getPreviewImageFile(themeName);
        final File themeDataFile = getThemeDataFile(themeName);
        // Starting at true means a theme with no files on disk counts as deleted.
        boolean isSuccess = true;
        if (previewImage.exists()) {
            isSuccess = previewImage.delete();
        }
        if (themeDataFile.exists()) {
            // The data file is deleted even if the image deletion failed; the result is true only
            // if every file that existed was removed, so a failed image plus a deleted data file
            // gives false.
            isSuccess = themeDataFile.delete() && isSuccess;
        }
        return isSuccess;
    }

    /**
     * 获取主题的数据文件
     * 
     * @param themeName
     *            主题名，不带扩展名
     * @return 文件对象
     */
    @NonNull
    public static File getThemeDataFile(String themeName) {
        return new File(StorageUtils.getThemeDir(), themeName + ".file");
    }

    /**
     * 获取文件的基础名字，
     * 
     * @param file
     *            文件
     * @return 不带扩展名的名字
     */
    @NonNull
    public static String getFileBaseName(File file) {
        if (file != null) {
            // replace removes every occurrence of .jpg, not only a trailing one, so a.jpg.jpg
            // becomes a.
            return file.getName().replace(".jpg", "");
        }
        return "";
    }

    public static String intToString(int number) {
        return String.valueOf(number);
    }

    public static String getPreviewImageUrl(String themeName) {
        // Looks the theme name up as a key in the private theme_preview_img_url preferences and
        // falls back to the given default when no entry exists.
        return AnyApplication.getInstance().getSharedPreferences("theme_preview_img_url", Context.MODE_PRIVATE).getString(themeName, "");
    }

    /**
     * Makes sure the directory exists before building the file path; the file itself is not
     * created.
     */
    public static File getAppFile(String filename) {
        File dataDir = AnyApplication.getInstance().getFilesDir();
        File appDir = new File(dataDir, "");
        if (!appDir.exists()) {
            // The result of mkdirs is not checked, so the returned file may point into a directory
            // that could not be created.
            appDir.mkdirs();
        }
        return new File(appDir, filename);
    }

    /**
     * Same steps and result as getAppFile.
     */
    public static File getAppFileAlt(String filename) {
        File dataDir = AnyApplication.getInstance().getFilesDir();
        File appDir = new File(dataDir, "");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return new File(appDir, filename);
    }
}
