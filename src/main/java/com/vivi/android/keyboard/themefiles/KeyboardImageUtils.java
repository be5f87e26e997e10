package com.vivi.android.keyboard.themefiles;

import android.widget.ImageView;

import app.keyboard.ui.sticker.StickerHelper;

/**
 * Sets a sticker cell's download and praise icons after the detail screen changed them.
 */
public final class KeyboardImageUtils {

    private KeyboardImageUtils() {
    }

    public static void updateFrontImage(boolean downloaded, ImageView downloadIcon) {
        StickerHelper.setDownloadIcon(downloaded, downloadIcon);
    }

    public static void updateBackImage(boolean praised, ImageView praiseIcon) {
        StickerHelper.setPraiseIcon(praised, praiseIcon);
    }
}
