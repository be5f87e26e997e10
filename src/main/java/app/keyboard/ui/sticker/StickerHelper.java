/*
 * Manages sticker files on disk and their display order. Fixed subfolders under the storage root
 * are created on first use, and saved packs move from cache to user and back by renaming. The
 * user's order is kept as comma-separated names in two preferences, one for packs and one for
 * added stickers. Each sort puts existing saved names first and the rest oldest-first, then writes
 * the merged order back, so stale names drop out. Liked flags, detail-page navigation, detail
 * button icons and favour or download requests to the server are handled here too.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.event.ImageQueue;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.utils.StorageUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 表情包管理的辅助类
 */
public class StickerHelper {

    /**
     * Returns the cache folder under the storage root and creates it, with any parents, when
     * absent; the folder is returned whether or not mkdirs succeeded.
     */
    private static File getCacheDir() {
        File dir = new File(StorageUtils.getRootDir(), "cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Folder for package archives, created on demand in the same way as getCacheDir.
     */
    public static File getZipPkgDir() {
        File dir = new File(StorageUtils.getRootDir(), "zipPkg");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Folder for unpacked content, created on demand.
     */
    public static File getUnzipDir() {
        File dir = new File(StorageUtils.getRootDir(), "unzip");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Folder of the user's saved packs, one subfolder per numeric id; the names in the saved pack
     * order are resolved against it.
     */
    public static File getUserDir() {
        File dir = new File(StorageUtils.getRootDir(), "user");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Folder of stickers added by the user; the add-sticker order holds names of its entries.
     */
    public static File getAddDir() {
        File dir = new File(StorageUtils.getRootDir(), "add");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 查找表情包icon文件
     * @param dir 表情包图片的父目录
     * @return 如果存在这样的一个文件返回该文件,否则返回null
     */
    public static File findIconFile(File dir) {
        // Returns the first entry whose lower-cased name starts with "icon.", in listFiles order,
        // which has no defined sort; it returns null when there is no match, when dir is not a
        // directory, or when listing throws.
        File result = null;
        File[] files = null;
        try {
            files = dir.listFiles();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (files != null) {
            for (File image : files) {
                String name = image.getName();
                name = name.toLowerCase();
                if (name.startsWith("icon.")) {
                    result = image;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Only builds the path from the decimal id; the folder itself is not created.
     */
    @NonNull
    public static File getUserStickerDir(int id) {
        return new File(getUserDir(), String.valueOf(id));
    }

    /**
     * Only builds the path inside the cache folder, which getCacheDir creates; the per-id folder
     * is not created.
     */
    @NonNull
    public static File getCacheStickerDir(int id) {
        return new File(getCacheDir(), String.valueOf(id));
    }

    /**
     * 列出表情文件夹下的图片文件
     *
     * @param dir 表情文件夹
     * @return 图片文件列表
     */
    public static ArrayList<File> listStickerImages(File dir) {
        // Extensions are compared case-insensitively, and only .png, .jpg, .jpeg, .gif and .webp
        // names are kept; other files are skipped.
        ArrayList<File> files = new ArrayList<>();
        File[] result = null;
        try {
            result = dir.listFiles();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogUtils.logException(e);
        }
        // A null listing, from a non-directory, an I/O error or a caught exception, gives an empty
        // list.
        if (result != null) {
            // notNow decides whether files named icon.* are left out, based on one sample entry:
            // the first, or the second when the first is an icon. A .gif sample, or an icon that
            // is the only entry, keeps notNow true and drops icons; any other sample lets icons
            // through as ordinary images.
            boolean notNow = true;
            try {
                if (result.length > 0) {
                    String name = result[0].getName();
                    name = name.toLowerCase();
                    if (name.startsWith("icon.")) {
                        if (result.length > 1) {
                            String n = result[1].getName();
                            notNow = n.toLowerCase().endsWith(".gif");
                        }
                    } else {
                        notNow = name.endsWith(".gif");
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                LogUtils.logException(e);
            }
            for (File file : result) {
                String name = file.getName();
                name = name.toLowerCase();
                if (!(name.endsWith(".png") || name.endsWith(".jpg")
                        || name.endsWith(".gif") || name.endsWith(".jpeg")
                        || name.endsWith(".webp"))) {
                    continue;
                }
                // Example: the listing [icon.png, a.gif] gives [a.gif], while [icon.png, a.png]
                // gives [icon.png, a.png], because the sample a.png is not a gif.
                if (!notNow || !name.startsWith("icon.")) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /**
     * 按照用户设置排序表情包文件夹
     * @param files 文件夹列表
     * @return 将指定顺序的文件夹列在前面, 其他文件夹按照修改日期排序后排在其后
     */
    public static ArrayList<File> sortStickerFiles(ArrayList<File> files) {
        // The saved pack order is a comma-separated list of folder names under the user folder.
        String order = ContextUtils.getStickerOrder();
        ArrayList<File> result = new ArrayList<>();
        ArrayList<File> others = new ArrayList<>();
        if (!TextUtils.isEmpty(order)) {
            String[] ids = order.split(",");
            for (int i = 0; i < ids.length; i++) {
                // A saved name is kept only if its folder exists, and only once, even when the
                // caller's list lacks it. contains uses File.equals, which compares paths, so
                // input files must share this path form to match.
                File file = new File(getUserDir(), ids[i]);
                if (file.exists() && !result.contains(file)) {
                    result.add(file);
                }
            }
        }
        for (File file : files) {
            if (!result.contains(file)) {
                others.add(file);
            }
        }
        // Example: saved order "7,3", input [3, 5, 9] with 9 older than 5, all on disk, gives [7,
        // 3, 9, 5]; "7,3,9,5" is then saved.
        Collections.sort(others, new FileTimeComparator());
        result.addAll(others);
        // Saving the merged list drops stale names and appends newcomers, so later calls start
        // from this sequence.
        saveStickerOrder(result);
        return result;
    }

    /**
     * 重新设置表情包的顺序
     */
    public static void saveStickerOrder(ArrayList<File> files) {
        // Joins the folder names with commas and no trailing comma; an empty list stores an empty
        // string.
        StringBuilder orderBuilder = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String name = file.getName();
            orderBuilder.append(name);
            if (i != files.size() - 1) {
                orderBuilder.append(",");
            }
        }
        ContextUtils.setStickerOrder(orderBuilder.toString());
    }

    /**
     * 把缓存表情包图片文件移到用户表情包目录中
     */
    public static boolean saveToUserStickers(int id) {
        File cacheDir = getCacheStickerDir(id);
        File userDir = getUserStickerDir(id);
        boolean result = false;
        // renameTo reports failure by returning false; the result then stays false and the saved
        // order is untouched.
        if (cacheDir.isDirectory()
                && cacheDir.renameTo(userDir)) {
            if (userDir.isDirectory()) {
                result = true;
                // On success the id is appended to the saved pack order, so "3" becomes "3,12" and
                // an empty order becomes "12". An id already listed is appended again, and
                // sortStickerFiles keeps only its first position.
                String order = ContextUtils.getStickerOrder();
                if (!TextUtils.isEmpty(order)) {
                    order += ",";
                }
                order += String.valueOf(id);
                ContextUtils.setStickerOrder(order);
            }
        }
        return result;
    }

    /**
     * 从用户表情文件夹回滚到缓存表情文件夹
     */
    public static boolean restoreSticker(File userStickerDir, String id) {
        boolean result = false;
        if (userStickerDir.exists()
                && userStickerDir.isDirectory()) {
            File cacheDir = new File(getCacheDir(), String.valueOf(id));
            // After the move back to the cache, every copy of id is removed from the saved order,
            // so "3,12,5" with id "12" becomes "3,5"; an empty order stays empty, because the
            // single blank piece is appended with a comma and then trimmed.
            if (userStickerDir.renameTo(cacheDir)) {
                result = true;
                String order = ContextUtils.getStickerOrder();
                String[] orders = order.split(",");
                StringBuilder orderBuilder = new StringBuilder();
                for (String s : orders) {
                    if (!s.equals(id)) {
                        orderBuilder.append(s).append(",");
                    }
                }
                order = orderBuilder.toString();
                if (order.endsWith(",")) {
                    order = order.substring(0, order.length() - 1);
                }
                ContextUtils.setStickerOrder(order);
            }
        }
        return result;
    }

    /**
     * 按照用户设置排序本地表情包文件
     * @param files 文件列表
     * @return 将指定顺序的文件列在前面, 其他文件按照修改日期排序后排在其后
     */
    public static ArrayList<StickerFileItem> sortLocalStickers(ArrayList<StickerFileItem> files) {
        String order = ContextUtils.getAddStickerOrder();
        ArrayList<StickerFileItem> result = new ArrayList<>();
        ArrayList<StickerFileItem> others = new ArrayList<>();
        if (!TextUtils.isEmpty(order)) {
            String[] names = order.split(",");
            for (String name : names) {
                File file = new File(getAddDir(), name);
                // Each saved name is wrapped in a new StickerFileItem, so contains matches the
                // caller's items only through StickerFileItem's equals. Listed entries in the
                // result are these new objects, with only file set.
                StickerFileItem item = new StickerFileItem();
                item.file = file;
                if (file.exists() && !result.contains(item)) {
                    result.add(item);
                }
            }
        }
        for (StickerFileItem item : files) {
            if (!result.contains(item)) {
                others.add(item);
            }
        }
        // Unlisted items follow, oldest file first, and the full list is written back as the new
        // add-sticker order.
        Collections.sort(others, new StickerFileComparator());
        result.addAll(others);
        saveLocalStickerOrder(result);
        return result;
    }

    /**
     * 重新设置本地表情包的顺序
     */
    public static void saveLocalStickerOrder(ArrayList<StickerFileItem> files) {
        // Writes the item file names to the add-sticker order, the same preference that
        // sortAddStickers, prependStickerId and DeleteStickersListener use.
        StringBuilder orderBuilder = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            StickerFileItem item = files.get(i);
            String name = item.file.getName();
            orderBuilder.append(name);
            if (i != files.size() - 1) {
                orderBuilder.append(",");
            }
        }
        ContextUtils.setAddStickerOrder(orderBuilder.toString());
    }

    /**
     * 按照用户设置排序额外文件
     * @param files 文件列表
     * @return 将指定顺序的文件列在前面, 其他文件按照修改日期排序后排在其其后
     */
    public static ArrayList<File> sortAddStickers(ArrayList<File> files) {
        // Performs the same merge as sortLocalStickers, but on plain File objects from the add
        // folder and with the same saved order preference.
        String order = ContextUtils.getAddStickerOrder();
        ArrayList<File> result = new ArrayList<>();
        ArrayList<File> others = new ArrayList<>();
        if (!TextUtils.isEmpty(order)) {
            String[] names = order.split(",");
            for (String name : names) {
                File file = new File(getAddDir(), name);
                if (file.exists() && !result.contains(file)) {
                    result.add(file);
                }
            }
        }
        for (File file : files) {
            if (!result.contains(file)) {
                others.add(file);
            }
        }
        Collections.sort(others, new FileDateComparator());
        result.addAll(others);
        saveAddStickerOrder(result);
        return result;
    }

    /**
     * 重新设置额外文件的顺序
     */
    private static void saveAddStickerOrder(ArrayList<File> files) {
        // Writes the same preference key as saveLocalStickerOrder, so either sort overwrites the
        // other's result.
        StringBuilder orderBuilder = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String name = file.getName();
            orderBuilder.append(name);
            if (i != files.size() - 1) {
                orderBuilder.append(",");
            }
        }
        ContextUtils.setAddStickerOrder(orderBuilder.toString());
    }

    /**
     * 把某个id置前
     */
    public static void prependStickerId(String id) {
        // Puts id at the front of the add-sticker order without removing an earlier copy, so "a,b"
        // with id "c" becomes "c,a,b" and an empty order becomes "c". The sort methods later keep
        // only the first, front-most position of a repeated name.
        String order = ContextUtils.getAddStickerOrder();
        if (!TextUtils.isEmpty(order)) {
            order = "," + order;
        }
        order = id + order;
        ContextUtils.setAddStickerOrder(order);
    }

    /**
     * 表情包是否在收藏夹中
     */
    public static boolean isStickerLiked(int id) {
        // Liked flags are stored in the private "sticker_like" preferences, keyed by the decimal
        // id; ids never marked read as false.
        return AnyApplication.getInstance().getSharedPreferences("sticker_like", Context.MODE_PRIVATE)
                .getBoolean(String.valueOf(id), false);
    }

    /**
     * 收藏表情包
     */
    public static void markStickerLiked(int id) {
        SharedPreferences sp = AnyApplication.getInstance().getSharedPreferences("sticker_like", Context.MODE_PRIVATE);
        String key = String.valueOf(id);
        // apply() writes to disk in the background, but the in-memory preferences already hold
        // true, so isStickerLiked sees the change at once.
        sp.edit().putBoolean(key, true).apply();
    }

    /**
     * 前往表情包详情页
     *
     * @param context 上下文
     * @param model 表情数据
     */
    public static void openStickerDetail(Context context, StickerModel model) {
        // A null model or context only logs an exception and opens nothing. NEW_TASK lets a
        // non-activity context start the screen, and a failed start is logged rather than thrown.
        if (model != null && context != null) {
            Intent intent = new Intent(context, StickerDetailActivity.class);
            intent.putExtra("sticker_model", model);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                LogUtils.logException(e);
            }
        } else {
            LogUtils.logException(new Exception("Sticker model null"));
        }
    }

    /**
     * 跳转到表情包详情界面
     */
    public static void openStickerDetailWithAnim(Context context, StickerModel model,
                                                 ImageView imageView, ImageView tenorLogo) {
        if (model != null && context != null) {
            Intent intent = new Intent(context, StickerDetailActivity.class);
            intent.putExtra("sticker_model", model);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The two image views are queued before the start call and stay queued even when
            // starting the activity throws.
            ImageQueue.enqueue(imageView, tenorLogo);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                LogUtils.logException(e);
            }
        } else {
            LogUtils.logException(new Exception("Sticker model null"));
        }
    }

    /**
     * 设置表情详情界面的下载按钮
     * @param downloaded 是否用户是否已拥有
     * @param button 需要设置的下载按钮
     */
    public static void setDownloadIcon(boolean downloaded, ImageView button) {
        // Shows the downloaded icon when true and the download icon otherwise.
        if (downloaded) {
            Drawable icon = DrawableUtils.getDrawable(R.drawable.sticker_downloaded);
            button.setImageDrawable(icon);
        } else {
            Drawable icon = DrawableUtils.getDrawable(R.drawable.sticker_download);
            button.setImageDrawable(icon);
        }
    }

    /**
     * 设置表情详情界面点赞按钮的图标
     * @param praised 用户是否点赞
     * @param button 点赞按钮
     */
    public static void setPraiseIcon(boolean praised, ImageView button) {
        Drawable icon;
        if (praised) {
            icon = DrawableUtils.getDrawable(R.drawable.sticker_praised);
        } else {
            icon = DrawableUtils.getDrawable(R.drawable.sticker_praise);
        }
        button.setImageDrawable(icon);
    }

    /**
     * 收藏表情
     */
    public static void favourSticker(Context context, int stickerId) {
        // Sends a per-sticker favour request through DownloadService, with the id inserted into
        // the path as a decimal number.
        String url = "https://www.stickers.example/api/v2/stickers/" + stickerId + "/favours/";
        DownloadService.start(context, url);
    }

    /**
     * 下载表情包
     */
    public static void downloadSticker(Context context, int stickerId) {
        // Follows the same request pattern as favourSticker, but with the download endpoint.
        String url = "https://www.stickers.example/api/v2/stickers/" + stickerId + "/download/";
        DownloadService.start(context, url);
    }

}
