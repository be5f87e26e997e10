/*
 * Builds drawables and colour lists for the pressed and selected states, and tints app icons. It
 * also holds small helpers used by the screens and the keyboard: status bar colour, the
 * installed-app check, the settings screen and the input method picker. Resources come from the
 * application instance, so callers need no context of their own. The shared arrays PRESSED,
 * SELECTED and NORMAL feed the state-list builders, which always add NORMAL last.
 */
package com.android.inputmethod.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.inputmethod.common.AnyApplication;

import java.util.Collection;

/**
 * Drawables, colour lists and small screen helpers used across the app and the keyboard theme.
 */
public final class DrawableUtils {
    private static final int[] PRESSED = { android.R.attr.state_pressed };
    private static final int[] SELECTED = { android.R.attr.state_selected };
    /**
     * An empty state set matches every state, so it serves as the fallback and must stay the last
     * entry in a list.
     */
    private static final int[] NORMAL = new int[0];

    private DrawableUtils() {
    }

    /** An app drawable, fresh (mutable) on each call. */
    public static Drawable getDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(AnyApplication.getInstance(), resId);
        // mutate gives this drawable its own state, so a colour filter or tint set on it does not
        // change other drawables loaded from the same resource.
        return drawable == null ? null : drawable.mutate();
    }

    /** Shows pressed for the pressed and the selected state, normal otherwise. */
    public static Drawable createStateList(Drawable normal, Drawable pressed) {
        // StateListDrawable uses the first entry whose states match, so a view both pressed and
        // selected shows pressed. Only a view in neither state reaches normal.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(PRESSED, pressed);
        drawable.addState(SELECTED, pressed);
        drawable.addState(NORMAL, normal);
        return drawable;
    }

    public static Drawable createSelector(Drawable normal, Drawable pressed) {
        return createStateList(normal, pressed);
    }

    public static Drawable createStateListFromRes(int normalResId, int pressedResId) {
        return createStateList(getDrawable(normalResId), getDrawable(pressedResId));
    }

    /** The app drawable painted in one colour. */
    public static Drawable getColoredDrawable(int resId, int color) {
        Drawable drawable = getDrawable(resId);
        // SRC_IN keeps the drawable's shape, its alpha, and fills that shape with the colour.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /** The app drawable tinted with the pair's normal colour, and its pressed colour when pressed. */
    public static Drawable getTintedDrawable(int resId, ColorPair colors) {
        // wrap lets setTintList work on platform versions without built-in tint support.
        Drawable drawable = DrawableCompat.wrap(getDrawable(resId));
        DrawableCompat.setTintList(drawable, toColorStateList(colors));
        return drawable;
    }

    public static Drawable createPressedDrawable(int resId, int color, int pressedColor) {
        return getTintedDrawable(resId, new ColorPair(color, pressedColor));
    }

    /** Pressed (and selected) colour, normal colour otherwise. */
    public static ColorStateList createColorStateList(int normalColor, int pressedColor) {
        // Uses the same first-match order as createStateList: a pressed or selected view gets
        // pressedColor, and any other view gets normalColor.
        return new ColorStateList(new int[][] { PRESSED, SELECTED, NORMAL },
                new int[] { pressedColor, pressedColor, normalColor });
    }

    public static ColorStateList createPressedColorList(int normalColor, int pressedColor) {
        return createColorStateList(normalColor, pressedColor);
    }

    public static ColorStateList toColorStateList(ColorPair colors) {
        return createColorStateList(colors.normalColor, colors.pressedColor);
    }

    /** The hint background of a more key: the key background as it looks pressed. */
    public static Drawable createHintDrawable(Drawable keyBackground) {
        if (keyBackground == null) {
            return null;
        }
        // With the pressed state set, getCurrent returns the child drawable chosen for that state.
        // A drawable without states returns itself.
        keyBackground.setState(PRESSED);
        Drawable current = keyBackground.getCurrent();
        // Restores the normal state, so the key background, still used by the key, is not left
        // drawn as pressed.
        keyBackground.setState(NORMAL);
        return current;
    }

    /**
     * The password of a theme zip is derived from its comment by a scheme that is not part of this
     * code; no password is given, so such a zip does not open and the theme falls back.
     */
    public static String decodeZipPassword(String zipComment) {
        return null;
    }

    /** Colours the screen's status bar with the activity theme's dark primary colour. */
    public static void init(Activity activity) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows the attribute to its final value. The type check accepts only a
        // colour literal, so anything else leaves the bar unchanged.
        if (activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimaryDark, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds, so the flag is added first.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(value.data);
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Flags 0 asks for the bare package info. NameNotFoundException is how an absent
            // package shows.
            AnyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void hideView(TextView view) {
        view.setVisibility(View.GONE);
    }

    public static void applyTextStyle(TextView view) {
        hideView(view);
    }

    /** Opens the app's settings screen. */
    public static void openSettings() {
        Context context = AnyApplication.getInstance();
        Intent intent = new Intent().setClassName(context, "app.keyboard.ui.setting.SettingTweaksActivity");
        // The application context is not an Activity, so the launch needs a new task.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The drawer's tool entry: the system's keyboard picker, to switch input methods. */
    public static void perform() {
        InputMethodManager imm = (InputMethodManager) AnyApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the picker is not shown.
        if (imm != null) {
            imm.showInputMethodPicker();
        }
    }
}
