/*
 * EventBus message posted by DownloadService once a sticker pack sits in its cache folder.
 */
package com.android.inputmethod.common.listener.event;

/**
 * Posted when a sticker pack has been downloaded into its cache folder; 0 means no pack.
 */
public class StickerDownloadEvent {

    public int stickerId;

    public StickerDownloadEvent(int stickerId) {
        this.stickerId = stickerId;
    }
}
