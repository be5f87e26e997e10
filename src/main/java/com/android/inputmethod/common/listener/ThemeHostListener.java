package com.android.inputmethod.common.listener;

/**
 * The screen that hosts the theme, sticker, wallpaper, emoji and font pages.
 */
public interface ThemeHostListener {
    /** A page scrolled: move the decorations aside. */
    void animateStarsAside();

    /** Hide the keyboard's try-out input box. */
    void hideInputPanel();

    /** Show the try-out input box, so that the user can try the choice in the keyboard. */
    void showInputPanel();
}
