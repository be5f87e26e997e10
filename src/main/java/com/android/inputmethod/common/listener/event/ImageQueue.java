package com.android.inputmethod.common.listener.event;

import android.widget.ImageView;

import app.keyboard.ui.sticker.StickerHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of image pairs, kept as a sticky event.
 */
public class ImageQueue {
    /**
     * Index 0 is the head, which is the newest entry, so dequeue takes the most recent entry
     * first.
     */
    private List<ImageEntry> queue = new ArrayList<>();

    private ImageQueue() {
    }

    /**
     * Adds a new entry at the head of the queue.
     */
    public static synchronized void enqueue(ImageView downloadIcon, ImageView praiseIcon) {
        // Removing the sticky event and posting it again stores the updated queue and redelivers
        // it to sticky subscribers.
        ImageQueue imageQueue = EventBus.getDefault().removeStickyEvent(ImageQueue.class);
        if (imageQueue == null) {
            imageQueue = new ImageQueue();
        }
        ImageEntry entry = new ImageEntry();
        entry.downloadIcon = downloadIcon;
        entry.praiseIcon = praiseIcon;
        imageQueue.queue.add(0, entry);
        EventBus.getDefault().postSticky(imageQueue);
    }

    /**
     * Marks the head entry as praised; drops the sticky queue when it is empty.
     */
    public static synchronized void markPraised() {
        // A missing sticky queue means there is nothing to mark.
        ImageQueue imageQueue = EventBus.getDefault().getStickyEvent(ImageQueue.class);
        if (imageQueue == null) {
            return;
        }
        if (imageQueue.queue.size() <= 0) {
            EventBus.getDefault().removeStickyEvent(ImageQueue.class);
            return;
        }
        // Only the newest entry is flagged.
        imageQueue.queue.get(0).praised = true;
    }

    /**
     * Sets the downloaded flag of the head entry; drops the sticky queue when it is empty.
     */
    public static synchronized void setDownloaded(boolean downloaded) {
        ImageQueue imageQueue = EventBus.getDefault().getStickyEvent(ImageQueue.class);
        if (imageQueue == null) {
            return;
        }
        if (imageQueue.queue.size() <= 0) {
            EventBus.getDefault().removeStickyEvent(ImageQueue.class);
            return;
        }
        // Only the newest entry gets the flag.
        imageQueue.queue.get(0).downloaded = downloaded;
    }

    /**
     * Removes the head entry and applies its flags to its images.
     */
    public static synchronized void dequeue() {
        ImageQueue imageQueue = EventBus.getDefault().getStickyEvent(ImageQueue.class);
        if (imageQueue == null) {
            return;
        }
        if (imageQueue.queue.size() <= 0) {
            EventBus.getDefault().removeStickyEvent(ImageQueue.class);
            return;
        }
        // The sticky event is dropped before the last entry is taken, so the next call finds no
        // queue.
        if (imageQueue.queue.size() == 1) {
            EventBus.getDefault().removeStickyEvent(ImageQueue.class);
        }
        ImageEntry entry = imageQueue.queue.remove(0);
        // The downloaded flag is applied to the download icon and the praised flag to the praise icon.
        StickerHelper.setDownloadIcon(entry.downloaded, entry.downloadIcon);
        StickerHelper.setPraiseIcon(entry.praised, entry.praiseIcon);
    }

    private static final class ImageEntry {
        ImageView downloadIcon;
        ImageView praiseIcon;
        boolean downloaded;
        boolean praised;
    }
}
