/*
 * Serializable data holder that travels inside Intents, for example to
 * DownloadService.downloadSticker, where Gson writes it back out as sticker.json. It has only
 * getters, so its values come solely from deserialization; counts arrive as text, not numbers.
 */
package com.android.inputmethod.common.data;

import java.io.Serializable;

/**
 * One sticker pack or sticker category as the sticker servers send it; field names are the JSON keys.
 */
public class StickerModel implements Serializable {

    private int id;
    private String name;
    private String icon;
    /**
     * The four preview addresses; DownloadService saves them as files named 1 to 4, next to the
     * icon.
     */
    private String preview_1;
    private String preview_2;
    private String preview_3;
    private String preview_4;
    private String num_view;
    private String num_favour;
    /**
     * The author fields describe the pack's creator and travel with the pack into sticker.json.
     */
    private int author_id;
    private String author_name;
    private String author_desc;
    private String author_top_img;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPreview_1() {
        return preview_1;
    }

    public String getPreview_2() {
        return preview_2;
    }

    public String getPreview_3() {
        return preview_3;
    }

    public String getPreview_4() {
        return preview_4;
    }

    public String getNum_view() {
        return num_view;
    }

    public String getNum_favour() {
        return num_favour;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_desc() {
        return author_desc;
    }

    public String getAuthor_top_img() {
        return author_top_img;
    }

    public int getStatus() {
        return status;
    }
}
