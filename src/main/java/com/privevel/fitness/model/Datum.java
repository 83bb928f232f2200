/*
 * Gson-mapped category entry with id, title and image, the element type of MainData's data list
 * and the base of ImageTitleRelatedCategory; an absent id stays null, not zero.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

}
