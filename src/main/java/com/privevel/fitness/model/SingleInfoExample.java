/*
 * Gson-mapped reply to the single info detail request in WebServices. It has the same status,
 * message and related-category envelope as the list reply, but data holds one SingleInfoData
 * object instead of a list.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleInfoExample {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SingleInfoData data;
    @SerializedName("related_category")
    @Expose
    private List<SingleRelatedCategory> relatedCategory = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SingleInfoData getData() {
        return data;
    }

    public void setData(SingleInfoData data) {
        this.data = data;
    }

    public List<SingleRelatedCategory> getRelatedCategory() {
        return relatedCategory;
    }

    public void setRelatedCategory(List<SingleRelatedCategory> relatedCategory) {
        this.relatedCategory = relatedCategory;
    }


}
