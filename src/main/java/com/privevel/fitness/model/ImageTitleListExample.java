/*
 * Gson-mapped reply to the paginated info-list request in WebServices. It carries a numeric
 * status, a message, one page of items and a list of related categories, and each field is filled
 * from the JSON key in its annotation.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageTitleListExample {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ImageTitleListDatum> data = null;
    @SerializedName("related_category")
    @Expose
    private List<ImageTitleRelatedCategory> relatedCategory = null;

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

    public List<ImageTitleListDatum> getData() {
        return data;
    }

    public void setData(List<ImageTitleListDatum> data) {
        this.data = data;
    }

    public List<ImageTitleRelatedCategory> getRelatedCategory() {
        return relatedCategory;
    }

    public void setRelatedCategory(List<ImageTitleRelatedCategory> relatedCategory) {
        this.relatedCategory = relatedCategory;
    }

}
