/*
 * Gson-mapped record for one game entry. Each field takes the JSON key named in its
 * SerializedName. vividType selects the row type in H5GameAdapter: 1 for a game row, 1000 for the
 * load-error row.
 */
package app.keyboard.ui.h5game;

import com.google.gson.annotations.SerializedName;

public final class GameInfo
{

    public GameInfo()
    {
    }

    @SerializedName("description")
    String description;
    @SerializedName("link")
    String link;
    @SerializedName("name")
    String name;
    @SerializedName("orientation")
    String orientation;
    @SerializedName("thumb_180")
    String thumbnailUrl;
    @SerializedName("vivi_type")
    int vividType;
}
