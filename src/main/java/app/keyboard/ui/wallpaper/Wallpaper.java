/*
 * Plain data holder with public fields only. Nothing here validates them, so any field may be null
 * or zero.
 */
package app.keyboard.ui.wallpaper;

/**
 * A wallpaper or a wallpaper category, as the wallpapers host sends them; {@code type} is the row
 * type of the lists that show it.
 */
public class Wallpaper {
    public int id;
    public String name;
    public String title;
    public String imageUrl;
    public String thumbnailUrl;
    public int type;
}
