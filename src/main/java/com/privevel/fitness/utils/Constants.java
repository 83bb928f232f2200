/*
 * Shared string constants: a base URL, the SharedPreferences file name used by PreferenceHelper,
 * and preference key names.
 */
package com.privevel.fitness.utils;

public class Constants {

    /**
     * Separate from ApiHandler.BaseUrl, which is the value SplashScreenActivity passes to
     * getApiService.
     */
    public static final String BaseURL = "http://backend.example/m1/jp/api/";

    //SharedPreferences file name
    public static final String APP_PREFERENCE_NAME = "SpinnerRollsharedpreferance";

    public static final String id="id";
    public static final String name="name";
    public static final String ads_sdk_id="ads_sdk_id";
    public static final String banner="banner";
    public static final String full="full";
    public static final String video_banner="video_banner";

    public static final String imei_no="imei_no";

       /**
        * Used as a preference key rather than a language value; SplashScreenActivity reads the
        * stored language under it, with en as the default.
        */
       public static final String Langid ="hi";

}
