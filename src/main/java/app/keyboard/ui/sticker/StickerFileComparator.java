/*
 * Orders StickerFileItem entries by their file's last-modified time, oldest first;
 * sortLocalStickers uses it for items missing from the saved order.
 */
package app.keyboard.ui.sticker;

import java.util.Comparator;

/**
 * 本地表情文件按照修改日期排序的比较器
 */
final class StickerFileComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        StickerFileItem lhs = (StickerFileItem) o1;
        StickerFileItem rhs = (StickerFileItem) o2;
        return Long.compare(lhs.file.lastModified(), rhs.file.lastModified());
    }
}
