/*
 * Gson-mapped detail holding a description string and a related list of SingleRelated entries,
 * each null when its JSON key is missing.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleInfoData {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("related")
    @Expose
    private List<SingleRelated> related;

    public String getDescription() {
        return description;
    }

    public List<SingleRelated> getRelated() {
        return related;
    }

}
