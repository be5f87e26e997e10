/*
 * Gson target for the theme home response: the "top" array fills bannerList and "category" fills
 * categoryList, and an absent key leaves its list null.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.data.ThemeModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ThemeTypeModel implements Serializable {

    @SerializedName("top")
    public List<ThemeModel> bannerList;

    @SerializedName("category")
    public List<ThemeModel> categoryList;
}
