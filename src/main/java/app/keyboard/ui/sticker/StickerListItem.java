/*
 * One StickerAdapter row; parseStickers uses type 1 for the banner, 2 for a header, 3 for popular
 * and 4 for a category.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.data.StickerModel;

import java.util.List;

public final class StickerListItem {

    String title;
    StickerModel sticker;
    int type;
    List<StickerModel> stickers;

    public int position;
}
