/*
 * Builds a skin in a CustomSkinParams object while a preview keyboard, a suggestion-strip preview
 * and a keys preview show it. The three option pages are plain views in a pager; their clicks all
 * come back to onClick, and the colour picker reports to onColorChanged. A photo goes through the
 * system picker, then SkinBgCropperActivity, then Glide into FileBgTarget, while the preset goes
 * through Glide into InputBgTarget. The edited flag decides whether leaving asks first, and a
 * local FINISH broadcast closes the editor from anywhere.
 */
package app.keyboard.ui.skin;

import app.keyboard.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.ImageSourceUtils;
import com.android.inputmethod.common.utils.dialog.ThemeDialogs;
import com.android.inputmethod.common.view.magicindicator.IndicatorBinder;
import com.android.inputmethod.common.view.magicindicator.MagicIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The custom skin editor: a keyboard preview over option tabs (background, key colour, key
 * sound). The background is a preset or a photo from the system picker, cut to the keyboard's
 * size by SkinBgCropperActivity; the key colour starts from the background's palette. Save makes
 * the skin, writes it as a folder theme and makes it the enabled theme.
 */
public class CustomSkinActivity extends AppCompatActivity implements View.OnClickListener,
        ColorPickerView.OnColorChangedListener {
    /**
     * Sent by cancelSkin and received by FinishReceiver, which is registered in onCreate and
     * removed in onDestroy.
     */
    static final String ACTION_FINISH = "app.keyboard.ui.skin.FINISH_CUSTOM_SKIN";
    /**
     * Request code for the cropper; the photo picker's code comes from ImageSourceUtils.
     */
    static final int REQUEST_CROP = 3;

    /**
     * previewWidth and previewHeight are half the screen wide and scaled to the keyboard's
     * proportions, set once in onCreate.
     */
    int previewWidth;
    int previewHeight;
    Bitmap previewBitmap;
    SkinKeyboardView keyboardView;
    SuggestionStripViewPreview stripPreview;
    TextView keysPreview;
    View loadingView;
    List<String> skinTabs;
    ViewPager viewPager;
    ColorPickerView colorPicker;
    CustomSkinParams customSkinParams;
    SkinLoader skinLoader;
    boolean applied;
    /**
     * Set by a preset background, a cropped photo, the click sound or a user colour drag. Once
     * true it stays true, and back then asks before leaving.
     */
    boolean edited;
    String skinFilePath;
    private SoundPool soundPool;
    /**
     * 0 means the click sound has not been loaded yet.
     */
    private int soundId;
    private FinishReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_skin);
        int screenWidth = DensityUtils.getScreenWidth(this);
        previewWidth = screenWidth / 2;
        // Multiplying before dividing keeps integer precision: a 1080 px screen and a 700 px
        // keyboard give a width of 540 and a height of 540*700/1080 = 350. max(1) keeps the height
        // positive when the result rounds down to 0.
        previewHeight = Math.max(1, previewWidth * getResources().getDimensionPixelSize(R.dimen.skin_keyboard_height) / screenWidth);

        keyboardView = findViewById(R.id.keyboard_view);
        stripPreview = findViewById(R.id.suggestion_strip_preview);
        keysPreview = findViewById(R.id.keys_preview);
        loadingView = findViewById(R.id.loading_view);
        viewPager = findViewById(R.id.skin_view_pager);
        findViewById(R.id.fl_back).setOnClickListener(this);
        findViewById(R.id.skin_save).setOnClickListener(this);

        LayoutInflater inflater = getLayoutInflater();
        // The pager is passed only for layout params; attachToRoot is false, so the pages are not
        // added here.
        View backgroundPage = inflater.inflate(R.layout.skin_page_background, viewPager, false);
        View buttonPage = inflater.inflate(R.layout.skin_page_button, viewPager, false);
        View soundPage = inflater.inflate(R.layout.skin_page_sound, viewPager, false);
        backgroundPage.findViewById(R.id.skin_pick_photo).setOnClickListener(this);
        backgroundPage.findViewById(R.id.skin_preset_default).setOnClickListener(this);
        backgroundPage.findViewById(R.id.skin_preset_locked).setOnClickListener(this);
        soundPage.findViewById(R.id.skin_sound_none).setOnClickListener(this);
        soundPage.findViewById(R.id.skin_sound_click).setOnClickListener(this);
        colorPicker = buttonPage.findViewById(R.id.color_picker);
        colorPicker.setOnColorChangedListener(this);

        // Titles are in page order: background, button, sound.
        skinTabs = Arrays.asList(getString(R.string.skin_tab_background), getString(R.string.skin_tab_button),
                getString(R.string.skin_tab_sound));
        viewPager.setAdapter(new SkinPagerAdapter(Arrays.asList(backgroundPage, buttonPage, soundPage)));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new NavigatorAdapter(this));
        MagicIndicator indicator = findViewById(R.id.skin_indicator);
        indicator.setNavigator(navigator);
        IndicatorBinder.bind(indicator, viewPager);

        customSkinParams = new CustomSkinParams();
        // The strip preview shares the params object the editor changes, and receives it before
        // its first applyTheme.
        stripPreview.setCustomSkinParams(customSkinParams);
        stripPreview.applyTheme();
        skinLoader = new SkinLoader(this);
        // With a single stream, at most one click sound plays at a time.
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        finishReceiver = new FinishReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));

        // The editor starts from the preset background.
        Drawable drawable = DrawableUtils.getDrawable(R.drawable.ic_custom_skin_default_keyboard_bg);
        // The preset is shown at once, and its scaled bitmap is made on a background thread by
        // BitmapScaleTask.
        keyboardView.setInputMainBg(drawable);
        BackgroundTasks.getInstance().getExecutor().execute(new BitmapScaleTask(this, drawable));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.skin_save:
                // Saving starts from this dialog rather than directly.
                new CustomSkinDownloadDialog(this).show();
                break;
            case R.id.skin_pick_photo:
                ImageSourceUtils.pickPhoto(this);
                break;
            case R.id.skin_preset_default:
                edited = true;
                // Loading the preset through Glide gives InputBgTarget a bitmap, unlike the
                // drawable shown at start.
                Glide.with(this).asBitmap().load(R.drawable.ic_custom_skin_default_keyboard_bg).into(new InputBgTarget(this));
                break;
            case R.id.skin_preset_locked:
                ThemeDialogs.showRateDialog(this);
                break;
            case R.id.skin_sound_none:
                customSkinParams.soundRes = 0;
                break;
            case R.id.skin_sound_click:
                edited = true;
                customSkinParams.soundRes = R.raw.skin_sound_click;
                // The first tap only starts a load, which SoundLoadListener is told about; later
                // taps play the loaded id directly.
                if (soundId == 0) {
                    soundId = soundPool.load(this, R.raw.skin_sound_click, 1);
                } else {
                    onSoundLoaded();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or one with no result intent, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ImageSourceUtils.REQUEST_PICK_PHOTO && data.getData() != null) {
            // The picked image's uri goes to the cropper, whose result comes back here under
            // REQUEST_CROP.
            startActivityForResult(new Intent(this, SkinBgCropperActivity.class).setData(data.getData()), REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP && data.getStringExtra("CopperImagePath") != null) {
            edited = true;
            File file = new File(data.getStringExtra("CopperImagePath"));
            Glide.with(this).asBitmap().load(file).into(new FileBgTarget(this, file));
        }
    }

    /** The bitmap the skin's preview is made of; its palette gives the key colour. */
    void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
        // Palette generates asynchronously, and PaletteListener gets the result, so the key colour
        // follows the bitmap a little later.
        Palette.from(bitmap).generate(new PaletteListener(this));
    }

    @Override
    public void onColorChanged(int color, boolean fromUser) {
        // OR-ing keeps a true flag: a palette colour set by code arrives with fromUser false and
        // marks nothing, while a drag marks the skin as edited.
        edited |= fromUser;
        stripPreview.setButtonColor(color);
        keysPreview.setTextColor(color);
    }

    void onSoundLoaded() {
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
    }

    /** Called when the made skin is taken: writes it off the UI thread, then ResultTask applies it. */
    void saveSkin() {
        // The loading view goes up before the task starts, and onBackPressed reads it to tell that
        // a save is running.
        loadingView.setVisibility(View.VISIBLE);
        // The saving dialog is shown now and handed to the task.
        BackgroundTasks.getInstance().getExecutor().execute(new SaveSkinTask(this, ThemeDialogs.showSavingDialog(this)));
    }

    /** Closes the editor wherever it is open. */
    static void cancelSkin() {
        // Static and sent through the application context, so any caller, such as a dialog
        // listener, reaches every registered FinishReceiver without holding an editor.
        LocalBroadcastManager.getInstance(AnyApplication.getInstance()).sendBroadcast(new Intent(ACTION_FINISH));
    }

    @Override
    public void onBackPressed() {
        if (!edited) {
            super.onBackPressed();
            return;
        }
        // While a save runs the loading view is up: leaving hides it.
        DialogInterface.OnClickListener leave = loadingView.getVisibility() == View.VISIBLE
                ? new HideAndFinishListener(this) : CancelSkinClickListener.INSTANCE;
        // Cancel only dismisses the dialog, and OK runs the listener chosen above.
        new AlertDialog.Builder(this)
                .setMessage(R.string.skin_exit_message)
                .setPositiveButton(R.string.ok, leave)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        // After release the pool and its loaded click sound can no longer be played.
        soundPool.release();
        super.onDestroy();
    }
}
