/*
 * Builds and holds the one keyboard look the input method draws with: key, popup and panel
 * backgrounds, text colours, tinted icons, key padding, typeface, sound and effect files, plus
 * layout ratios and gesture thresholds read from app resources. load finds the enabled theme
 * add-on, and loadTheme fills the shared instance from one of five sources: the built-in skin, a
 * numbered built-in variant, an extracted zip package of ini files, an installed folder of ini
 * files, or a style resource in a plugin context. Every source ends in finishLoading, which fills
 * the key backgrounds still null and derives icons, typeface, sound and effects from the chosen
 * colours. A caught failure in the skin, built-in, zip or folder branch falls back to
 * loadFromStyle with the current theme. Keyboard, window and candidate backgrounds are handed over
 * once from a cache, and later getter calls rebuild them from the theme source.
 */
package com.android.inputmethod.common.addons.theme;

import a.keyboard.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.data.ThemeExtra;
import com.android.inputmethod.common.utils.ColorPair;
import com.android.inputmethod.common.utils.ColorUtils;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.DrawableLoader;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.FileUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.utils.PathUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ShapeDrawables;
import com.android.inputmethod.common.utils.StorageUtils;
import com.android.inputmethod.common.utils.ThemeImages;
import com.android.inputmethod.common.utils.TypedArrayUtils;
import com.android.inputmethod.keyboard.internal.KeyIconIndex;
import com.android.inputmethod.keyboard.internal.KeyboardMetrics;
import com.android.inputmethod.latin.AudioAndHapticFeedbackManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.vivi.android.keyboard.theme.ThemeAssets;
import com.vivi.android.keyboard.themefiles.ThemeFiles;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;

import org.ini4j.Wini;

public final class KeyboardTheme {
    /**
     * Id of the add-on last loaded; loadTheme compares it with the requested add-on's id and
     * rebuilds only when they differ or this is empty, and the getters branch on it to pick how to
     * rebuild a background.
     */
    public String themeId = null;
    /**
     * Never assigned in this class; the folder-theme branch copies it into keyboardBgColor and
     * previewBgColor straight after ThemeImages.loadDrawable, which receives this instance, so it
     * holds whatever that helper leaves here.
     */
    public int themeRef;
    /**
     * The gesture thresholds are copied from KeyboardMetrics.DEFAULT in the constructor and no
     * loader in this class changes them, so every theme shares the same gesture tuning.
     */
    public int gestureStaticTimeThreshold;
    public float gestureFastMoveSpeedThreshold;
    public int gestureThresholdDecayDuration;
    public int gestureTimeThresholdFrom;
    public int gestureTimeThresholdTo;
    public float gestureDistanceThresholdFrom;
    public float gestureDistanceThresholdTo;
    public float gestureSamplingMinimumDistance;
    public int gestureRecognitionMinimumTime;
    public float gestureRecognitionSpeedThreshold;
    /**
     * Set after each reload, even when that load failed and fell back to a style; the background
     * getters read themeType, style ids and the zip/folder test from it.
     */
    public ThemeAddOn themeAddOn;
    /**
     * True only for zip themes whose phone ini has no Timestamp in its Flag section; finishLoading
     * then uses a fixed 50dp preview frame width instead of the preview width.
     */
    public boolean isCustomLayout;
    /**
     * Sound, font and effect files come only from a folder theme's phone.ini and are kept only
     * when they exist as files; every other source leaves them null.
     */
    public File soundFile;
    public File fontFile;
    public File effectFile;
    /**
     * Directory the ini-described images are resolved against: the located res dir inside the zip
     * extraction, or the "1080" subfolder of a folder theme.
     */
    public File themeResDir;
    /**
     * The one shared instance. load, get and loadTheme change or read it under the class lock,
     * while peek and release read and write it without that lock.
     */
    private static KeyboardTheme sInstance;

    /**
     * Plugin context used by readAttribute to resolve styles; set by loadFromStyle and by the
     * background getters for style themes.
     */
    public Context context;
    public Resources resources;
    public int keyboardBgColor;

    public Typeface typeface;
    public List<ThemeExtra> themeExtras;

    /**
     * Key icons by slot; slots are found through KeyIconIndex.INDEXES and the array is sized
     * KeyIconIndex.COUNT, so every slot value INDEXES returns must be below that count.
     */
    public Drawable[] iconDrawables;
    /**
     * Inner key padding; one Rect that loaders overwrite in place with set(), so anyone holding it
     * sees the new values after a reload.
     */
    public Rect padding;

    public int moreKeyTextColor;

    /**
     * The three cached backgrounds are one-shot hand-offs: the matching getter returns the cached
     * drawable once and nulls the field, so the next call builds a new drawable.
     */
    private Drawable cachedWindowBackground;
    private Drawable cachedKeyboardBackground;
    /**
     * Folder themes record the image reference found for the main background here; all other
     * sources leave it null through resetState.
     */
    public String keyboardBgRef;
    private Drawable cachedCandidateBackground;
    public String candidateBgRef;
    /**
     * Whole comma-separated reference list for a zip theme's candidate image; its first entry
     * names the file copied out of the archive, and getCandidateBackground passes the split list
     * to DrawableLoader.
     */
    private String candidateSuffixes;

    public Drawable commaKeyBackground;
    public Drawable keyBackground;

    public Drawable keyBackgroundFallback;
    public Drawable funcKeyBackground;
    public Drawable spaceKeyBackground;
    public Drawable enterKeyBackground;
    public Drawable deleteKeyBackground;
    public Drawable shiftKeyBackground;
    public Drawable symbolShiftKeyBackground;
    public Drawable toSymbolKeyBackground;

    /**
     * Each Ref/RefAlt pair stores the tempRef/tempExtra values read after that key's background
     * was loaded from a folder theme; other sources clear them or set fixed values.
     */
    public String defaultKeyRef;
    public String defaultKeyRefAlt;
    public String keyBgRef;
    public String keyBgRefAlt;
    public String funcKeyBgRef;
    public String funcKeyBgRefAlt;
    public String spaceKeyBgRef;
    public String spaceKeyBgRefAlt;
    public String enterKeyRef;
    public String enterKeyRefAlt;
    public String deleteKeyRef;
    public String deleteKeyRefAlt;
    public String shiftKeyRef;
    public String shiftKeyRefAlt;
    public String symbolShiftKeyRef;
    public String symbolShiftKeyRefAlt;
    public String toSymbolKeyBgRef;
    public String toSymbolKeyBgRefAlt;
    public String previewBgRef;
    public int previewBgColor;

    /**
     * Scratch outputs of the ThemeImages load helpers, which receive this instance: loaders null
     * them before each call and read them right after, so a value from the previous section is
     * never mistaken for the current one.
     */
    public String tempRef;
    public String tempExtra;
    /**
     * Suggestion text colour list built by finishLoading from suggestionNormalTextColor and its
     * secondary colour.
     */
    public ColorStateList colorStateList;

    public Drawable candidateDivider;
    public Drawable settingIndicator;
    public Drawable searchIcon;
    public Drawable themeIcon;
    public Drawable optionIcon;
    public Drawable hideIcon;
    public Drawable selectorIcon;
    public Drawable clearIcon;
    public Drawable drawboardIcon;
    public Drawable h5GameIcon;

    /**
     * Both enter icon colours come from the colour pair last passed to setEnterIcons: the plain
     * one is its normal colour, the shadow is that colour's secondary.
     */
    public int enterIconShadowColor;
    public int enterIconColor;

    /**
     * Field initializers further down run before this body and read app resources, so the
     * application instance must exist before the first instance is built.
     */
    private KeyboardTheme() {
        iconDrawables = new Drawable[KeyIconIndex.COUNT];
        padding = new Rect();

        gestureStaticTimeThreshold = KeyboardMetrics.DEFAULT.staticTimeThreshold;
        gestureFastMoveSpeedThreshold = KeyboardMetrics.DEFAULT.fastMoveSpeedThreshold;
        gestureThresholdDecayDuration = KeyboardMetrics.DEFAULT.thresholdDecayDuration;
        gestureTimeThresholdFrom = KeyboardMetrics.DEFAULT.timeThresholdFrom;
        gestureTimeThresholdTo = KeyboardMetrics.DEFAULT.timeThresholdTo;
        gestureDistanceThresholdFrom = KeyboardMetrics.DEFAULT.distanceThresholdFrom;
        gestureDistanceThresholdTo = KeyboardMetrics.DEFAULT.distanceThresholdTo;
        gestureSamplingMinimumDistance = KeyboardMetrics.DEFAULT.samplingMinimumDistance;
        gestureRecognitionMinimumTime = KeyboardMetrics.DEFAULT.recognitionMinimumTime;
        gestureRecognitionSpeedThreshold = KeyboardMetrics.DEFAULT.recognitionSpeedThreshold;
        // These three slots are filled only here, once per instance, so they keep the same icons
        // across theme reloads while finishLoading and the icon setters rewrite the other slots.
        int tmpId = KeyIconIndex.INDEXES.get(30);
        iconDrawables[tmpId] = DrawableUtils.getDrawable(R.drawable.ic_dark_with_frame_theme_tab);

        tmpId = KeyIconIndex.INDEXES.get(28);
        iconDrawables[tmpId] = DrawableUtils.getDrawable(R.drawable.transparent);
        tmpId = KeyIconIndex.INDEXES.get(29);
        iconDrawables[tmpId] = DrawableUtils.getDrawable(R.drawable.transparent);
    }

    /**
     * Clears theme-specific files, refs and cached backgrounds before a built-in or style theme is
     * applied.
     * It does not touch text colors, popup backgrounds, keyBackground or padding, so every caller
     * must set those itself.
     */
    private void resetState() {
        isCustomLayout = false;
        soundFile = null;
        fontFile = null;
        effectFile = null;
        resources = AnyApplication.getInstance().getResources();
        keyboardBgRef = null;
        keyboardBgColor = 0;
        candidateBgRef = null;
        keyBgRef = null;
        keyBgRefAlt = null;
        commaKeyBackground = null;
        defaultKeyRef = null;
        defaultKeyRefAlt = null;
        keyBackgroundFallback = null;
        funcKeyBackground = null;
        funcKeyBgRef = null;
        funcKeyBgRefAlt = null;
        spaceKeyBackground = null;
        spaceKeyBgRef = null;
        spaceKeyBgRefAlt = null;
        enterKeyBackground = null;
        enterKeyRef = null;
        enterKeyRefAlt = null;
        deleteKeyBackground = null;
        deleteKeyRef = null;
        deleteKeyRefAlt = null;
        shiftKeyBackground = null;
        shiftKeyRef = null;
        shiftKeyRefAlt = null;
        symbolShiftKeyBackground = null;
        symbolShiftKeyRef = null;
        symbolShiftKeyRefAlt = null;
        toSymbolKeyBackground = null;
        toSymbolKeyBgRef = null;
        toSymbolKeyBgRefAlt = null;
        previewBgRef = null;
        previewBgColor = 0;
        cachedKeyboardBackground = null;
        cachedCandidateBackground = null;
    }

    /**
     * Function-style keys get the default function background; funcKeyBackground,
     * spaceKeyBackground and commaKeyBackground stay null from resetState, so finishLoading sets
     * funcKey to keyBackground and space and comma to that too, making them look like letter keys
     * while enter, delete, shift and the symbol keys keep the function look.
     */
    private void applyDefaultKeyBackgrounds() {
        keyBackground = ThemeImages.defaultKeyBackground();
        keyBackgroundFallback = ThemeImages.defaultFunctionKeyBackground();
        enterKeyBackground = keyBackgroundFallback;
        deleteKeyBackground = keyBackgroundFallback;
        shiftKeyBackground = keyBackgroundFallback;
        symbolShiftKeyBackground = keyBackgroundFallback;
        toSymbolKeyBackground = keyBackgroundFallback;
        cachedWindowBackground = DrawableUtils.getDrawable(R.drawable.transparent);
        // Same spacing as the built-in skin: 2.5dp sideways and 5.5dp vertically, for example 5 px
        // and 11 px at 2x density.
        int hPadding = DensityUtils.dpToPx(2.5f);
        int vPadding = DensityUtils.dpToPx(5.5f);
        padding.set(hPadding, vPadding, hPadding, vPadding);
    }

    @NonNull
    public static synchronized KeyboardTheme load() {
        ThemeAddOn addOn = ThemeManager.findTheme(
                ContextUtils.getContext(),
                PreferenceStore.getInstance().getString("vivi_keyboard_theme_enabled_pkg", "a.keyboard")
        );
        return loadTheme(addOn == null ? ThemeManager.getCurrentTheme() : addOn);
    }

    @NonNull
    public static synchronized KeyboardTheme get() {
        KeyboardTheme instance = sInstance;
        if (instance == null) {
            return load();
        }
        return instance;
    }

    @NonNull
    private static synchronized KeyboardTheme loadTheme(ThemeAddOn addOn) {
        if (sInstance == null) {
            sInstance = new KeyboardTheme();
        }
        if (addOn != null
                && (TextUtils.isEmpty(sInstance.themeId) || !sInstance.themeId.equals(addOn.themeId))) {
            sInstance.themeId = addOn.themeId;
            // The built-in skin sets every field itself instead of calling resetState: default key
            // and function backgrounds, default-shape popups, white key text and black popup text,
            // then finishLoading fills icons and derived colours.
            if ("DefaultSkin".equals(sInstance.themeId)) {
                try {
                    sInstance.isCustomLayout = false;
                    sInstance.soundFile = null;
                    sInstance.fontFile = null;
                    sInstance.effectFile = null;
                    sInstance.resources = AnyApplication.getInstance().getResources();

                    sInstance.cachedWindowBackground = DrawableUtils.getDrawable(R.drawable.transparent);
                    sInstance.cachedKeyboardBackground = null;
                    sInstance.keyboardBgRef = null;
                    // A transparent candidate strip is cached here, so the first
                    // getCandidateBackground call returns this same drawable; later calls build
                    // another transparent one.
                    sInstance.cachedCandidateBackground = new ColorDrawable(Color.TRANSPARENT);
                    sInstance.candidateBgRef = null;
                    sInstance.keyBackground = ThemeImages.defaultKeyBackground();
                    sInstance.commaKeyBackground = sInstance.keyBackground;
                    sInstance.spaceKeyBackground = sInstance.keyBackground;
                    sInstance.keyBgRef = "n,16,18,20,24";
                    sInstance.keyBgRefAlt = sInstance.keyBgRef;
                    sInstance.funcKeyBackground = ThemeImages.defaultFunctionKeyBackground();
                    sInstance.keyBackgroundFallback = sInstance.funcKeyBackground;
                    sInstance.enterKeyBackground = sInstance.funcKeyBackground;
                    sInstance.deleteKeyBackground = sInstance.funcKeyBackground;
                    sInstance.shiftKeyBackground = sInstance.funcKeyBackground;
                    sInstance.symbolShiftKeyBackground = sInstance.funcKeyBackground;
                    sInstance.toSymbolKeyBackground = sInstance.funcKeyBackground;
                    sInstance.funcKeyBgRef = sInstance.keyBgRef;
                    sInstance.funcKeyBgRefAlt = sInstance.keyBgRef;
                    sInstance.defaultKeyRef = null;
                    sInstance.defaultKeyRefAlt = null;
                    sInstance.spaceKeyBgRef = null;
                    sInstance.spaceKeyBgRefAlt = null;
                    sInstance.enterKeyRef = null;
                    sInstance.enterKeyRefAlt = null;
                    sInstance.deleteKeyRef = null;
                    sInstance.deleteKeyRefAlt = null;
                    sInstance.shiftKeyRef = null;
                    sInstance.shiftKeyRefAlt = null;
                    sInstance.symbolShiftKeyRef = null;
                    sInstance.symbolShiftKeyRefAlt = null;
                    sInstance.toSymbolKeyBgRef = null;
                    sInstance.toSymbolKeyBgRefAlt = null;
                    sInstance.keyPreviewBackground = ShapeDrawables.createDefault();
                    sInstance.previewBgRef = null;
                    sInstance.previewBgColor = Color.WHITE;
                    sInstance.popupBackground = ShapeDrawables.createDefault();
                    sInstance.popupOuterBackground = ShapeDrawables.createDefault();
                    sInstance.floatingKeyBackground = ShapeDrawables.createDefault();

                    int donorColor;
                    // The test runs on a constant colour, so every load takes the same branch; the
                    // result is a 0x33-alpha overlay used for the pressed more-key and the hint
                    // background.
                    if (ColorUtils.isLightColor(Color.WHITE)) {
                        donorColor = 0x33000000;
                    } else {
                        donorColor = 0x33ffffff;
                    }
                    sInstance.moreKeyBackground = DrawableUtils.createStateList(
                            DrawableUtils.getDrawable(R.drawable.transparent), new ColorDrawable(donorColor)
                    );
                    sInstance.moreKeyHintBackground = new ColorDrawable(donorColor);

                    sInstance.popupFrameBackground = new ColorDrawable(Color.WHITE);
                    sInstance.keyTextColors = new ColorPair(Color.WHITE, Color.WHITE);
                    // One normal colour is spread over key, digit, function and suggestion text,
                    // so any change to keyTextColors here recolours all of them.
                    int keyColor = sInstance.keyTextColors.normalColor;
                    sInstance.keyTextColor = keyColor;
                    sInstance.digitTextColor = keyColor;
                    sInstance.symbolTextColors = sInstance.keyTextColors;
                    sInstance.funcKeyTextColor = keyColor;
                    sInstance.funcKeyTextColors = sInstance.keyTextColors;
                    sInstance.spaceTextColors = sInstance.keyTextColors;
                    sInstance.suggestionNormalTextColor = keyColor;
                    sInstance.suggestionRecommendedTextColor = keyColor;
                    sInstance.moreKeyTextColor = Color.BLACK;
                    sInstance.previewTextColor = Color.BLACK;  // 按键预览气泡文字颜色
                    sInstance.moreKeyTextColors = new ColorPair(sInstance.previewTextColor, sInstance.previewTextColor);

                    int hPadding = DensityUtils.dpToPx(2.5f);
                    int vPadding = DensityUtils.dpToPx(5.5f);
                    sInstance.padding.set(hPadding, vPadding, hPadding, vPadding);
                    sInstance.finishLoading();
                } catch (Exception e) {
                    sInstance.logError(e);
                }
            } else if (sInstance.themeId.startsWith("default-")) {
                try {
                    // themeType selects the built-in variant, and any value without its own case gets
                    // the light look of the default case. getKeyboardBackground and
                    // getCandidateBackground switch on the same index and must stay in step with
                    // these cases.
                    switch (addOn.themeType) {
                        case 2: {
                            sInstance.resetState();
                            sInstance.applyDefaultKeyBackgrounds();
                            float radius = DensityUtils.dpToPx(AnyApplication.getInstance(), 4.0f);
                            sInstance.setPopupBackgrounds(Color.WHITE, radius);
                            sInstance.moreKeyBackground = DrawableUtils.createStateList(
                                    DrawableUtils.getDrawable(R.drawable.transparent),
                                    ShapeDrawables.createRoundRect(0xff00f7ff, radius)
                            );
                            // The hint and the first pressed more-key background use one accent
                            // colour; the next statement replaces moreKeyBackground with a second
                            // accent, so only the hint keeps the first.
                            sInstance.moreKeyHintBackground = ShapeDrawables.createRect(0xff00f7ff); // 次选浮动按键背景
                            sInstance.moreKeyBackground = DrawableUtils.createStateList(
                                    DrawableUtils.getDrawable(R.drawable.transparent),
                                    ShapeDrawables.createRoundRect(0xff8760ff, radius)
                            );
                            // setKeyTextColors must run before the more-key colours below, and
                            // before any per-role override, since it assigns every text role in
                            // one go.
                            sInstance.setKeyTextColors(Color.WHITE, Color.WHITE);
                            // The accent colour is reused for more-key and preview text so popups
                            // match the pressed more-key background.
                            sInstance.moreKeyTextColor = 0xff8700ff;
                            sInstance.previewTextColor = 0xff8700ff;  // 按键预览气泡文字颜色
                            sInstance.moreKeyTextColors = new ColorPair(0xff8700ff, Color.WHITE);  // 次选按键文字颜色
                            sInstance.finishLoading();
                            break;
                        }
                        case 3: {
                            sInstance.resetState();
                            sInstance.applyDefaultKeyBackgrounds();
                            float radius = DensityUtils.dpToPx(AnyApplication.getInstance(), 4.0f);
                            sInstance.setPopupBackgrounds(Color.WHITE, radius);
                            sInstance.moreKeyBackground = DrawableUtils.createStateList(
                                    DrawableUtils.getDrawable(R.drawable.transparent),
                                    ShapeDrawables.createRoundRect(0xffa314ca, radius)
                            );
                            sInstance.moreKeyHintBackground = ShapeDrawables.createRect(0xffa314ca); // 次选浮动按键背景
                            sInstance.setKeyTextColors(Color.WHITE, Color.WHITE);
                            sInstance.moreKeyTextColor = 0xffa314ca;
                            sInstance.previewTextColor = 0xffa314ca; // 按键预览气泡文字颜色
                            sInstance.moreKeyTextColors = new ColorPair(0xffa314ca, Color.WHITE); // 次选按键文字颜色
                            sInstance.finishLoading();
                            break;
                        }
                        case 4: {
                            sInstance.resetState();
                            sInstance.applyDefaultKeyBackgrounds();
                            float radius = DensityUtils.dpToPx(AnyApplication.getInstance(), 4.0f);
                            sInstance.setPopupBackgrounds(Color.WHITE, radius);
                            sInstance.moreKeyBackground = DrawableUtils.createStateList(
                                    DrawableUtils.getDrawable(R.drawable.transparent),
                                    ShapeDrawables.createRoundRect(0xfffece01, radius));
                            sInstance.moreKeyHintBackground = ShapeDrawables.createRect(0xfffece01); // 次选浮动按键背景
                            sInstance.setKeyTextColors(Color.WHITE, Color.WHITE);
                            sInstance.moreKeyTextColor = 0xfffece01;
                            sInstance.previewTextColor = 0xfffece01; // 按键预览气泡文字颜色
                            sInstance.moreKeyTextColors = new ColorPair(0xfffece01, Color.WHITE); // 次选按键文字颜色
                            sInstance.finishLoading();
                            break;
                        }
                        case 5: {
                            sInstance.resetState();
                            sInstance.applyDefaultKeyBackgrounds();
                            float radius = DensityUtils.dpToPx(AnyApplication.getInstance(), 4.0f);
                            sInstance.setPopupBackgrounds(Color.WHITE, radius);
                            sInstance.moreKeyBackground = DrawableUtils.createStateList(
                                    DrawableUtils.getDrawable(R.drawable.transparent),
                                    ShapeDrawables.createRoundRect(0xff2250ff, radius)
                            );
                            sInstance.moreKeyHintBackground = ShapeDrawables.createRect(0xff2250ff); // 次选浮动按键背景
                            sInstance.setKeyTextColors(Color.WHITE, Color.WHITE);
                            // These overrides come after setKeyTextColors on purpose;
                            // setKeyTextColors makes function, symbol and space text share
                            // keyTextColors, and this replaces that shared pair with a
                            // single-colour one.
                            sInstance.funcKeyTextColors = new ColorPair(Color.WHITE);  // 功能键文字颜色
                            sInstance.symbolTextColors = sInstance.funcKeyTextColors;  // 符号键文字颜色
                            sInstance.spaceTextColors = sInstance.funcKeyTextColors;   // 空格键文字颜色
                            sInstance.moreKeyTextColor = 0xff2250ff;
                            sInstance.previewTextColor = 0xff2250ff; // 按键预览气泡文字颜色
                            sInstance.moreKeyTextColors = new ColorPair(0xff2250ff, Color.WHITE); // 次选按键文字颜色
                            sInstance.finishLoading();
                            break;
                        }
                        case 6: {
                            sInstance.resetState();
                            sInstance.applyDefaultKeyBackgrounds();
                            float radius = DensityUtils.dpToPx(AnyApplication.getInstance(), 4.0f);
                            sInstance.setPopupBackgrounds(Color.WHITE, radius);
                            sInstance.moreKeyBackground = DrawableUtils.createStateList(
                                    DrawableUtils.getDrawable(R.drawable.transparent),
                                    ShapeDrawables.createRoundRect(0xffff2626, radius)
                            );
                            sInstance.moreKeyHintBackground = ShapeDrawables.createRect(0xffff2626); // 次选浮动按键背景
                            sInstance.setKeyTextColors(Color.WHITE, Color.WHITE);
                            sInstance.moreKeyTextColor = 0xffff2626;
                            sInstance.previewTextColor = 0xffff2626; // 按键预览气泡文字颜色
                            sInstance.moreKeyTextColors = new ColorPair(0xffff2626, Color.WHITE); // 次选按键文字颜色
                            sInstance.finishLoading();
                            break;
                        }
                        // Unlike cases 2 to 6, this case and the ones after it skip
                        // applyDefaultKeyBackgrounds: enter, delete, shift and symbol backgrounds
                        // stay null and finishLoading sets them to funcKeyBackground, and padding
                        // is the tighter 1dp by 3dp.
                        case 7: {
                            sInstance.resetState();
                            float radius = DensityUtils.dpToPx(4.0f);
                            sInstance.keyBackground = DrawableUtils.createStateListFromRes(
                                    R.drawable.ic_default_theme_2_key_bg_normal,
                                    R.drawable.ic_default_theme_2_key_bg_pressed
                            );
                            // Space and comma share the letter-key drawable object.
                            sInstance.spaceKeyBackground = sInstance.commaKeyBackground = sInstance.keyBackground;
                            sInstance.funcKeyBackground = DrawableUtils.createStateListFromRes(
                                    R.drawable.ic_default_theme_2_function_key_bg_normal,
                                    R.drawable.ic_default_theme_2_function_key_bg_pressed
                            );
                            sInstance.keyBackgroundFallback = sInstance.funcKeyBackground;
                            sInstance.setPopupBackgrounds(0xff1e7998, radius);
                            sInstance.moreKeyBackground = DrawableUtils.createStateList(
                                    DrawableUtils.getDrawable(R.drawable.transparent),
                                    ShapeDrawables.createRoundRect(Color.WHITE, radius)
                            );
                            sInstance.moreKeyHintBackground = ShapeDrawables.createRect(Color.WHITE); // 次选浮动按键背景
                            sInstance.setKeyTextColors(Color.WHITE, Color.WHITE);
                            sInstance.moreKeyTextColor = Color.WHITE;
                            sInstance.previewTextColor = Color.WHITE;    // 按键预览气泡文字颜色
                            sInstance.moreKeyTextColors = new ColorPair(Color.BLACK, Color.BLACK); // 次选按键文字颜色
                            int hPadding = DensityUtils.dpToPx(1.0f);
                            int vPadding = DensityUtils.dpToPx(3.0f);
                            sInstance.padding.set(hPadding, vPadding, hPadding, vPadding);
                            sInstance.finishLoading();
                            break;
                        }
                        case 8: {
                            // Dark theme built entirely from round-rect shapes: a shared pressed
                            // colour, and slightly different normal greys for letters, space and
                            // function keys, all with a 4dp corner.
                            int normalColor = 0xff303537;
                            int pressedColor = 0xff43484a;
                            sInstance.resetState();
                            float radius = DensityUtils.dpToPx(4.0f);
                            sInstance.keyBackground = DrawableUtils.createStateList(
                                    ShapeDrawables.createRoundRect(normalColor, radius),
                                    ShapeDrawables.createRoundRect(pressedColor, radius)
                            );
                            sInstance.spaceKeyBackground = DrawableUtils.createStateList(
                                    ShapeDrawables.createRoundRect(0xff323232, radius),
                                    ShapeDrawables.createRoundRect(pressedColor, radius)
                            );
                            sInstance.funcKeyBackground = DrawableUtils.createStateList(
                                    ShapeDrawables.createRoundRect(0xff242729, radius),
                                    ShapeDrawables.createRoundRect(pressedColor, radius)
                            );
                            // Comma and the fallback slot take the function look rather than the
                            // letter look.
                            sInstance.commaKeyBackground = sInstance.keyBackgroundFallback = sInstance.funcKeyBackground;
                            sInstance.setPopupBackgrounds(pressedColor, radius);
                            sInstance.moreKeyBackground = DrawableUtils.createStateList(
                                    DrawableUtils.getDrawable(R.drawable.transparent),
                                    ShapeDrawables.createRoundRect(0xff242729, radius)
                            );
                            sInstance.moreKeyHintBackground = ShapeDrawables.createRect(Color.WHITE); // 次选浮动按键背景
                            int normalTextColor = 0xffe6e6e6;
                            int pressedTextColor = 0xff23d7d2;
                            sInstance.setKeyTextColors(normalTextColor, pressedTextColor);
                            // Symbol and function text swap the pair: the teal colour is shown
                            // normally and the light grey when pressed, the reverse of letter
                            // keys.
                            sInstance.symbolTextColors = sInstance.funcKeyTextColors
                                    = new ColorPair(pressedTextColor, normalTextColor);

                            sInstance.moreKeyTextColor = Color.WHITE;
                            sInstance.previewTextColor = Color.WHITE;    // 按键预览气泡文字颜色
                            sInstance.moreKeyTextColors = new ColorPair(Color.WHITE, pressedTextColor); // 次选按键文字颜色

                            // Written after setKeyTextColors, which had set both suggestion
                            // colours to the normal text colour; the recommended suggestion now
                            // gets the teal accent.
                            sInstance.suggestionRecommendedTextColor = pressedTextColor;
                            sInstance.suggestionNormalTextColor = normalTextColor;

                            int hPadding = DensityUtils.dpToPx(1.0f);
                            int vPadding = DensityUtils.dpToPx(3.0f);
                            sInstance.padding.set(hPadding, vPadding, hPadding, vPadding);
                            sInstance.finishLoading();
                            break;
                        }
                        // Any themeType without its own case lands here: resource images for
                        // letter, space and function keys, dark grey text, and a blue accent for
                        // popups.
                        default: {
                            sInstance.resetState();
                            float radius = DensityUtils.dpToPx(4.0f);
                            sInstance.keyBackground = DrawableUtils.createStateListFromRes(
                                    R.drawable.ic_default_theme_1_key_bg_normal,
                                    R.drawable.ic_default_theme_1_key_bg_pressed
                            );
                            sInstance.commaKeyBackground = sInstance.keyBackground;
                            sInstance.spaceKeyBackground = DrawableUtils.createStateListFromRes(
                                    R.drawable.ic_default_theme_1_spacebar_key_bg_normal,
                                    R.drawable.ic_default_theme_1_spacebar_key_bg_pressed
                            );
                            sInstance.funcKeyBackground = DrawableUtils.createStateListFromRes(
                                    R.drawable.ic_default_theme_1_function_key_bg_normal,
                                    R.drawable.ic_default_theme_1_function_key_bg_pressed
                            );
                            sInstance.keyBackgroundFallback = sInstance.funcKeyBackground;
                            sInstance.setPopupBackgrounds(Color.WHITE, radius);
                            sInstance.moreKeyBackground = DrawableUtils.createStateList(
                                    DrawableUtils.getDrawable(R.drawable.transparent),
                                    ShapeDrawables.createRoundRect(0xff4266f9, radius)
                            );
                            sInstance.moreKeyHintBackground = ShapeDrawables.createRect(0xff4266f9); // 次选浮动按键背景

                            // Function, symbol and space text then get their own one-colour pairs,
                            // overriding the shared pair set by setKeyTextColors.
                            sInstance.setKeyTextColors(0xff494949, 0xff494949);
                            sInstance.funcKeyTextColors = new ColorPair(0xff2a2a2a);
                            sInstance.symbolTextColors = new ColorPair(Color.BLACK);
                            sInstance.spaceTextColors = new ColorPair(Color.BLACK);
                            sInstance.suggestionRecommendedTextColor = 0xff777777;
                            sInstance.suggestionNormalTextColor = 0xff777777;
                            sInstance.moreKeyTextColor = 0xff4266f9;
                            sInstance.previewTextColor = 0xff4266f9;    // 按键预览气泡文字颜色
                            sInstance.moreKeyTextColors = new ColorPair(0xff4266f9, Color.WHITE); // 次选按键文字颜色
                            int hPadding = DensityUtils.dpToPx(1.0f);
                            int vPadding = DensityUtils.dpToPx(3.0f);
                            sInstance.padding.set(hPadding, vPadding, hPadding, vPadding);
                            sInstance.finishLoading();
                            break;
                        }
                    }

                } catch (Exception e) {
                    sInstance.logError(e);
                }
            } else if (addOn.isZipTheme()) {
                String themeName = addOn.themeId;
                File themeZipFile = ThemeFiles.getThemeFile(themeName);
                File destDir = new File(StorageUtils.getThemeTempDir(), themeName);
                String zipComment = null;
                try {
                    // Deleting first gives a clean extraction; the mkdirs check then throws if the
                    // directory still cannot be made.
                    if (destDir.exists()) {
                        FileUtils.deleteRecursive(destDir);
                    }
                    if (!destDir.isDirectory() && !destDir.mkdirs()) {
                        throw new IOException("Can't make theme dir: " + destDir.getPath());
                    }
                    ZipFile zipFile = new ZipFile(themeZipFile);
                    // When the archive carries a comment, a password derived from it by
                    // DrawableUtils is set before extraction; without a comment the archive is
                    // extracted as is.
                    zipComment = zipFile.getComment();
                    if (zipComment != null) {
                        // Get Pwd
                        zipFile.setPassword(DrawableUtils.decodeZipPassword(zipComment));
                    }
                    zipFile.extractAll(destDir.getPath());
                    // Each failure below logs the archive comment before throwing, and the catch
                    // logs it again before falling back to a style theme.
                    if (!destDir.exists()) {
                        LogUtils.log("Get zipp=" + zipComment);
                        throw new IOException("Can't find the theme dir: " + destDir.getPath());
                    }
                    // The resource folder is searched for inside the extraction, so its depth in
                    // the archive may vary.
                    sInstance.themeResDir = ThemeImages.findResDir(destDir);
                    if (sInstance.themeResDir == null) {
                        LogUtils.log("Get zipp=" + zipComment);
                        throw new IOException("Theme res dir is null");
                    }
                    if (!sInstance.themeResDir.exists()) {
                        LogUtils.log("Get zipp=" + zipComment);
                        throw new IOException("Can't find the theme res dir: "
                                + sInstance.themeResDir.getPath());
                    }

                    File phoneIni = new File(destDir, "phone");
                    // The phone ini sits at the extraction root, not in the res dir; a missing
                    // Timestamp in its Flag section marks the theme as a custom layout.
                    sInstance.isCustomLayout = new Wini(phoneIni).get("Flag", "Timestamp") == null;

                    sInstance.soundFile = null;
                    sInstance.fontFile = null;
                    sInstance.effectFile = null;

                    // Get theme params
                    File iniFile = new File(sInstance.themeResDir, "skin");
                    if (!iniFile.exists()) {
                        LogUtils.log("Get zipp=" + zipComment);
                        throw new IOException("Can't find the theme skin ini file:" + iniFile);
                    }
                    Wini wini = new Wini(iniFile);
                    sInstance.resources = AnyApplication.getInstance().getResources();
                    sInstance.tempRef = null;
                    // The image used for the window comes from the Keyboard section with a
                    // transparent default; when a reference was recorded, the first
                    // comma-separated entry names the file copied to the theme's keyboard
                    // background file, which the getters reload later.
                    sInstance.cachedWindowBackground = ThemeImages.loadDrawable(sInstance, wini, "Keyboard", R.drawable.transparent);
                    if (!TextUtils.isEmpty(sInstance.tempRef)) {
                        FileUtils.copy(
                                new File(sInstance.themeResDir, sInstance.tempRef.split(",")[0]),
                                ThemeFiles.getKeyboardBgFile(sInstance.themeId)
                        );
                    }

                    // The keyboard cache gets its own copy of the window's image, as two views must
                    // not share one Drawable.
                    sInstance.cachedKeyboardBackground = sInstance.cachedWindowBackground.getConstantState().newDrawable();

                    sInstance.tempRef = null;
                    // tempRef is cleared again so the window's reference can't be taken as the
                    // candidate's; when a new one is recorded the whole list is kept in
                    // candidateSuffixes and its first entry is copied out.
                    sInstance.cachedCandidateBackground = ThemeImages.loadRectDrawable(sInstance, wini,
                            "BgCandidate1", R.drawable.ic_dark_with_frame_theme_suggestion_strip_bg);
                    if (!TextUtils.isEmpty(sInstance.tempRef)) {
                        sInstance.candidateSuffixes = sInstance.tempRef;
                        FileUtils.copy(
                                new File(sInstance.themeResDir, sInstance.candidateSuffixes.split(",")[0]),
                                ThemeFiles.getCandidateBgFile(sInstance.themeId)
                        );
                    }

                    // Nulling the fallback lets finishLoading set it to commaKeyBackground, which
                    // here is the letter-key drawable.
                    sInstance.keyBackgroundFallback = null;
                    sInstance.keyBackground
                            = sInstance.commaKeyBackground
                            = ThemeImages.loadKeyDrawable(sInstance, wini, "KeyBg_Default_Latin", R.drawable.dark_with_frame_key_bg_set);

                    // A 0 default makes the helper result null when the section is missing, as the
                    // null check shows: the Qwerty-specific section is tried first, then the
                    // generic one, and finishLoading uses keyBackground if both are absent.
                    sInstance.funcKeyBackground = ThemeImages.loadKeyDrawable(sInstance, wini, "KeyBg_Function_Qwerty", 0);
                    if (sInstance.funcKeyBackground == null) {
                        sInstance.funcKeyBackground = ThemeImages.loadKeyDrawable(sInstance, wini, "KeyBg_Function", 0);
                    }

                    sInstance.spaceKeyBackground = ThemeImages.loadKeyDrawable(sInstance, wini, "KeyBg_Space_Qwerty", 0);
                    // For these keys the BG_IMAGES option of the key's section names the section
                    // to load the background from; any that come back null are filled by
                    // funcKeyBackground in finishLoading.
                    sInstance.enterKeyBackground = ThemeImages.loadKeyDrawable(sInstance, wini, wini.get("Key_Enter_Qwerty", "BG_IMAGES"), 0);
                    sInstance.deleteKeyBackground = ThemeImages.loadKeyDrawable(sInstance, wini, wini.get("Key_Backspace_Qwerty", "BG_IMAGES"), 0);
                    sInstance.shiftKeyBackground = ThemeImages.loadKeyDrawable(sInstance, wini, wini.get("Key_Shift_Qwerty", "BG_IMAGES"), 0);
                    sInstance.symbolShiftKeyBackground = sInstance.toSymbolKeyBackground
                            = ThemeImages.loadKeyDrawable(sInstance, wini, wini.get("Key_SymbolTable_Qwerty", "BG_IMAGES"), 0);

                    // Text color
                    sInstance.suggestionNormalTextColor = ThemeImages.readTextColor(wini, "TextStyle_Candidate", 0x99ffffff);
                    sInstance.suggestionRecommendedTextColor = ThemeImages.readTextColor(wini, "TextStyle_Candidate_Highlight", Color.WHITE);

                    int popupTextColor = ThemeImages.readTextColor(wini, "TextStyle_Popup", Color.WHITE);
                    // More-key text uses the popup colour normally and the highlighted candidate
                    // colour when pressed.
                    sInstance.moreKeyTextColors = new ColorPair(popupTextColor, sInstance.suggestionRecommendedTextColor);
                    sInstance.moreKeyTextColor = popupTextColor;
                    sInstance.previewTextColor = popupTextColor;

                    sInstance.keyPreviewBackground = ThemeImages.loadRectDrawable(sInstance, wini, "BgPopup_Rect", R.drawable.ic_dark_with_frame_theme_key_bg_pressed);

                    // One colour read from the General section feeds every popup and floating key
                    // background, each as its own ColorDrawable.
                    int popupBgColor = ThemeImages.readColor(wini, "General", "POPUP_BG_COLOR", Color.WHITE);
                    sInstance.popupBackground = new ColorDrawable(popupBgColor);
                    sInstance.popupOuterBackground = new ColorDrawable(popupBgColor);
                    sInstance.popupFrameBackground = new ColorDrawable(popupBgColor);

                    // The pressed more-key overlay is the popup colour at alpha 0x33; for a white
                    // popup that gives 0x33ffffff.
                    int donorColor = ColorUtils.setAlpha(popupBgColor, 0x33);
                    sInstance.moreKeyBackground = DrawableUtils.createStateList(
                            DrawableUtils.getDrawable(R.drawable.transparent), new ColorDrawable(donorColor)
                    );
                    sInstance.floatingKeyBackground = new ColorDrawable(popupBgColor);
                    sInstance.moreKeyHintBackground = new ColorDrawable(donorColor);

                    // Key text
                    sInstance.keyTextColors = ThemeImages.readTextColors(wini, "TextStyle", Color.BLACK, Color.BLACK);

                    // Digit text
                    sInstance.keyTextColor = sInstance.keyTextColors.normalColor;
                    // Digits fall back to the normal key text colour when the theme has no digit
                    // style.
                    sInstance.digitTextColor = ThemeImages.readTextColor(wini, "TextStyle_Digit", sInstance.keyTextColor);

                    sInstance.symbolTextColors = sInstance.keyTextColors;

                    // Function
                    sInstance.funcKeyTextColor = sInstance.keyTextColor;
                    // Function key colours come from the T9 function style when present, otherwise
                    // they reuse the key text pair.
                    sInstance.funcKeyTextColors = ThemeImages.readTextColorsWithFallback(wini, "TextStyle_FuncKey_T9", sInstance.keyTextColors);

                    // Space text
                    int spaceIconColor = ThemeImages.readColor(wini, "General", "SPACE_ICON_COLOR", popupBgColor);
                    // Space text takes SPACE_ICON_COLOR, defaulting to the popup background
                    // colour, as its normal colour and the function key pressed colour when
                    // pressed.
                    sInstance.spaceTextColors = new ColorPair(spaceIconColor, sInstance.funcKeyTextColors.pressedColor);

                    // Keyboard padding
                    int hPadding = DensityUtils.dpToPx(1.0f);
                    int vPadding = DensityUtils.dpToPx(3.0f);
                    sInstance.padding.set(hPadding, vPadding, hPadding, vPadding);
                    sInstance.finishLoading();
                } catch (Exception e) {
                    // zipComment is null when the failure came before the archive was opened,
                    // hence the explicit "null" text; logError then rebuilds from the current
                    // style theme.
                    LogUtils.log("Get zipp=" + (zipComment == null ? "null" : zipComment));
                    sInstance.logError(e);
                } finally {
                    // The extraction is removed in every outcome, so getKeyboardBackground and
                    // getCandidateBackground must rely on the copied files, not on themeResDir.
                    if (destDir.exists()) {
                        FileUtils.deleteRecursive(destDir);
                    }
                }
            } else if (addOn.isFolderTheme()) {
                // Installed folder themes are read in place, so nothing is copied or deleted;
                // phone.ini is optional, while the 1080 folder and its skin.ini are required and
                // their absence throws into the fallback.
                File themesDir = PathUtils.getThemeDir(addOn.themeId);
                try {
                    sInstance.isCustomLayout = false;
                    sInstance.soundFile = null;
                    sInstance.fontFile = null;
                    sInstance.effectFile = null;

                    File phoneIniFile = new File(themesDir, "phone.ini");
                    if (phoneIniFile.exists() && phoneIniFile.isFile()) {
                        Wini phoneIni = new Wini(phoneIniFile);
                        // Get audio
                        String soundFileName = phoneIni.get("Sound", "Default");
                        // Each entry is resolved against the theme folder and kept only if that
                        // path is an existing regular file, so a wrong name silently leaves the
                        // field null.
                        if (soundFileName != null) {
                            File soundFile = new File(themesDir, soundFileName);
                            if (soundFile.exists() && soundFile.isFile()) {
                                sInstance.soundFile = soundFile;
                            }
                        }

                        // Get ttf
                        String ttfFileName = phoneIni.get("Font", "Default");
                        if (ttfFileName != null) {
                            File ttfFile = new File(themesDir, ttfFileName);
                            if (ttfFile.exists() && ttfFile.isFile()) {
                                sInstance.fontFile = ttfFile;
                            }
                        }

                        // Get effect
                        String effectFileName = phoneIni.get("Effect", "Default");
                        if (effectFileName != null) {
                            File effectFile = new File(themesDir, effectFileName);
                            if (effectFile.exists() && effectFile.isFile()) {
                                sInstance.effectFile = effectFile;
                            }
                        }
                    }

                    sInstance.themeResDir = new File(themesDir, "1080");
                    if (!sInstance.themeResDir.exists()) {
                        throw new IOException("Can't find the file: " + sInstance.themeResDir);
                    }

                    // Get theme params
                    File iniFile = new File(sInstance.themeResDir, "skin.ini");
                    if (!iniFile.exists()) {
                        throw new IOException("Can't find the theme skin ini file:" + iniFile);
                    }
                    Wini wini = new Wini(iniFile);
                    sInstance.resources = AnyApplication.getInstance().getResources();

                    // Folder themes keep the window transparent and put the main image on the
                    // keyboard view instead.
                    sInstance.cachedWindowBackground = DrawableUtils.getDrawable(R.drawable.transparent);
                    sInstance.tempRef = null;
                    // keyboardBgRef and keyboardBgColor are captured right after this load,
                    // reading what the helper left in tempRef and themeRef.
                    sInstance.cachedKeyboardBackground = ThemeImages.loadDrawable(
                            sInstance,
                            wini,
                            "Default_Default_InputMainBg",
                            R.drawable.dark_with_frame_main_background
                    );
                    sInstance.keyboardBgRef = sInstance.tempRef;
                    sInstance.keyboardBgColor = sInstance.themeRef;

                    sInstance.tempRef = null;
                    sInstance.cachedCandidateBackground = ThemeImages.loadDrawable(
                            sInstance,
                            wini,
                            "Default_Default_CandidateBg",
                            R.drawable.transparent
                    );
                    sInstance.candidateBgRef = sInstance.tempRef;

                    sInstance.tempRef = null;
                    sInstance.tempExtra = null;
                    // Each key background below follows the same pattern: clear tempRef and
                    // tempExtra, load the section, then store both outputs in that key's
                    // Ref/RefAlt fields.
                    sInstance.keyBackground
                            = ThemeImages.loadKeyDrawable(sInstance, wini, "Default_Default_KeyBg", R.drawable.dark_with_frame_key_bg_set);
                    sInstance.keyBgRef = sInstance.tempRef;
                    sInstance.keyBgRefAlt = sInstance.tempExtra;

                    sInstance.tempRef = null;
                    sInstance.tempExtra = null;
                    sInstance.commaKeyBackground = sInstance.keyBackground;
                    sInstance.defaultKeyRef = sInstance.tempRef;
                    sInstance.defaultKeyRefAlt = sInstance.tempExtra;

                    sInstance.tempRef = null;
                    sInstance.tempExtra = null;
                    // With a 0 default a missing section gives null, and the fallback slot is then
                    // filled by finishLoading; otherwise the fallback is this same drawable.
                    sInstance.funcKeyBackground
                            = ThemeImages.loadKeyDrawable(sInstance, wini, "Default_Default_FunctionKeyBg", 0);
                    sInstance.funcKeyBgRef = sInstance.tempRef;
                    sInstance.funcKeyBgRefAlt = sInstance.tempExtra;
                    sInstance.keyBackgroundFallback = sInstance.funcKeyBackground;

                    sInstance.tempRef = null;
                    sInstance.tempExtra = null;
                    // Space reuses the letter-key drawable rather than loading a section of its
                    // own.
                    sInstance.spaceKeyBackground = sInstance.keyBackground;
                    sInstance.spaceKeyBgRef = sInstance.tempRef;
                    sInstance.spaceKeyBgRefAlt = sInstance.tempExtra;

                    sInstance.tempRef = null;
                    sInstance.tempExtra = null;
                    sInstance.enterKeyBackground
                            = ThemeImages.loadKeyDrawable(sInstance, wini, "Default_Default_EnterKeyBg", 0);
                    sInstance.enterKeyRef = sInstance.tempRef;
                    sInstance.enterKeyRefAlt = sInstance.tempExtra;

                    sInstance.tempRef = null;
                    sInstance.tempExtra = null;
                    sInstance.deleteKeyBackground
                            = ThemeImages.loadKeyDrawable(sInstance, wini, "Default_Default_DeleteKeyBg", 0);
                    sInstance.deleteKeyRef = sInstance.tempRef;
                    sInstance.deleteKeyRefAlt = sInstance.tempExtra;

                    sInstance.tempRef = null;
                    sInstance.tempExtra = null;
                    sInstance.shiftKeyBackground
                            = ThemeImages.loadKeyDrawable(sInstance, wini, "Default_Default_ShiftKeyBg", 0);
                    sInstance.shiftKeyRef = sInstance.tempRef;
                    sInstance.shiftKeyRefAlt = sInstance.tempExtra;

                    sInstance.tempRef = null;
                    sInstance.tempExtra = null;
                    sInstance.symbolShiftKeyBackground
                            = ThemeImages.loadKeyDrawable(sInstance, wini, "Default_Default_SymbolShiftKeyBg", 0);
                    sInstance.symbolShiftKeyRef = sInstance.tempRef;
                    sInstance.symbolShiftKeyRefAlt = sInstance.tempExtra;

                    sInstance.tempRef = null;
                    sInstance.tempExtra = null;
                    sInstance.toSymbolKeyBackground
                            = ThemeImages.loadKeyDrawable(sInstance, wini, "Default_Default_ToSymbolKeyBg", 0);
                    sInstance.toSymbolKeyBgRef = sInstance.tempRef;
                    sInstance.toSymbolKeyBgRefAlt = sInstance.tempExtra;

                    sInstance.tempRef = null;
                    sInstance.keyPreviewBackground = ThemeImages.loadDrawable(
                            sInstance,
                            wini,
                            "Default_Default_PreviewBg",
                            R.drawable.ic_dark_with_frame_theme_key_bg_pressed
                    );
                    sInstance.previewBgRef = sInstance.tempRef;
                    sInstance.previewBgColor = sInstance.themeRef;

                    int defaultMainBgColor;
                    // Popup colour choice: a BG_COLOR in the more-key section wins; without it,
                    // the preview colour is used when the preview came from a plain colour (no
                    // image reference), and white when it came from an image.
                    if (wini.get("Default_Default_MoreKeyMainBg", "BG_COLOR") == null) {
                        if (sInstance.previewBgRef == null) {
                            defaultMainBgColor = sInstance.previewBgColor;
                        } else {
                            defaultMainBgColor = Color.WHITE;
                        }
                    } else {
                        defaultMainBgColor = ThemeImages.readBackgroundColor(wini, "Default_Default_MoreKeyMainBg", Color.WHITE);
                    }
                    sInstance.popupBackground = new ColorDrawable(defaultMainBgColor);
                    sInstance.popupOuterBackground = new ColorDrawable(defaultMainBgColor);
                    sInstance.floatingKeyBackground = new ColorDrawable(defaultMainBgColor);

                    int donorColor;
                    // A 20%-alpha black overlay on light popups and a 20%-alpha white one on dark
                    // popups keeps the pressed more-key visible on either.
                    if (ColorUtils.isLightColor(defaultMainBgColor)) {
                        donorColor = 0x33000000;
                    } else {
                        donorColor = 0x33ffffff;
                    }

                    sInstance.moreKeyBackground = DrawableUtils.createStateList(
                            DrawableUtils.getDrawable(R.drawable.transparent), new ColorDrawable(donorColor)
                    );
                    sInstance.moreKeyHintBackground = new ColorDrawable(donorColor);

                    sInstance.popupFrameBackground = new ColorDrawable(defaultMainBgColor);
                    // Every key text role and both suggestion colours follow this one pair,
                    // defaulting to white.
                    sInstance.keyTextColors = ThemeImages.readTextColors(
                            wini,
                            "Default_Default_KeyTextStyle",
                            Color.WHITE, Color.WHITE
                    );
                    sInstance.keyTextColor = sInstance.keyTextColors.normalColor;
                    sInstance.digitTextColor = sInstance.keyTextColor;
                    sInstance.symbolTextColors = sInstance.keyTextColors;
                    sInstance.funcKeyTextColor = sInstance.keyTextColor;

                    sInstance.funcKeyTextColors = sInstance.keyTextColors;
                    sInstance.spaceTextColors = sInstance.keyTextColors;

                    sInstance.suggestionNormalTextColor = sInstance.keyTextColor;
                    sInstance.suggestionRecommendedTextColor = sInstance.keyTextColor;
                    // Preview and more-key text share one colour, defaulting to the key text
                    // colour, and that colour is the default for both halves of the more-key pair.
                    sInstance.moreKeyTextColor = sInstance.previewTextColor = ThemeImages.readTextColor(
                            wini,
                            "Default_Default_PreviewTextStyle",
                            sInstance.keyTextColor
                    );
                    sInstance.moreKeyTextColors = ThemeImages.readTextColors(
                            wini,
                            "Default_Default_MoreKeyTextStyle",
                            sInstance.previewTextColor, sInstance.previewTextColor
                    );

                    int hPadding = DensityUtils.dpToPx(2.5f);
                    int vPadding = DensityUtils.dpToPx(5.5f);
                    sInstance.padding.set(hPadding, vPadding, hPadding, vPadding);

                    sInstance.finishLoading();
                } catch (Exception e) {
                    sInstance.logError(e);
                }
            } else {
                // Anything that isn't the built-in skin, a default- id, a zip or a folder is
                // treated as a style theme from a plugin or the app.
                sInstance.loadFromStyle(addOn);
            }

            // Stored even when loading fell back to a style, so themeId and themeAddOn still name
            // the requested add-on and a second request for it returns without retrying.
            sInstance.themeAddOn = addOn;
        }
        LogUtils.log("keyboardTheme= " + addOn);
        return sInstance;
    }

    /**
     * Returns the current instance without loading, so it may be null before the first load or
     * after release.
     */
    public static KeyboardTheme peek() {
        return sInstance;
    }

    /**
     * Drops the shared instance so the next get or load builds a fresh one; code still holding the
     * old object sees null padding, resources and context.
     */
    public static void release() {
        if (sInstance != null) {
            sInstance.padding = null;
            sInstance.resources = null;
            sInstance.context = null;
            sInstance = null;
        }
    }

    /**
     * The default feedback sound is set first, so a theme without its own sound reverts to it; a
     * failing custom sound is logged and the default stays.
     */
    public final void loadSound() {
        // Sound
        AudioAndHapticFeedbackManager.getInstance().setAudioFeedbackSound();
        if (soundFile != null && soundFile.exists() && soundFile.isFile()) {
            try {
                AudioAndHapticFeedbackManager.getInstance().loadSound(soundFile.getPath());
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                LogUtils.logException(e);
            }
        }
    }

    // type: 1 reads a drawable, 5 a color, 6 a normal/pressed color pair
    private Object readAttribute(int attrResId, int styleResId, int type, Object defValue) {
        // Attribute ids from outside the android package are looked up again by entry name in the
        // plugin resources under the plugin package, so the id matches the style being read. This
        // needs both the resources and context fields to point at the plugin.
        Resources localResources = AnyApplication.getInstance().getResources();
        String pkgName = localResources.getResourcePackageName(attrResId);
        if (!pkgName.equals("android")) {
            String attrName = localResources.getResourceEntryName(attrResId);
            attrResId = resources.getIdentifier(attrName, "attr", context.getPackageName());
        }

        // One attribute is requested, so index 0 is the only entry read.
        TypedArray array = context.obtainStyledAttributes(styleResId, new int[] { attrResId });
        Object attr = null;
        switch (type) {
            case 1: {
                attr = TypedArrayUtils.getDrawable(array, array.getIndex(0), defValue);
                break;
            }
            case 5: {
                // defValue must be an Integer here; the cast throws for any other type.
                attr = TypedArrayUtils.getColor(array, array.getIndex(0), new int[0], (Integer) defValue);
                break;
            }
            case 6: {
                ColorStateList stateList = TypedArrayUtils.getColorStateList(array, array.getIndex(0));
                // A missing colour list leaves attr null, and callers replace the null with their
                // own pair.
                if (stateList == null) {
                    break;
                }
                ColorPair colors = new ColorPair();
                attr = colors;
                // Normal is the colour for no state, black if the list has none; pressed is the
                // colour for state_pressed, white if none.
                colors.normalColor = stateList.getColorForState(new int[0], Color.BLACK);
                colors.pressedColor = stateList.getColorForState(new int[] { android.R.attr.state_pressed }, Color.WHITE);
                break;
            }
            default:
                break;
        }
        if (array != null) {
            array.recycle();
        }
        return attr;
    }

    /**
     * Rebuilds the look from the add-on's keyboard style and popup style through readAttribute. It
     * is also the error fallback for every other loader, so it must not depend on files or ini
     * data.
     */
    private void loadFromStyle(ThemeAddOn addOn) {
        int resId = addOn.styleResId;
        int popupResId = addOn.popupStyleResId;
        resetState();
        // The plugin context is preferred so style ids from another package resolve; the app is
        // used when the add-on has no plugin context or its resources are null.
        context = addOn.getPluginContext();
        if (context == null) {
            context = AnyApplication.getInstance();
        }
        resources = context.getResources();
        if (resources == null) {
            resources = AnyApplication.getInstance().getResources();
        }

        soundFile = null;
        fontFile = null;
        effectFile = null;
        isCustomLayout = false;

        cachedKeyboardBackground = (Drawable) readAttribute(
                R.attr.keyboardBackground, resId, 1, R.drawable.dark_with_frame_main_background
        );
        cachedWindowBackground = (Drawable) readAttribute(
                android.R.attr.background, resId, 1, R.drawable.transparent
        );
        // The key background from the style is expected to change its look with state; it is
        // sampled for the letter key and then once per key type below.
        Drawable drawable = (Drawable) readAttribute(
                R.attr.keyBackground, resId, 1, R.drawable.dark_with_frame_key_bg_set
        );
        // The add-on's key-type attributes map a state attribute id (the key) to a key-type
        // attribute (the value); each recognised value gets its own two-state drawable.
        addOn.attrs.load(com.vivi.android.keyboard.R.styleable.keyType);
        if (drawable != null) {
            SparseIntArray attrs = addOn.attrs.toSparseArray();
            int[] pressedState;
            StateListDrawable sld;

            // One key background drawable is driven through states, and each result is captured
            // with getCurrent() straight away, because the next setState changes what getCurrent()
            // returns. The pressed entry goes first, as the empty state set matches every state.
            sld = new StateListDrawable();
            pressedState = new int[] { android.R.attr.state_pressed };
            drawable.setState(pressedState);
            sld.addState(pressedState, drawable.getCurrent());
            drawable.setState(new int[0]);
            sld.addState(new int[0], drawable.getCurrent());
            keyBackground = sld;
            keyBackgroundFallback = null;
            // Each case bakes the key-type state into both samples, so the new list only needs
            // pressed and empty entries. Every case is wrapped on its own, so one failure leaves
            // just that field null for finishLoading to fill; values with no case are skipped.
            for (int i = 0; i < attrs.size(); i++) {
                switch (attrs.valueAt(i)) {
                    case R.attr.key_type_space: {
                        try {
                            sld = new StateListDrawable();
                            drawable.setState(new int[] { android.R.attr.state_pressed, attrs.keyAt(i) });
                            sld.addState(pressedState, drawable.getCurrent());
                            drawable.setState(new int[] { attrs.keyAt(i) });
                            sld.addState(new int[0], drawable.getCurrent());
                            spaceKeyBackground = sld;
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        break;
                    }
                    case R.attr.key_type_delete: {
                        try {
                            sld = new StateListDrawable();
                            drawable.setState(new int[] { android.R.attr.state_pressed, attrs.keyAt(i) });
                            sld.addState(pressedState, drawable.getCurrent());
                            drawable.setState(new int[] { attrs.keyAt(i) });
                            sld.addState(new int[0], drawable.getCurrent());
                            deleteKeyBackground = sld;
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        break;
                    }
                    case R.attr.key_type_action: {
                        try {
                            sld = new StateListDrawable();
                            drawable.setState(new int[] { android.R.attr.state_pressed, attrs.keyAt(i) });
                            sld.addState(pressedState, drawable.getCurrent());
                            drawable.setState(new int[] { attrs.keyAt(i) });
                            sld.addState(new int[0], drawable.getCurrent());
                            enterKeyBackground = sld;
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        break;
                    }
                    case R.attr.key_type_next_symbol: {
                        try {
                            sld = new StateListDrawable();
                            drawable.setState(new int[] { android.R.attr.state_pressed, attrs.keyAt(i) });
                            sld.addState(pressedState, drawable.getCurrent());
                            drawable.setState(new int[] { attrs.keyAt(i) });
                            sld.addState(new int[0], drawable.getCurrent());
                            symbolShiftKeyBackground = sld;
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        break;
                    }
                    case R.attr.key_type_mode_symbol: {
                        try {
                            sld = new StateListDrawable();
                            drawable.setState(new int[] { android.R.attr.state_pressed, attrs.keyAt(i) });
                            sld.addState(pressedState, drawable.getCurrent());
                            drawable.setState(new int[] { attrs.keyAt(i) });
                            sld.addState(new int[0], drawable.getCurrent());
                            toSymbolKeyBackground = sld;
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        break;
                    }
                    case R.attr.key_type_shift: {
                        try {
                            sld = new StateListDrawable();
                            drawable.setState(new int[] { android.R.attr.state_pressed, attrs.keyAt(i) });
                            sld.addState(pressedState, drawable.getCurrent());
                            drawable.setState(new int[] { attrs.keyAt(i) });
                            sld.addState(new int[0], drawable.getCurrent());
                            shiftKeyBackground = sld;
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        break;
                    }
                    case R.attr.key_type_function: {
                        try {
                            sld = new StateListDrawable();
                            drawable.setState(new int[] { android.R.attr.state_pressed, attrs.keyAt(i) });
                            sld.addState(pressedState, drawable.getCurrent());
                            drawable.setState(new int[] { attrs.keyAt(i) });
                            sld.addState(new int[0], drawable.getCurrent());
                            funcKeyBackground = sld;
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        break;
                    }
                    case R.attr.key_type_comma: {
                        try {
                            sld = new StateListDrawable();
                            drawable.setState(new int[]{android.R.attr.state_pressed, attrs.keyAt(i)});
                            sld.addState(pressedState, drawable.getCurrent());
                            drawable.setState(new int[]{attrs.keyAt(i)});
                            sld.addState(new int[0], drawable.getCurrent());
                            commaKeyBackground = sld;
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // Style themes without a key text colour get black for both states.
        keyTextColors = (ColorPair) readAttribute(R.attr.keyTextColor, resId, 6, null);
        if (keyTextColors == null) {
            keyTextColors = new ColorPair(Color.BLACK, Color.BLACK);
        }
        digitTextColor = keyTextColor = keyTextColors.normalColor;
        // The keyboard name colour drives function, symbol and space text as one-colour pairs,
        // defaulting to the normal key text colour.
        int textColor = (Integer) readAttribute(
                R.attr.keyboardNameTextColor, resId, 5, keyTextColor);
        funcKeyTextColors = new ColorPair(textColor, textColor);
        symbolTextColors = funcKeyTextColors;
        funcKeyTextColor = textColor;
        spaceTextColors = funcKeyTextColors;
        // Both suggestion colours come from the keyboard style, with white and 60%-alpha white as
        // the fallbacks.
        suggestionNormalTextColor = (Integer) readAttribute(
                R.attr.suggestionNormalTextColor, resId, 5, Color.WHITE);
        suggestionRecommendedTextColor = (Integer) readAttribute(
                R.attr.suggestionRecommendedTextColor, resId, 5, 0x99ffffff);
        cachedCandidateBackground = (Drawable) readAttribute(
                R.attr.suggestionBackgroundImage, resId, 1, R.drawable.ic_dark_with_frame_theme_suggestion_strip_bg);
        // Popup key backgrounds come from the popup style; the hint version is built by
        // createHintDrawable from a second read of the same attribute.
        moreKeyBackground = (Drawable) readAttribute(
                R.attr.keyBackground, popupResId, 1, R.drawable.dark_with_frame_popup_key_bg);
        moreKeyHintBackground = DrawableUtils.createHintDrawable(
                (Drawable) readAttribute(
                        R.attr.keyBackground, popupResId, 1, R.drawable.dark_with_frame_popup_key_bg));
        moreKeyTextColors = (ColorPair) readAttribute(
                R.attr.keyTextColor, popupResId, 6, null);
        if (moreKeyTextColors == null) {
            moreKeyTextColors = new ColorPair();
        }
        // With no popup text colour in the style, the no-argument ColorPair is used and its normal
        // colour becomes moreKeyTextColor.
        moreKeyTextColor = moreKeyTextColors.normalColor;
        keyPreviewBackground = (Drawable) readAttribute(
                R.attr.keyPreviewBackground, popupResId, 1, R.drawable.ic_dark_with_frame_theme_key_bg_pressed);
        // All popup-related backgrounds read the popup style's android background, each with its
        // own read; only the frame has a different default image.
        popupBackground = (Drawable) readAttribute(
                android.R.attr.background, popupResId, 1, R.drawable.ic_dark_with_frame_theme_key_bg_pressed);
        popupOuterBackground = (Drawable) readAttribute(
                android.R.attr.background, popupResId, 1, R.drawable.ic_dark_with_frame_theme_key_bg_pressed);
        popupFrameBackground = (Drawable) readAttribute(
                android.R.attr.background, popupResId, 1, R.drawable.ios_popup_white_bg_frame);
        floatingKeyBackground = (Drawable) readAttribute(
                android.R.attr.background, popupResId, 1, R.drawable.ic_dark_with_frame_theme_key_bg_pressed);
        previewTextColor = (Integer) readAttribute(
                R.attr.keyPreviewTextColor, popupResId, 5, Color.WHITE);
        int hPadding = DensityUtils.dpToPx(1.0f);
        int vPadding = DensityUtils.dpToPx(3.0f);
        padding.set(hPadding, vPadding, hPadding, vPadding);
        finishLoading();
    }

    /**
     * Must run last in every loader: it fills null key backgrounds and derives icons and colours
     * from the text colours, so those must already be set, and funcKeyTextColors must be non-null
     * for setEnterIcons.
     */
    private void finishLoading() {
        // Fallback order matters: funcKeyBackground is filled first so the others copy a non-null
        // drawable, and the fallback slot comes after commaKeyBackground. For a zip theme with
        // only a letter-key section, func, space, comma, fallback, enter, delete, shift and both
        // symbol keys all end up as the letter-key drawable.
        if (funcKeyBackground == null) {
            funcKeyBackground = keyBackground;
        }
        if (spaceKeyBackground == null) {
            spaceKeyBackground = funcKeyBackground;
        }
        if (toSymbolKeyBackground == null) {
            toSymbolKeyBackground = funcKeyBackground;
        }
        if (commaKeyBackground == null) {
            commaKeyBackground = funcKeyBackground;
        }
        if (keyBackgroundFallback == null) {
            keyBackgroundFallback = commaKeyBackground;
        }
        if (deleteKeyBackground == null) {
            deleteKeyBackground = funcKeyBackground;
        }
        if (shiftKeyBackground == null) {
            shiftKeyBackground = funcKeyBackground;
        }
        if (enterKeyBackground == null) {
            enterKeyBackground = funcKeyBackground;
        }
        if (symbolShiftKeyBackground == null) {
            symbolShiftKeyBackground = funcKeyBackground;
        }

        previewWidth = AnyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.config_key_preview_width_holo);

        // Custom layouts get a fixed 50dp preview frame; other themes make the frame as wide as
        // the preview.
        if (isCustomLayout) {
            previewFrameWidth = DensityUtils.dpToPx(AnyApplication.getInstance(), 50.0f);
        } else {
            previewFrameWidth = previewWidth;
        }

        // Divider, setting indicator and the suggestion colour list all follow the normal
        // suggestion colour, so they change with it on every reload.
        candidateDivider = DrawableUtils.getColoredDrawable(R.drawable.dark_with_frame_candidate_divider, suggestionNormalTextColor);
        settingIndicator = DrawableUtils.getColoredDrawable(R.drawable.ic_setting_indicator, suggestionNormalTextColor);
        colorStateList = DrawableUtils.createColorStateList(suggestionNormalTextColor, ColorUtils.getSecondaryColor(suggestionNormalTextColor));
        keyHintTextColor = ColorUtils.getSecondaryColor(keyTextColors.normalColor);

        // Enter, shift and delete icons follow function key text; emoji and joiner icons follow
        // symbol text.
        setEnterIcons(funcKeyTextColors);
        setEmojiIcons(symbolTextColors);

        // Editing and popup-related icons are tinted with the more-key text pair so they match
        // popup text.
        ColorPair popupColors = this.moreKeyTextColors;
        int codeIndex = KeyIconIndex.INDEXES.get(31);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_zwj, popupColors);
        codeIndex = KeyIconIndex.INDEXES.get(8);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_emoji_action, popupColors);
        codeIndex = KeyIconIndex.INDEXES.get(23);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_option_normal, popupColors);
        codeIndex = KeyIconIndex.INDEXES.get(5);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_clear_normal, popupColors);
        codeIndex = KeyIconIndex.INDEXES.get(4);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_cut, popupColors);
        codeIndex = KeyIconIndex.INDEXES.get(2);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_copy, popupColors);
        codeIndex = KeyIconIndex.INDEXES.get(18);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_paste, popupColors);
        codeIndex = KeyIconIndex.INDEXES.get(21);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_select_all, popupColors);
        codeIndex = KeyIconIndex.INDEXES.get(1);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_copy_all, popupColors);
        codeIndex = KeyIconIndex.INDEXES.get(3);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_cut_all, popupColors);

        // Arrows take the normal space text colour, or black when spaceTextColors is null.
        setArrowColors(spaceTextColors != null ? spaceTextColors.normalColor : Color.BLACK);

        // These icons and the plain arrows are loaded untinted on every reload; only the Colored
        // arrows follow the theme.
        searchIcon = DrawableUtils.getDrawable(R.drawable.ic_keyboard_search_normal);
        themeIcon = DrawableUtils.getDrawable(R.drawable.ic_keyboard_theme_normal);
        optionIcon = DrawableUtils.getDrawable(R.drawable.ic_keyboard_option_normal);
        hideIcon = DrawableUtils.getDrawable(R.drawable.ic_keyboard_hide_normal);
        selectorIcon = DrawableUtils.getDrawable(R.drawable.ic_keyboard_selector_normal);
        clearIcon = DrawableUtils.getDrawable(R.drawable.ic_keyboard_clear_normal);
        drawboardIcon = DrawableUtils.getDrawable(R.drawable.ic_keyboard_drawboard_normal);
        h5GameIcon = DrawableUtils.getDrawable(R.drawable.ic_keyboard_h5_game_normal);
        leftArrow = DrawableUtils.getDrawable(R.drawable.arrow_left);
        rightArrow = DrawableUtils.getDrawable(R.drawable.arrow_right);

        loadSound();

        // A theme font is used only when it exists as a file and loads; any failure, or no font
        // file, gives the default typeface.
        if (fontFile != null && fontFile.exists() && fontFile.isFile()) {
            try {
                typeface = Typeface.createFromFile(fontFile);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                typeface = Typeface.DEFAULT;
            }
        } else {
            typeface = Typeface.DEFAULT;
        }

        // The list object is kept across reloads and cleared in place, so holders of the reference
        // see the new effects.
        if (themeExtras == null) {
            themeExtras = new ArrayList<>();
        }
        // Effects load only when enabled globally and the file exists; the checks short-circuit so
        // loadEffects runs only then, and a false result or any failed check leaves the list
        // empty.
        if (!ThemeAssets.isEffectEnabled() || effectFile == null
                || !effectFile.exists() || !effectFile.isFile()
                || !ThemeAssets.loadEffects(themeExtras, effectFile)) {
            themeExtras.clear();
        }
    }

    /**
     * Public so the arrow tint can be changed after load without a full reload.
     */
    public final void setArrowColors(int color) {
        leftArrowColored = DrawableUtils.getColoredDrawable(R.drawable.arrow_left, color);
        rightArrowColored = DrawableUtils.getColoredDrawable(R.drawable.arrow_right, color);
    }

    /**
     * Emoji and zero-width non-joiner icons share one colour pair, tinted for normal and pressed.
     */
    public final void setEmojiIcons(ColorPair colors) {
        int codeIndex = KeyIconIndex.INDEXES.get(10);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_emoji_normal, colors);
        codeIndex = KeyIconIndex.INDEXES.get(32);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_zwnj, colors);
    }

    /**
     * Enter variants and all three shift states are tinted with one pair; delete is a
     * normal/pressed state list wrapped for tinting. The shadow and icon colours at the end read
     * colors.normalColor, so colors must not be null.
     */
    public final void setEnterIcons(ColorPair colors) {
        int codeIndex = KeyIconIndex.INDEXES.get(11);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_enter, colors);
        codeIndex = KeyIconIndex.INDEXES.get(20);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_enter_search, colors);
        codeIndex = KeyIconIndex.INDEXES.get(7);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_enter_done, colors);
        codeIndex = KeyIconIndex.INDEXES.get(12);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_enter_go, colors);
        codeIndex = KeyIconIndex.INDEXES.get(22);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_enter_send, colors);
        codeIndex = KeyIconIndex.INDEXES.get(16);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_enter_next, colors);
        codeIndex = KeyIconIndex.INDEXES.get(19);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_enter_previous, colors);
        codeIndex = KeyIconIndex.INDEXES.get(24);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_shift_normal, colors);
        codeIndex = KeyIconIndex.INDEXES.get(46);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_shift_caps, colors);
        codeIndex = KeyIconIndex.INDEXES.get(25);
        iconDrawables[codeIndex] = DrawableUtils.getTintedDrawable(R.drawable.ic_keyboard_shift_shifted, colors);
        codeIndex = KeyIconIndex.INDEXES.get(6);

        Drawable drawable = DrawableUtils.createStateListFromRes(
                R.drawable.ic_keyboard_delete_normal,
                R.drawable.ic_keyboard_delete_pressed
        );
        if (colors != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(
                    drawable, DrawableUtils.toColorStateList(colors)
            );
        }
        iconDrawables[codeIndex] = drawable;

        enterIconShadowColor = ColorUtils.getSecondaryColor(colors.normalColor);
        enterIconColor = colors.normalColor;
    }

    /**
     * Logs the failure with the theme id, then rebuilds from the current theme's style so the
     * keyboard still has a complete look.
     */
    private void logError(Exception e) {
        ThrowableExtension.printStackTrace(e);
        LogUtils.log("themeId=" + themeId);
        LogUtils.logException(e);
        loadFromStyle(ThemeManager.getCurrentTheme());
    }

    /**
     * Gives every text role one pair: for example setKeyTextColors(white, white) makes key, digit,
     * function, symbol, space and both suggestion colours white. Callers override individual roles
     * afterwards.
     */
    private void setKeyTextColors(int color, int pressedColor) {
        keyTextColors = new ColorPair(color, pressedColor);
        keyTextColor = color;
        digitTextColor = color;
        symbolTextColors = keyTextColors;
        funcKeyTextColor = color;
        funcKeyTextColors = keyTextColors;
        spaceTextColors = keyTextColors;
        suggestionNormalTextColor = color;
        suggestionRecommendedTextColor = color;
    }

    /**
     * Each background is its own drawable so views never share bounds or state; the floating key
     * uses square corners.
     */
    private void setPopupBackgrounds(int color, float cornerRadius) {
        keyPreviewBackground = ShapeDrawables.createRoundRect(color, cornerRadius);
        popupBackground = ShapeDrawables.createRoundRect(color, cornerRadius);
        popupOuterBackground = ShapeDrawables.createRoundRect(color, cornerRadius);
        floatingKeyBackground = ShapeDrawables.createRoundRect(color, 0.0f);  // 浮动按键背景
        popupFrameBackground = ShapeDrawables.createRoundRect(color, cornerRadius);
    }

    /**
     * Hands over the cached drawable once; after that, built-in themes get a fresh drawable per
     * themeType, style themes re-read the style, folder themes re-read skin.ini, and zip themes
     * load the copied background file. A light grey rect is returned when a load throws or gives
     * null.
     */
    public final Drawable getKeyboardBackground() {
        if (this.cachedKeyboardBackground != null) {
            Drawable background = this.cachedKeyboardBackground;
            this.cachedKeyboardBackground = null;
            return background;
        }
        if ("DefaultSkin".equals(themeId)) {
            return DrawableUtils.getDrawable(R.drawable.ic_custom_skin_default_keyboard_bg);
        }
        // These cases must stay in step with the default- cases in loadTheme; types without a case
        // get the light grey of the default look.
        if (themeId.startsWith("default-")) {
            switch (themeAddOn.themeType) {
                case 2:
                    return ShapeDrawables.createRect(0xff8700ff);
                case 3:
                    return ShapeDrawables.createRect(0xffe000ff);
                case 4:
                    return ShapeDrawables.createRect(0xffffdf00);
                case 5:
                    return DrawableUtils.getDrawable(R.drawable.ic_custom_skin_default_keyboard_bg);
                case 6:
                    return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xffff7f7f, Color.RED});
                case 7:
                    return DrawableUtils.getDrawable(R.drawable.ic_default_theme_2_main_input_bg);
                case 8:
                    return ShapeDrawables.createRect(0xff212121);
                default:
                    return ShapeDrawables.createRect(0xffe4e3e3);
            }
        }
        if (!themeAddOn.isZipTheme()) {
            if (!themeAddOn.isFolderTheme()) {
                int resId = themeAddOn.styleResId;
                // readAttribute resolves attribute names with the resources field, which this path
                // does not reset, so it relies on the resources set during loading.
                context = themeAddOn.getPluginContext();
                return (Drawable) readAttribute(R.attr.keyboardBackground, resId, 1,
                        R.drawable.dark_with_frame_main_background);
            }
            try {
                File themesDir = PathUtils.getThemeDir(themeId);
                themeResDir = new File(themesDir, "1080");
                File iniFile = new File(themeResDir, "skin.ini");
                // The folder path is rebuilt from the theme id because nothing from loading is
                // kept except themeId.
                return ThemeImages.loadDrawable(this, new Wini(iniFile), "Default_Default_InputMainBg",
                        R.drawable.dark_with_frame_main_background);
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            try {
                Drawable drawable = DrawableLoader.loadDrawable(ThemeFiles.getKeyboardBgFile(themeId), null);
                if (drawable != null) {
                    return drawable;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return ShapeDrawables.createRect(0xffebebeb);
    }

    /**
     * Same one-shot hand-off as the keyboard background. Built-in and folder themes give a
     * transparent window; a zip theme reloads the same copied file used for the keyboard
     * background.
     */
    public final Drawable getWindowBackground() {
        if (this.cachedWindowBackground != null) {
            Drawable background = this.cachedWindowBackground;
            this.cachedWindowBackground = null;
            return background;
        }
        if ("DefaultSkin".equals(themeId)) {
            return DrawableUtils.getDrawable(R.drawable.transparent);
        }
        if (themeId.startsWith("default-")) {
            return DrawableUtils.getDrawable(R.drawable.transparent);
        }
        if (themeAddOn.isZipTheme()) {
            try {
                Drawable drawable = DrawableLoader.loadDrawable(ThemeFiles.getKeyboardBgFile(themeId), null);
                if (drawable != null) {
                    return drawable;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            return ShapeDrawables.createRect(0xffebebeb);
        }
        if (themeAddOn.isFolderTheme()) {
            return DrawableUtils.getDrawable(R.drawable.transparent);
        }
        int resId = themeAddOn.styleResId;
        context = themeAddOn.getPluginContext();
        return (Drawable) readAttribute(android.R.attr.background, resId, 1, R.drawable.transparent);
    }

    /**
     * One-shot hand-off, then a rebuild by theme kind, ending in the light grey rect when a load
     * fails or gives null.
     */
    public final Drawable getCandidateBackground() {
        if (this.cachedCandidateBackground != null) {
            Drawable background = this.cachedCandidateBackground;
            this.cachedCandidateBackground = null;
            return background;
        }
        if ("DefaultSkin".equals(themeId)) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
        if (themeId.startsWith("default-")) {
            switch (themeAddOn.themeType) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    return new ColorDrawable(Color.TRANSPARENT);
                case 7:
                    return DrawableUtils.getDrawable(R.drawable.ic_default_theme_2_candidate_bg);
                case 8:
                    return DrawableUtils.getDrawable(R.drawable.ic_default_theme_8_candidate_bg);
                default:
                    return new ColorDrawable(0xfff5f5f5);
            }
        }
        if (!themeAddOn.isZipTheme()) {
            if (!themeAddOn.isFolderTheme()) {
                int resId = themeAddOn.styleResId;
                context = themeAddOn.getPluginContext();
                return (Drawable) readAttribute(R.attr.suggestionBackgroundImage, resId, 1,
                        R.drawable.ic_dark_with_frame_theme_suggestion_strip_bg);
            }
            try {
                File themesDir = PathUtils.getThemeDir(themeId);
                themeResDir = new File(themesDir, "1080");
                File iniFile = new File(themeResDir, "skin.ini");
                return ThemeImages.loadDrawable(this, new Wini(iniFile), "Default_Default_CandidateBg", R.drawable.transparent);
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            try {
                // The recorded reference list is split again for the loader; if the zip theme
                // recorded none, candidateSuffixes is null, the split throws, and the catch leads
                // to the fallback rect.
                Drawable drawable = DrawableLoader.loadDrawable(ThemeFiles.getCandidateBgFile(themeId), candidateSuffixes.split(","));
                if (drawable != null) {
                    return drawable;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return ShapeDrawables.createRect(0xffebebeb);
    }

    /**
     * Layout values read from app resources once when the instance is built; a theme reload does
     * not refresh them.
     */
    public float keyHintLetterPadding = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_key_hint_letter_padding);
    public float keyPopupHintLetterPadding = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_key_popup_hint_letter_padding);
    public float keyShiftedLetterHintPadding = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_key_shifted_letter_hint_padding);
    /**
     * getFraction with base and parent base of 1 returns the fraction value itself, for example
     * 0.5 for a 50% resource.
     */
    public float keyLetterRatio = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_key_letter_ratio_holo, 1, 1);
    public int keyLabelOffset = 0;
    public float keyLabelRatio = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_key_label_ratio_holo, 1, 1);
    public int keyHintOffset = 0;
    public float keyLargeLetterRatio = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_key_large_letter_ratio_holo, 1, 1);
    public float keyHintLetterRatio = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_key_hint_letter_ratio_holo, 1, 1);
    public float shiftedHintLetterRatio = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_key_shifted_letter_hint_ratio_holo, 1, 1);
    public float hintLabelRatio = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_key_hint_label_ratio_holo, 1, 1);
    /**
     * Scaled down to 67% of the resource value; a resource fraction of 0.9 would give 0.603.
     */
    public float previewTextRatio = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_key_preview_text_ratio, 1, 1)
            * 0.67f;
    public float labelOffCenterRatio = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_keyLabelOffCenterRatio, 1, 1);
    public float hintLabelOffCenterRatio = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_keyHintLabelOffCenterRatio, 1, 1);

    public int defaultRows = 3;
    public int previewWidth;
    public int previewFrameWidth;

    public ColorPair keyTextColors, symbolTextColors, funcKeyTextColors, spaceTextColors, moreKeyTextColors;
    public int keyTextColor, digitTextColor, keyHintTextColor, funcKeyTextColor;
    public int previewTextColor;
    public int suggestionNormalTextColor;
    public int suggestionRecommendedTextColor;

    public Drawable moreKeyBackground;
    public Drawable moreKeyHintBackground;
    /**
     * Fixed ratio used for more-keys sizing, not read from resources.
     */
    public float moreKeysRatio = 0.36f;
    public int maxMoreSuggestionsRows = AnyApplication.getInstance().getResources().getInteger(R.integer.config_max_more_suggestions_row);
    public float minMoreSuggestionsWidth
            = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_min_more_suggestions_width, 1, 1);

    public float keyHysteresisDistance = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_key_hysteresis_distance);
    public float keyHysteresisDistanceSliding = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_key_hysteresis_distance_for_sliding_modifier);
    public float languageOnSpacebarTextRatio = AnyApplication.getInstance().getResources().getFraction(R.fraction.config_language_on_spacebar_text_ratio, 1, 1);

    public boolean showMoreKeysAtTouchedPoint = AnyApplication.getInstance().getResources().getBoolean(
            R.bool.config_show_more_keys_keyboard_at_touched_point);

    public int gestureFloatingPreviewTextSize = AnyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.config_gesture_floating_preview_text_size);
    public int gestureFloatingPreviewTextOffset = AnyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.config_gesture_floating_preview_text_offset);

    public float floatingPreviewHorizontalPadding = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_gesture_floating_preview_horizontal_padding);
    public float floatingPreviewVerticalPadding = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_gesture_floating_preview_vertical_padding);
    public float floatingPreviewRoundRadius = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_gesture_floating_preview_round_radius);

    public float trailStartWidth = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_gesture_trail_start_width);
    public float trailEndWidth = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_gesture_trail_end_width);

    public int slidingKeyDelayMin = 100;
    public int slidingKeyDelayMax = 800;
    /**
     * Computed once at construction, giving 900; changing the min or max later does not update it.
     */
    public int slidingKeyDelayTotal = slidingKeyDelayMin + slidingKeyDelayMax;
    public float slidingKeyInputPreviewWidth = AnyApplication.getInstance().getResources().getDimension(
            R.dimen.config_sliding_key_input_preview_width);

    public boolean keySelectionByDragging = AnyApplication.getInstance().getResources().getBoolean(R.bool.config_key_selection_by_dragging_finger);
    public int touchNoiseThresholdDistance = AnyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.config_touch_noise_threshold_distance);

    public float trailMinSamplingDistance = AnyApplication.getInstance().getResources().getDimension(R.dimen.config_gesture_trail_min_sampling_distance);
    public float trailMaxInterpolationDistanceThreshold = AnyApplication.getInstance().getResources()
            .getDimension(R.dimen.config_gesture_trail_max_interpolation_distance_threshold);

    /**
     * Negative, so the preview is lifted 2dp, for example -6 px at 3x density.
     */
    public int previewOffsetY = -DensityUtils.dpToPx(AnyApplication.getInstance(), 2.0f);
    /**
     * The preview height is 70% of the resource height, truncated to whole pixels; 100 px becomes
     * 70.
     */
    public int previewHeightPx = (int) (AnyApplication.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.config_key_preview_height_holo) * 0.7f);

    /**
     * Popup backgrounds are assigned by each loader; when a loader leaves them unset they keep the
     * drawables from the previous theme.
     */
    public Drawable keyPreviewBackground;
    public Drawable popupBackground;
    public Drawable popupOuterBackground;
    public Drawable popupFrameBackground;
    public Drawable floatingKeyBackground;

    public Drawable rightArrow;
    public Drawable leftArrow;
    public Drawable rightArrowColored;
    public Drawable leftArrowColored;

    /**
     * Resource ids of the preview show and dismiss animations, the same for every theme.
     */
    public int previewShowAnim = R.anim.key_preview_show_up_holo;
    public int previewDismissAnim = R.anim.key_preview_dismiss_holo;
}
