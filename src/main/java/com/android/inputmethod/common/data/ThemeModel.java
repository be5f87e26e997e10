/*
 * Theme record mapped by Gson, each annotated field from the JSON key it names; Serializable so it
 * can be passed whole.
 */
package com.android.inputmethod.common.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThemeModel implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    @SerializedName("type")
    public int type;

    @SerializedName("big_image")
    public String big_image;

    @SerializedName("start_bgcolor")
    public String startBgColor;

    @SerializedName("end_bgcolor")
    public String endBgColor;

    @SerializedName("download_url")
    public String download_url;

    @SerializedName("grid_image")
    public String grid_image;

    /**
     * Expose with both flags false excludes this field only when Gson is built to honour Expose.
     * Otherwise Gson maps it under its own name, theme_id.
     */
    @Expose(serialize = false, deserialize = false)
    public String theme_id;

    @SerializedName("topBarImg")
    public String topBarImgUrl;
}
