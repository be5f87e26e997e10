package app.keyboard.ui.wallpaper;

import java.util.List;

public class WallpaperResponse {
    @com.google.gson.a.c(a = "top")
    public List<Wallpaper> topWallpapers;
    @com.google.gson.a.c(a = "category")
    public List<Wallpaper> categoryWallpapers;
}
