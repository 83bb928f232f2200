/*
 * Gson-mapped response holding a message string and a data list of AboutDatum entries; a key
 * missing from the JSON leaves its field null.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutUs {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<AboutDatum> data;

    public String getMessage() {
        return message;
    }

    public List<AboutDatum> getData() {
        return data;
    }

}
