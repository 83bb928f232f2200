/*
 * Gson-mapped language entry with an id, a display title and the JSON short_code read into
 * shortCode; LanguagePojo lists these under the key data.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageDatum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("short_code")
    @Expose
    private String shortCode;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShortCode() {
        return shortCode;
    }

}
