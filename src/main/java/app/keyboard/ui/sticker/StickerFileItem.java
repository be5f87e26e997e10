/*
 * Wraps a sticker File with a selection flag. Equality and hash use only the file path, so two
 * items for the same path are equal whatever their selected values.
 */
package app.keyboard.ui.sticker;

import java.io.File;

public final class StickerFileItem {

    public File file;
    public boolean selected = false;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof StickerFileItem) {
            return ((StickerFileItem) obj).file.getPath().equals(file.getPath());
        }

        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return file.getPath().hashCode();
    }
}
