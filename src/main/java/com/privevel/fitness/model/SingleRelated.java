/*
 * Gson-mapped related item of SingleInfoData, reading content_id, content_title and main_image;
 * unlike ImageTitleListDatum its id key is content_id, so the two classes do not parse each
 * other's JSON ids.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleRelated {

    @SerializedName("content_id")
    @Expose
    private Integer contentId;
    @SerializedName("content_title")
    @Expose
    private String contentTitle;
    @SerializedName("main_image")
    @Expose
    private String mainImage;

    public Integer getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getMainImage() {
        return mainImage;
    }

}
