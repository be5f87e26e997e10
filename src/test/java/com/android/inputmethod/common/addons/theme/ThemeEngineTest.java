/*
 * Exercises the keyboard theme engine under Robolectric with native graphics. Each test puts theme
 * files on disk: a zip package, a folder holding skin.ini and phone.ini, or nothing at all for the
 * built-in ids. It then enables a theme, either through ThemeManager.setEnabledTheme or by tapping
 * a card on the themes page, and reads the outcome from KeyboardTheme.get(). Colours are checked
 * by sampling drawables with colorOf, so every image written here is a one-colour PNG whose centre
 * pixel is the colour passed to png. KeyboardTheme and Glide keep static state, which tearDown
 * clears after every test.
 */
package com.android.inputmethod.common.addons.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.PathUtils;
import com.android.inputmethod.common.utils.StorageUtils;
import com.vivi.android.keyboard.themefiles.ThemeFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.keyboard.testing.ContentServerRule;
import app.keyboard.ui.MineActivity;
import app.keyboard.ui.theme.LocalThemeFragment;
import app.keyboard.ui.theme.ThemeFileUtils;
import com.bumptech.glide.Glide;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeEngineTest {
    /**
     * An empty state set makes a state-list drawable pick its item that needs no state; PRESSED
     * picks its pressed item, so one drawable yields two colours to compare.
     */
    private static final int[] NORMAL = new int[0];
    private static final int[] PRESSED = { android.R.attr.state_pressed };

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void tearDown() {
        // Dropping the cached theme makes the next test's KeyboardTheme.get() build from that
        // test's own files rather than return the previous theme.
        KeyboardTheme.release();
        Glide.tearDown();
    }

    @Test
    public void myThemesPageListsMarksAppliesRedownloadsAndDeletes() throws IOException {
        // Robolectric only records a started service, so the download runs when runStartedServices
        // builds and drives DownloadService below.
        ThemeModel model = new ThemeModel();
        model.id = 101;
        model.download_url = "https://www.themes.example/static/packages/101.zip";
        model.big_image = "https://www.themes.example/static/images/big_pink.png";
        DownloadService.startThemeDownload(context(), model);
        runStartedServices();
        // Deleting the package proves the download wrote it, and it sets up the missing-package
        // case the page must repair further down.
        File data = ThemeFileUtils.getThemeDataFile("101");
        assertTrue(data.delete());
        // A folder theme "skin1" whose 1080 subfolder holds skin.ini, plus a preview image; it
        // becomes the single custom card at row 1.
        File skin = new File(PathUtils.getThemeDir("skin1"), "1080/skin.ini");
        write(skin, "[Default_Default_KeyBg]\nBG_COLOR=#FF224466\n");
        Files.write(PathUtils.getCustomSkinPreview("skin1").toPath(), png(0xFF224466));

        // Mine on its themes page, on a new install (no theme chosen yet), as the main screen's menu opens it.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, new Intent(context(), MineActivity.class)
                .putExtra("currentType", 0)).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = themesPage(mine).getView().findViewById(a.keyboard.R.id.recycler_view);
        // 13 rows: titles at 0, 2 and 4, the custom card at 1, the downloaded card at 3 and
        // built-in cards at 5 to 12. The page fills asynchronously, so the wait also requires row
        // 5 to have a view holder.
        assertTrue(ContentServerRule.waitFor(() -> list.getAdapter().getItemCount() == 13
                && holderAt(list, 5) != null, 10000));
        // Custom, downloaded, then built-in themes, each under its title; the current one is marked.
        assertEquals(context().getString(a.keyboard.R.string.custom_themes), titleAt(list, 0));
        assertEquals(context().getString(a.keyboard.R.string.download_themes), titleAt(list, 2));
        assertEquals(context().getString(a.keyboard.R.string.default_themes), titleAt(list, 4));
        // With no theme chosen yet, the first built-in card (row 5) is the one marked, and the
        // downloaded card is not.
        assertEquals(View.VISIBLE, enabledImageAt(list, 5).getVisibility());
        assertEquals(View.GONE, enabledImageAt(list, 3).getVisibility());

        // The downloaded theme's package is missing: its card fetches it again.
        assertTrue(ContentServerRule.waitFor(() -> shadowOf(context()).peekNextStartedService() != null, 10000));
        // The downloaded card, finding its package gone, started a new download service; running
        // it brings the data file back.
        runStartedServices();
        assertTrue(data.isFile());

        // Tapping row 3 enables theme "101": the mark moves from row 5 to row 3, and the singleton
        // now reports that theme's id and text colour.
        holderAt(list, 3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, enabledImageAt(list, 3).getVisibility());
        assertEquals(View.GONE, enabledImageAt(list, 5).getVisibility());
        KeyboardTheme theme = KeyboardTheme.get();
        assertEquals("101", theme.themeId);
        assertEquals(0xFF880E4F, theme.keyTextColor);
        // The expected colour is read from the key_normal.png the served package was built from;
        // comparing its pixel (0,0) with colorOf's centre pixel holds only because the image is
        // one colour.
        Bitmap key = BitmapFactory.decodeStream(Files.newInputStream(new File(
                "stubs/standin-data/www.themes.example/static/packages/101/res/key_normal.png").toPath()));
        assertEquals(key.getPixel(0, 0), colorOf(theme.keyBackground, NORMAL));

        // Tapping the custom card switches to "skin1", whose skin.ini key colour then comes back
        // as the key background.
        holderAt(list, 1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0xFF224466, colorOf(KeyboardTheme.get().keyBackground, NORMAL));

        // Delete the downloaded theme from its card's menu: its files and its row go.
        holderAt(list, 3).itemView.findViewById(a.keyboard.R.id.menu_img).performClick();
        // The card's menu icon opened a PopupWindow; findListView digs its ListView out of the
        // content view, and item 0 is the delete entry.
        PopupWindow popup = shadowOf(context()).getLatestPopupWindow();
        ListView menu = findListView(popup.getContentView());
        menu.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(data.exists());
        assertFalse(ThemeFileUtils.getPreviewImageFile("101").exists());
        // From 13 rows to 12: only the downloaded card goes; its title row stays.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void zipThemeLoadsItsKeyBackgroundAndColoursFromItsPackage() throws IOException {
        // In theme "901", skin entries name kb.png, key.png and key_p.png, which writeZipTheme
        // fills with 0xFF778899, 0xFF112233 and 0xFF445566. Those are the key and keyboard colours
        // expected below, while the text and popup colours come straight from the ini text.
        writeZipTheme("901", "[Keyboard]\nBG_IMAGE=kb.png\n"
                + "[KeyBg_Default_Latin]\nBG_IMAGE=key.png\nBG_IMAGE_PRESSED=key_p.png\n"
                + "[TextStyle]\nCOLOR=#FF102030\nCOLOR_PRESSED=#FF405060\n"
                + "[General]\nPOPUP_BG_COLOR=#FF0000AA\n");

        ThemeManager.setEnabledTheme("901", context().getPackageName());
        KeyboardTheme theme = KeyboardTheme.get();

        assertEquals("901", theme.themeId);
        assertEquals(0xFF112233, colorOf(theme.keyBackground, NORMAL));
        assertEquals(0xFF445566, colorOf(theme.keyBackground, PRESSED));
        assertEquals(0xFF102030, theme.keyTextColors.normalColor);
        assertEquals(0xFF405060, theme.keyTextColors.pressedColor);
        assertEquals(0xFF0000AA, colorOf(theme.popupBackground, NORMAL));
        Drawable keyboard = theme.getKeyboardBackground();
        assertEquals(0xFF778899, colorOf(keyboard, NORMAL));
        // The keyboard background and the window background are separate Drawable objects.
        assertNotSame(keyboard, theme.getWindowBackground());
        // The second request is built again from the image copied out of the package.
        assertEquals(0xFF778899, colorOf(theme.getKeyboardBackground(), NORMAL));
        // After loading, the keyboard image has been copied out to its own file and the temporary
        // extraction folder for "901" is gone.
        assertTrue(ThemeFiles.getKeyboardBgFile("901").isFile());
        assertFalse(new File(StorageUtils.getThemeTempDir(), "901").exists());
    }

    @Test
    public void folderThemeLoadsItsSkinIniAndPhoneIni() throws IOException {
        // skin.ini sits in the 1080 subfolder while phone.ini and the sound it names sit at the
        // folder root, so soundFile resolves to dir/click.ogg.
        File dir = PathUtils.getThemeDir("myskin");
        File res = new File(dir, "1080");
        res.mkdirs();
        write(new File(res, "skin.ini"), "[Default_Default_KeyBg]\nBG_COLOR=#FF224466\nBG_COLOR_PRESSED=#FF88AACC\n"
                + "[Default_Default_InputMainBg]\nBG_COLOR=#FF010203\n"
                + "[Default_Default_KeyTextStyle]\nCOLOR=#FFFFEE00\n");
        write(new File(dir, "phone.ini"), "[Sound]\nDefault=click.ogg\n");
        // The sound file only has to exist; its content is never read here.
        write(new File(dir, "click.ogg"), "x");

        ThemeManager.setEnabledTheme("myskin", null);
        KeyboardTheme theme = KeyboardTheme.get();

        assertEquals(0xFF224466, colorOf(theme.keyBackground, NORMAL));
        assertEquals(0xFF88AACC, colorOf(theme.keyBackground, PRESSED));
        assertEquals(0xFFFFEE00, theme.keyTextColor);
        assertEquals(0xFF010203, theme.keyboardBgColor);
        assertEquals(new File(dir, "click.ogg"), theme.soundFile);
    }

    @Test
    public void builtInThemesLoadTheirOwnLook() {
        // Built-in ids need no files on disk; DefaultSkin keeps its key background as the keyBgRef
        // string rather than a drawable.
        ThemeManager.setEnabledTheme("DefaultSkin", null);
        KeyboardTheme theme = KeyboardTheme.get();
        assertEquals(Color.WHITE, theme.keyTextColor);
        assertEquals("n,16,18,20,24", theme.keyBgRef);

        // Each setEnabledTheme replaces the cached theme, so the get() that follows returns the
        // newly enabled id with its own colours.
        ThemeManager.setEnabledTheme("default-7", null);
        theme = KeyboardTheme.get();
        assertEquals("default-7", theme.themeId);
        assertEquals(0xFF2A8FB0, colorOf(theme.keyBackground, NORMAL));
        assertEquals(0xFF1E7998, colorOf(theme.keyBackground, PRESSED));
        assertEquals(0xFF0F4C5C, colorOf(theme.getKeyboardBackground(), NORMAL));

        ThemeManager.setEnabledTheme("default-8", null);
        theme = KeyboardTheme.get();
        assertEquals(0xFF303537, colorOf(theme.keyBackground, NORMAL));
        assertEquals(0xFFE6E6E6, theme.keyTextColor);
    }

    @Test
    public void brokenZipThemeFallsBackToTheStyleLookAndCleansUp() throws IOException {
        // The first load of "902" succeeds and yields the ini text colour; the package is then
        // overwritten with bytes that are not a zip.
        writeZipTheme("902", "[TextStyle]\nCOLOR=#FF102030\n");
        ThemeManager.setEnabledTheme("902", null);
        assertEquals(0xFF102030, KeyboardTheme.get().keyTextColor);
        // A damaged download; the keyboard loads its theme again after a release. A view's styled
        // attributes, the first unset, as inflating leaves them in the shared array pool.
        write(ThemeFileUtils.getThemeDataFile("902"), "not a zip");
        // Recycling this array before the reload puts it in the pool where the fallback's own
        // style lookup may get it, so contents left over from it would show up below as wrong
        // colours.
        context().obtainStyledAttributes(android.R.style.TextAppearance_Large,
                new int[] {android.R.attr.background, android.R.attr.textStyle}).recycle();
        // Without the release, get() would keep returning the theme built from the good package
        // and never meet the damaged file.
        KeyboardTheme.release();
        KeyboardTheme theme = KeyboardTheme.get();

        // The fallback reads the app's style defaults: the dark key set and black key text.
        Drawable darkKeys = theme.keyBackground;
        // The fallback is compared with the app's own dark key set in both states, not with fixed
        // numbers.
        assertEquals(colorOf(context().getDrawable(a.keyboard.R.drawable.dark_with_frame_key_bg_set), NORMAL),
                colorOf(darkKeys, NORMAL));
        assertEquals(colorOf(context().getDrawable(a.keyboard.R.drawable.dark_with_frame_key_bg_set), PRESSED),
                colorOf(darkKeys, PRESSED));
        assertEquals(Color.BLACK, theme.keyTextColor);
        // The temporary folder for "902" is removed even though loading failed.
        assertFalse(new File(StorageUtils.getThemeTempDir(), "902").exists());
    }

    /**
     * Returns the first LocalThemeFragment among Mine's fragments, and fails the test if there is
     * none.
     */
    private static Fragment themesPage(MineActivity mine) {
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocalThemeFragment) {
                return fragment;
            }
        }
        throw new AssertionError("Mine has no themes page");
    }

    /**
     * Pops each recorded service intent, builds DownloadService for it, sends one start command
     * and waits until the service stops itself. The loop repeats until no recorded intent is left.
     */
    private static void runStartedServices() {
        for (Intent intent; (intent = shadowOf(context()).getNextStartedService()) != null; ) {
            ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent);
            service.create().startCommand(0, 1);
            assertTrue(ContentServerRule.waitFor(() -> shadowOf(service.get()).isStoppedBySelf(), 10000));
        }
    }

    /** The card at a position, the list laid out tall enough for all (Mine's search box takes room when shown). */
    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        // A fresh measure and layout at 720x2560 fits all 13 rows; without it
        // findViewHolderForAdapterPosition returns null for rows that are not laid out yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String titleAt(RecyclerView list, int position) {
        // Only header rows have the title view read here; a row without it would throw a
        // NullPointerException.
        return ((TextView) holderAt(list, position).itemView.findViewById(a.keyboard.R.id.title))
                .getText().toString();
    }

    private static View enabledImageAt(RecyclerView list, int position) {
        return holderAt(list, position).itemView.findViewById(a.keyboard.R.id.enabled_image);
    }

    /**
     * Depth-first search through nested view groups, returning the first ListView found or null.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A theme zip as the keyboard reads it: phone at the root, res/skin and its images. */
    static void writeZipTheme(String id, String skin) throws IOException {
        // Writes straight to the theme's data file; try-with-resources closes the stream, which
        // finishes the zip so it can be read back.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(ThemeFileUtils.getThemeDataFile(id)))) {
            entry(zip, "phone", "[Flag]\nTimestamp=1\n".getBytes(StandardCharsets.UTF_8));
            entry(zip, "res/skin", skin.getBytes(StandardCharsets.UTF_8));
            entry(zip, "res/kb.png", png(0xFF778899));
            entry(zip, "res/key.png", png(0xFF112233));
            entry(zip, "res/key_p.png", png(0xFF445566));
        }
        // The preview image is written next to the package in the keyboard image's colour.
        Files.write(ThemeFileUtils.getPreviewImageFile(id).toPath(), png(0xFF778899));
    }

    /**
     * setState must come first so a state list chooses the item for that state before getCurrent
     * returns it. Bitmaps are sampled at the centre, which is pixel (2,2) for the 4x4 images made
     * here. A GradientDrawable yields its fill's default colour; any other drawable must be a
     * ColorDrawable or the cast throws, and null fails the assertion first.
     */
    static int colorOf(Drawable drawable, int[] state) {
        drawable.setState(state);
        Drawable current = drawable.getCurrent();
        if (current instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) current).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        if (current instanceof GradientDrawable) {
            return ((GradientDrawable) current).getColor().getDefaultColor();
        }
        assertNotNull(current);
        return ((ColorDrawable) current).getColor();
    }

    private static void entry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    /**
     * A 4x4 ARGB_8888 bitmap filled with one colour; PNG is lossless, so every decoded pixel
     * equals the colour given.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Parent folders are made first, so callers can write into theme folders that do not exist
     * yet.
     */
    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
