/*
 * Gson-mapped category response: a message string and a data list of Datum entries, each left null
 * when its key is absent.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainData {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

}
