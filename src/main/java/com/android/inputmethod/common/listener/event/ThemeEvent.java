/*
 * EventBus message from DownloadService.downloadTheme. On failure, success is false and result is
 * null.
 */
package com.android.inputmethod.common.listener.event;

/**
 * Posted when a theme download ends; on success result is the downloaded package file.
 */
public final class ThemeEvent {
    public final boolean success;
    public final Object result;

    public ThemeEvent(boolean success, Object result) {
        this.success = success;
        this.result = result;
    }
}
