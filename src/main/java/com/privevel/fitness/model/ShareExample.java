/*
 * Gson-mapped share response; HomeActivity.share sends the first data entry's description, and
 * only when the list is non-empty.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareExample {

    @SerializedName("data")
    @Expose
    private List<AboutDatum> data;

    public List<AboutDatum> getData() {
        return data;
    }

}
