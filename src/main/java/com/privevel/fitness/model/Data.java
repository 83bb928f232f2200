/*
 * Gson-mapped data block of the settings response: a support email, an ads type string and the
 * nested AdsList that SplashScreenActivity reads ad unit ids from. A missing key leaves its field
 * null.
 */
package com.privevel.fitness.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("support_email")
    @Expose
    private String supportEmail;
    @SerializedName("app_ads_type")
    @Expose
    private String appAdsType;
    /**
     * Stays null when ads_list is missing or JSON null. Callers that chain
     * getAdsList().getBanner() need this object to be present.
     */
    @SerializedName("ads_list")
    @Expose
    private AdsList adsList;

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public String getAppAdsType() {
        return appAdsType;
    }

    public void setAppAdsType(String appAdsType) {
        this.appAdsType = appAdsType;
    }

    public AdsList getAdsList() {
        return adsList;
    }

    public void setAdsList(AdsList adsList) {
        this.adsList = adsList;
    }

}
