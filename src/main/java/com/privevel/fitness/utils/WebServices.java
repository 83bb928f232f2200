/*
 * Retrofit interface for the backend GET endpoints, resolved against the base URL passed to
 * ApiHandler.getApiService. AdMob sends no headers and supplies SplashScreenActivity's ad
 * settings. The other calls send an Authorization header and an X-localization header with a
 * language value, and the list and detail calls also add query parameters. Each method returns a
 * Call that runs only when execute or enqueue is called.
 */
package com.privevel.fitness.utils;

import com.privevel.fitness.model.AboutUs;
import com.privevel.fitness.model.AdTitleImage;
import com.privevel.fitness.model.ImageTitleListExample;
import com.privevel.fitness.model.LanguagePojo;
import com.privevel.fitness.model.MainData;
import com.privevel.fitness.model.ShareExample;
import com.privevel.fitness.model.SingleInfoExample;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface WebServices {

    @GET("settings/get")
    Call<AdTitleImage> AdMob();

    @GET("languages/get")
    Call<LanguagePojo> LanguageWeb(@Header("Authorization") String Authorization, @Header("X-localization") String Langid);

    @GET("category/get")
    Call<MainData> MainCategory(@Header("Authorization") String Authorization, @Header("X-localization") String Langid);

    /**
     * start and limit are sent as strings; for example, category 3 with start 0 and limit 10 adds
     * the query parameters category_id=3, start=0 and limit=10.
     */
    @GET("info-list/get?")
    Call<ImageTitleListExample> TitleImageCategory(@Query("category_id") String CategoryId, @Query("start") String Start
            ,@Query("limit") String Limit ,@Header("Authorization") String Authorization, @Header("X-localization")
            String Langid);

    /**
     * Fetches one item by info_id; its reply has a single data object instead of a list.
     */
    @GET("info/get?")
    Call<SingleInfoExample> TitleImageDetail(@Query("info_id") String InfoId, @Header("Authorization")
            String Authorization, @Header("X-localization") String Langid);

    /**
     * Share and AboutUs take the same two headers as the other authorised calls, with the language
     * under X-localization.
     */
    @GET("cms/share")
    Call<ShareExample> Share(@Header("Authorization") String Authorization, @Header("X-localization") String Lang);

    @GET("cms/about-us")
    Call<AboutUs> AboutUs(@Header("Authorization") String Authorization, @Header("X-localization") String Lang);

}
