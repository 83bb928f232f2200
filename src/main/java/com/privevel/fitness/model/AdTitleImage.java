/*
 * Gson-mapped response whose single data field is a Data object, left null when the JSON lacks
 * that key.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdTitleImage {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}
