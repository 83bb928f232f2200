/*
 * Gson-mapped entry carrying one description string; AboutUs and ShareExample list it, and the
 * share text is the first entry's.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutDatum {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

}
