/*
 * One list row; its type decides which of title, wallpaper or wallpapers is filled.
 */
package app.keyboard.ui.wallpaper;

import java.util.List;

public final class WallpaperRow {
    public int type;
    public String title;
    public int index;
    public Wallpaper wallpaper;
    public List<Wallpaper> wallpapers;
}
