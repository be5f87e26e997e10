/*
 * Mutable state of one dot, written by animation updates and read in onDraw.
 */
package com.android.inputmethod.common.view.loading;

/**
 * One dot of MetroLoadingView: its size, colour and how far across the view it is (0..1).
 */
public class Dot {
    public float size;
    public int color;
    public float position;
}
