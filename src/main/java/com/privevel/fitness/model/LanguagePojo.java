/*
 * Gson-mapped response whose JSON data list of LanguageDatum entries lands in the field dataLan,
 * read through getDataLan.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguagePojo {

    @SerializedName("data")
    @Expose
    private List<LanguageDatum> dataLan;

    public List<LanguageDatum> getDataLan() {
        return dataLan;
    }

}
