/*
 * A Glide bitmap transformation that repaints a preview in two colours. It fills a pooled bitmap
 * with the background colour, then draws the source through an SRC_IN colour filter so every drawn
 * source pixel takes the text colour. equals, hashCode and the disk cache key all depend on both
 * colours, so Glide caches one result per colour pair.
 */
package com.android.inputmethod.common.utils.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Recolours the built-in theme preview: its transparent parts take the background colour and its
 * drawn parts the text colour.
 */
public final class ThemeColorTransformation extends BitmapTransformation {
    private static final String ID = "com.android.inputmethod.common.utils.transform.ThemeColorTransformation";
    private final int textColor;
    private final int bgColor;

    public ThemeColorTransformation(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result has the source's own size, and ARGB_8888 keeps translucent colours intact.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(bgColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the source alpha and replaces its colour, so half-transparent edges blend
        // textColor over the background.
        paint.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThemeColorTransformation && ((ThemeColorTransformation) o).textColor == textColor
                && ((ThemeColorTransformation) o).bgColor == bgColor;
    }

    @Override
    public int hashCode() {
        // Mixing in the ID keeps this hash apart from other transformations, and equal colour
        // pairs give equal hashes, matching equals.
        return ID.hashCode() + 31 * textColor + 961 * bgColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The colours are written in decimal and joined by a comma, so the pairs (1, 23) and (12,
        // 3) produce different keys.
        messageDigest.update((ID + textColor + "," + bgColor).getBytes(Charset.forName("UTF-8")));
    }
}
