/*
 * Gson target for the category response: the JSON field category fills categoryList and top fills
 * bannerList, and either stays null when its field is absent.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.data.StickerModel;

import java.io.Serializable;
import java.util.List;

public class StickerTypeModel implements Serializable {

    @com.google.gson.annotations.SerializedName("category")
    public List<StickerModel> categoryList;

    @com.google.gson.annotations.SerializedName("top")
    public List<StickerModel> bannerList;
}
