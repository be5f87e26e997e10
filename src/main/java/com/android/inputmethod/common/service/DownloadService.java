/*
 * IntentService that runs one job per Intent on its single worker thread. It picks the job by
 * which extra the Intent carries: a counter ping, a theme download, a refresh of a theme package,
 * or a sticker pack download. Every file goes through fetch, which writes a .part file and renames
 * it, so a target exists only once fully written. While alive, the service listens on EventBus so
 * that a ThemeDialogDismissEvent can flag the running theme download as cancelled. Results go out
 * as ThemeEvent and StickerDownloadEvent.
 */
package com.android.inputmethod.common.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import app.keyboard.ui.sticker.StickerHelper;
import app.keyboard.ui.theme.ThemeFileUtils;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.event.ThemeDialogDismissEvent;
import com.android.inputmethod.common.listener.event.ThemeEvent;
import com.android.inputmethod.common.listener.event.StickerDownloadEvent;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fetches in the background: the content servers' counter pings, online themes (preview and zip package into the
 * theme folder) and sticker packs (images and sticker.json into the sticker cache folder).
 */
public class DownloadService extends IntentService {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_THEME = "theme_model";
    private static final String EXTRA_THEME_ID = "theme_id";
    private static final String EXTRA_STICKER = "sticker_model";
    /**
     * SharedPreferences file names. Each maps a theme id to the address that was used, so that
     * updateTheme can fetch the package again.
     */
    private static final String PREVIEW_URLS = "theme_preview_img_url";
    private static final String PACKAGE_URLS = "theme_download_url";

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Written by onThemeDismiss on the thread that posts the event and read on the worker thread,
     * hence volatile.
     */
    private volatile boolean themeCancelled;

    public DownloadService() {
        super("DownloadService");
    }

    /** Counter ping (views, downloads, favours): the answer is not used. */
    public static void start(Context context, String url) {
        context.startService(new Intent(context, DownloadService.class).putExtra(EXTRA_URL, url));
    }

    /** Downloads the theme's preview and package; posts a ThemeEvent when done. */
    public static void startThemeDownload(Context context, ThemeModel theme) {
        context.startService(new Intent(context, DownloadService.class).putExtra(EXTRA_THEME, theme));
    }

    /** Downloads the package of an online theme again, from the address kept at its first download. */
    public static void updateTheme(Context context, String themeId) {
        context.startService(new Intent(context, DownloadService.class).putExtra(EXTRA_THEME_ID, themeId));
    }

    /** Downloads a sticker pack into the sticker cache; posts a StickerDownloadEvent when done. */
    public static void downloadSticker(Context context, StickerModel sticker) {
        context.startService(new Intent(context, DownloadService.class).putExtra(EXTRA_STICKER, sticker));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lasts from onCreate to onDestroy, so dismiss events are seen only while the
        // service exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The download dialog was closed without applying: the running theme download is dropped. */
    @Subscribe
    public void onThemeDismiss(ThemeDialogDismissEvent event) {
        themeCancelled = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Extras are checked in this order; an Intent carrying several of them runs only the first
        // match.
        if (intent.hasExtra(EXTRA_URL)) {
            try {
                fetch(intent.getStringExtra(EXTRA_URL), null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (intent.hasExtra(EXTRA_THEME)) {
            downloadTheme((ThemeModel) intent.getSerializableExtra(EXTRA_THEME));
        } else if (intent.hasExtra(EXTRA_THEME_ID)) {
            String themeId = intent.getStringExtra(EXTRA_THEME_ID);
            // A theme that never finished downloadTheme has no stored address, and the refresh is
            // silently skipped.
            String url = getSharedPreferences(PACKAGE_URLS, MODE_PRIVATE).getString(themeId, null);
            try {
                if (url != null) {
                    fetch(url, ThemeFileUtils.getThemeDataFile(themeId));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (intent.hasExtra(EXTRA_STICKER)) {
            downloadSticker((StickerModel) intent.getSerializableExtra(EXTRA_STICKER));
        }
    }

    private void downloadTheme(ThemeModel theme) {
        // Cleared at the start of each theme, so a dismissal aimed at an earlier theme does not
        // cancel this one.
        themeCancelled = false;
        String themeId = String.valueOf(theme.id);
        File data = ThemeFileUtils.getThemeDataFile(themeId);
        File preview = ThemeFileUtils.getPreviewImageFile(themeId);
        try {
            // The package first: the preview file marks the theme as downloaded.
            fetch(theme.download_url, data);
            // Cancellation is checked between the two files. The preview and the stored addresses
            // are written only if the package arrived while it was still wanted.
            if (!themeCancelled) {
                fetch(theme.big_image, preview);
                getSharedPreferences(PREVIEW_URLS, MODE_PRIVATE).edit().putString(themeId, theme.big_image).apply();
                getSharedPreferences(PACKAGE_URLS, MODE_PRIVATE).edit().putString(themeId, theme.download_url).apply();
            }
            // Checked again after the preview, so a dismissal during either fetch deletes the
            // theme's files and posts no event.
            if (themeCancelled) {
                ThemeFileUtils.deleteThemeFiles(themeId);
                return;
            }
            EventBus.getDefault().post(new ThemeEvent(true, data));
        } catch (IOException e) {
            e.printStackTrace();
            // Any failed fetch removes the theme's files and reports failure with a null result.
            ThemeFileUtils.deleteThemeFiles(themeId);
            EventBus.getDefault().post(new ThemeEvent(false, null));
        }
    }

    private void downloadSticker(StickerModel sticker) {
        // Files gather in a staging folder, named by the sticker id, under the unzip folder. They
        // are then moved as a whole, so the cache folder is replaced only by a complete pack.
        File staging = new File(StickerHelper.getUnzipDir(), String.valueOf(sticker.getId()));
        File cache = StickerHelper.getCacheStickerDir(sticker.getId());
        String[] urls = {sticker.getIcon(), sticker.getPreview_1(), sticker.getPreview_2(), sticker.getPreview_3(),
                sticker.getPreview_4()};
        try {
            // Clears leftovers of an earlier failed attempt with the same id.
            deleteTree(staging);
            for (int i = 0; i < urls.length; i++) {
                if (urls[i] != null && !urls[i].isEmpty()) {
                    // The file name is the text after the last slash. For example, .../p.webp
                    // gives the extension .webp and is saved as 1.webp for preview 1. A name
                    // without a dot gets .png, and index 0 becomes icon. Skipped empty addresses
                    // keep the other numbers in place.
                    String name = urls[i].substring(urls[i].lastIndexOf('/') + 1);
                    String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
                    fetch(urls[i], new File(staging, (i == 0 ? "icon" : String.valueOf(i)) + ext));
                }
            }
            try (OutputStream out = new FileOutputStream(new File(staging, "sticker.json"))) {
                // Stores the model itself beside the images, as UTF-8 JSON of its fields.
                out.write(new Gson().toJson(sticker).getBytes("UTF-8"));
            }
            // The old pack is deleted and the parent folder created, so the rename has a free
            // target.
            deleteTree(cache);
            cache.getParentFile().mkdirs();
            // A failed move is treated like a failed download: staging is deleted and no event is
            // posted.
            if (!staging.renameTo(cache)) {
                throw new IOException("Can't move the sticker pack to " + cache);
            }
            EventBus.getDefault().post(new StickerDownloadEvent(sticker.getId()));
        } catch (IOException e) {
            e.printStackTrace();
            deleteTree(staging);
        }
    }

    /** GETs the url; writes the body to target (through a temporary file) unless target is null. */
    private void fetch(String url, File target) throws IOException {
        // Runs synchronously on the worker thread; try-with-resources closes the response on every
        // path.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-success status becomes an IOException, so callers handle HTTP errors and
            // network errors alike.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // A null target makes this a ping, where only the success of the request matters.
            if (target == null) {
                return;
            }
            target.getParentFile().mkdirs();
            // Writing to target.part and renaming afterwards means an interrupted write leaves
            // only the .part file behind, not a partial target.
            File part = new File(target.getPath() + ".part");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("Can't write " + target);
            }
        }
    }

    /**
     * Depth-first delete: children go before their folder. A plain or missing file just gets the
     * final delete, whose result is ignored.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
