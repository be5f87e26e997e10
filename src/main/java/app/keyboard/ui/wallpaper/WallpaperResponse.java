/*
 * Gson model: JSON "top" fills the banner list and "category" the category list. An absent key
 * leaves null.
 */
package app.keyboard.ui.wallpaper;

import java.util.List;

public class WallpaperResponse {
    @com.google.gson.annotations.SerializedName("top")
    public List<Wallpaper> topWallpapers;
    @com.google.gson.annotations.SerializedName("category")
    public List<Wallpaper> categoryWallpapers;
}
