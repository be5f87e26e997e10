// Stand-in for the Altamob ad SDK (an ad service): a native ad made of plain text and image addresses.
package com.mobi.sdk;

public class AD {
    private final String title;
    private final String desc;
    private final String adAction;
    private final String iconUrl;
    private final String coverUrl;

    public AD(String title, String desc, String adAction, String iconUrl, String coverUrl) {
        this.title = title;
        this.desc = desc;
        this.adAction = adAction;
        this.iconUrl = iconUrl;
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAdAction() {
        return adAction;
    }

    public String getIcon_url() {
        return iconUrl;
    }

    public String getCover_url() {
        return coverUrl;
    }
}
