// Stand-in for the keyboard engine's gesture metrics (com.android.inputmethod.keyboard.internal.KeyboardMetrics).
package com.android.inputmethod.keyboard.internal;

/** Gesture thresholds that the keyboard theme copies as its starting values. */
public final class KeyboardMetrics {
    public static final KeyboardMetrics DEFAULT = new KeyboardMetrics();

    public int staticTimeThreshold = 100;
    public float fastMoveSpeedThreshold = 1.5f;
    public int thresholdDecayDuration = 450;
    public int timeThresholdFrom = 300;
    public int timeThresholdTo = 20;
    public float distanceThresholdFrom = 6.0f;
    public float distanceThresholdTo = 0.35f;
    public float samplingMinimumDistance = 0.125f;
    public int recognitionMinimumTime = 100;
    public float recognitionSpeedThreshold = 5.5f;
}
