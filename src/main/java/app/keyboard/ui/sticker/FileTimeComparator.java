/*
 * Orders File objects by last-modified time, oldest first; StickerHelper.sortStickerFiles uses it
 * for pack folders missing from the saved order.
 */
package app.keyboard.ui.sticker;

import java.io.File;
import java.util.Comparator;

/**
 * 修改日期排序比较器
 */
final class FileTimeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        File lhs = (File) o1;
        File rhs = (File) o2;
        return Long.compare(lhs.lastModified(), rhs.lastModified());
    }
}
