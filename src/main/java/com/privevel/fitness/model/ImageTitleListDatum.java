/*
 * Gson-mapped item entry reading the JSON keys id, content_title and main_image into camel-case
 * fields; the id is an Integer, so an absent or null key gives null rather than zero.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageTitleListDatum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("content_title")
    @Expose
    private String contentTitle;
    @SerializedName("main_image")
    @Expose
    private String mainImage;

    public Integer getId() {
        return id;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getMainImage() {
        return mainImage;
    }

}
