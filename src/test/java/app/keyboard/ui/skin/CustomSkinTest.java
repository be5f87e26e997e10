/*
 * Robolectric tests, with native graphics, of the custom-skin editor and its photo cropper.
 * openEditor reaches the editor as a user would, through the theme store's DIY card. pickAndCrop
 * hands back a red picked photo and returns the cropper's start for a result. start builds each
 * activity and records its controller so that tearDown can pause, stop and destroy them all, and
 * then reset Glide. Background work is awaited with waitAdvancingClock, which polls a condition
 * while advancing the main looper's clock.
 */
package app.keyboard.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.testing.ContentServerRule;
import app.keyboard.ui.MineActivity;
import app.keyboard.ui.theme.OnlineThemeTest;
import app.keyboard.ui.theme.ThemeFragment;

import com.android.inputmethod.common.addons.theme.KeyboardTheme;
import com.android.inputmethod.common.addons.theme.ThemeManager;
import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.FileUtils;
import com.android.inputmethod.common.utils.ImageSourceUtils;
import com.android.inputmethod.common.utils.ImageUtils;
import com.android.inputmethod.common.utils.StorageUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomSkinTest {
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * Holds every controller built here by start or by OnlineThemeTest.openStoreTab; tearDown
     * winds them down in insertion order.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> activity : activities) {
            activity.pause().stop().destroy();
        }
        // Runs after the activities are destroyed, so Glide's singleton and caches do not carry
        // over to the next test.
        Glide.tearDown();
    }

    /** DIY card → pick a photo → crop → Save: the skin is the enabled theme with that background, listed in Mine. */
    @Test
    public void pickedPhotoCroppedAndSavedBecomesTheEnabledListedSkin() {
        CustomSkinActivity editor = openEditor();
        ShadowActivity.IntentForResult crop = pickAndCrop(editor);
        SkinBgCropperActivity cropper = start(SkinBgCropperActivity.class, crop.intent);
        // The crop button is only pressed once the cropper's image view has a drawable, which
        // appears while the clock advances.
        assertTrue(waitAdvancingClock(() -> cropper.imageView.getDrawable() != null));
        cropper.findViewById(R.id.crop_ok).performClick();
        assertTrue(waitAdvancingClock(cropper::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        // The result intent names the cropped file under CopperImagePath, and that file must
        // exist.
        assertTrue(new File(result.getStringExtra("CopperImagePath")).isFile());

        // The current background is kept so the wait below can tell when the editor has replaced
        // it.
        Drawable preset = editor.keyboardView.inputMainBg;
        // Delivers the cropper's result to the editor, using the same intent that started the
        // cropper.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, result);
        // Pixel (0, 0) of the preview is red only if the red photo, rather than the preset, drew
        // it.
        assertTrue(waitAdvancingClock(() -> editor.keyboardView.inputMainBg != preset && editor.previewBitmap != null
                && editor.previewBitmap.getPixel(0, 0) == Color.RED));

        editor.findViewById(R.id.skin_save).performClick();
        CustomSkinDownloadDialog dialog = (CustomSkinDownloadDialog) ShadowDialog.getLatestDialog();
        View apply = dialog.findViewById(R.id.theme_download_apply);
        // Waits until the save dialog shows its apply button before pressing it.
        assertTrue(waitAdvancingClock(() -> apply.getVisibility() == View.VISIBLE));
        apply.performClick();
        assertTrue(waitAdvancingClock(editor::isFinishing));

        // The theme id is the last path segment of skinFilePath; both the current theme id and
        // KeyboardTheme.get must match it.
        String themeId = new File(editor.skinFilePath).getName();
        assertEquals(themeId, ThemeManager.getCurrentThemeId());
        KeyboardTheme theme = KeyboardTheme.get();
        assertEquals(themeId, theme.themeId);
        assertEquals("bg.png", theme.keyboardBgRef);
        // Decoding the saved background must give red at its centre, so the cropped photo is what
        // was written as bg.png.
        Bitmap background = ((BitmapDrawable) theme.getKeyboardBackground()).getBitmap();
        assertEquals(Color.RED, background.getPixel(background.getWidth() / 2, background.getHeight() / 2));

        MineActivity mine = start(MineActivity.class, new Intent().putExtra("currentType", 0));
        String custom = mine.getString(R.string.custom_themes);
        // Passes once any TextView in Mine's window shows the custom_themes title; findText lays
        // out lists so that their rows can be found.
        assertTrue(waitAdvancingClock(() -> findText(mine.getWindow().getDecorView(), custom)));
    }

    /** A save that can't be written (a file stands where the skins' folder goes): the toast, the loading view hidden again. */
    @Test
    public void failedSaveHidesTheLoadingViewAndKeepsTheEditor() throws Exception {
        CustomSkinActivity editor = openEditor();
        assertTrue(waitAdvancingClock(() -> editor.previewBitmap != null));
        // A plain file put where the skin folder goes makes the save fail.
        File skins = new File(StorageUtils.getRootDir(), "skin");
        FileUtils.deleteRecursive(skins);
        assertTrue(skins.createNewFile());
        editor.findViewById(R.id.skin_save).performClick();
        View apply = ShadowDialog.getLatestDialog().findViewById(R.id.theme_download_apply);
        assertTrue(waitAdvancingClock(() -> apply.getVisibility() == View.VISIBLE));
        apply.performClick();
        assertTrue(waitAdvancingClock(() -> editor.getString(R.string.failed).equals(ShadowToast.getTextOfLatestToast())));
        // After the failure toast, the loading view is INVISIBLE again and the editor stays open.
        assertEquals(View.INVISIBLE, editor.loadingView.getVisibility());
        assertFalse(editor.isFinishing());
    }

    /** Cancelling the crop returns RESULT_CANCELED and leaves the editor as it was. */
    @Test
    public void cancelledCropLeavesTheEditorUnchanged() {
        CustomSkinActivity editor = openEditor();
        assertTrue(waitAdvancingClock(() -> editor.previewBitmap != null));
        Drawable background = editor.keyboardView.inputMainBg;
        Bitmap preview = editor.previewBitmap;

        ShadowActivity.IntentForResult crop = pickAndCrop(editor);
        SkinBgCropperActivity cropper = start(SkinBgCropperActivity.class, crop.intent);
        cropper.findViewById(R.id.crop_cancel).performClick();
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_CANCELED, shadowOf(cropper).getResultIntent());
        // The condition is always false, so this just loops for 300 ms of wall time, advancing the
        // looper 100 ms per round, so that any delayed work has run before the checks.
        waitAdvancingClock(() -> false, 300);

        assertSame(background, editor.keyboardView.inputMainBg);
        assertSame(preview, editor.previewBitmap);
        // Cancelling started no further activity for a result, and Back then finishes the editor
        // without asking.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    /** A colour the user picks is an edit: Back asks before the skin is dropped. */
    @Test
    public void pickedColourIsKeptUntilTheUserLeaves() {
        CustomSkinActivity editor = openEditor();
        assertTrue(waitAdvancingClock(() -> editor.previewBitmap != null));
        waitAdvancingClock(() -> false, 300); // the photo's palette sets the picker: no edit
        // Page 1 of the pager holds the colour picker, which is measured and laid out by hand at
        // 720 x 48 so the touch x values fall inside it.
        editor.viewPager.setCurrentItem(1);
        ColorPickerView picker = editor.colorPicker;
        picker.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 720, 48);
        int before = picker.getColor();
        // Each entry is {action, x} at y = 24, the picker's vertical middle: DOWN at x = 100, then
        // MOVE and UP at x = 500.
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], 24, 0));
        }
        assertTrue(before != picker.getColor());
        editor.onBackPressed();
        // Back after an edit does not finish the editor; it shows a confirm dialog with
        // skin_exit_message.
        assertFalse(editor.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.skin_exit_message), shadowOf(dialog).getMessage().toString());
    }

    /** The locked preset asks for a rating; Cancel leaves the editor as it was. */
    @Test
    public void lockedPresetShowsTheRateDialog() {
        CustomSkinActivity editor = openEditor();
        Drawable background = editor.keyboardView.inputMainBg;
        editor.viewPager.findViewById(R.id.skin_preset_locked).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.rate_5_star_to_unlock), shadowOf(dialog).getMessage().toString());
        // After the positive button and up to 100 ms of waiting, the dialog is closed and the
        // background is still the same object.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitAdvancingClock(() -> false, 100);
        assertFalse(dialog.isShowing());
        assertSame(background, editor.keyboardView.inputMainBg);
    }

    @Test
    public void testColorOpensItsLayoutAndFinishes() {
        // TestColor must resolve from the manifest; create alone gives one content child and
        // leaves the activity finishing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestColor.class);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        TestColor activity = Robolectric.buildActivity(TestColor.class, intent).create().get();
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertTrue(activity.isFinishing());
    }

    /** The editor as a new user opens it: launcher -> main screen -> theme tab -> DIY card. */
    private CustomSkinActivity openEditor() {
        ThemeFragment store = OnlineThemeTest.openStoreTab(activities);
        RecyclerView list = store.getView().findViewById(R.id.recycler_view);
        View[] diy = new View[1];
        // The card is searched for again on each poll because the list fills while the clock
        // advances; the one-element array carries the found view out of the lambda.
        assertTrue(waitAdvancingClock(() -> (diy[0] = findDiyCard(list)) != null));
        ClickUtils.isFastClick(Integer.MIN_VALUE);
        diy[0].performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric also records the starts that led here as started for a result: forget them.
        while (shadowOf(store.getActivity()).getNextStartedActivityForResult() != null) {
            continue;
        }
        assertEquals(CustomSkinActivity.class.getName(), intent.getComponent().getClassName());
        return start(CustomSkinActivity.class, intent);
    }

    private static View findDiyCard(RecyclerView list) {
        // Lays the list out at 720 x 1280 so rows are attached as children, and returns the first
        // one with view type 4. A card outside that area is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 4) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps Photo, hands back a red image as the system picker would, and returns the cropper's start. */
    private static ShadowActivity.IntentForResult pickAndCrop(CustomSkinActivity editor) {
        editor.viewPager.findViewById(R.id.skin_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ImageSourceUtils.REQUEST_PICK_PHOTO, pick.requestCode);

        // Saves a 480 x 960 bitmap filled with red to the cache dir, and returns it as the pick's
        // data URI; later checks look for that red.
        Bitmap photo = Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(editor.getCacheDir(), "picked.png");
        assertTrue(ImageUtils.saveBitmap(photo, file));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The editor reacts to the picked photo by starting the cropper for a result.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SkinBgCropperActivity.class.getName(), crop.intent.getComponent().getClassName());
        return crop;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        activities.add(controller);
        T activity = controller.setup().visible().get();
        // Idles the main looper after setup so work posted during creation and resume has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text. Any RecyclerView
     * it meets is first laid out at 1080 x 1920 so its rows exist as children.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean waitAdvancingClock(BooleanSupplier condition) {
        // Uses a default timeout of 10000 ms of wall time.
        return waitAdvancingClock(condition, 10000);
    }

    /** Waits for background work while letting the main looper's clock run (animations, posts). */
    private static boolean waitAdvancingClock(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        // Each round checks the condition, then advances the looper clock 100 ms and sleeps 10 ms
        // so background threads can progress. It returns false on timeout or interrupt, which
        // callers either assert on or ignore.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }
}
