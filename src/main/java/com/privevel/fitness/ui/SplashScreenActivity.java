/*
 * Splash screen that fetches ad settings from the backend before opening HomeActivity. onCreate
 * calls loadAdSettings, which sends the request asynchronously. On a 200 reply the ad ids are
 * copied into static fields, a banner AdView is added to the layout and HomeActivity starts. On
 * any other code or a network failure the screen shows a toast and starts HomeActivity anyway.
 * With no connection, a dialog offers a retry or closes the screen on cancel. The ids, token,
 * language and TelephonyManager are public statics, so they outlive this activity and can be read
 * through the class name.
 */
package com.privevel.fitness.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;
import com.privevel.fitness.R;
import com.privevel.fitness.model.AdTitleImage;
import com.privevel.fitness.utils.ApiHandler;
import com.privevel.fitness.utils.Constants;
import com.privevel.fitness.utils.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {
    public static AdView mAdView;
    public static String banner_id = "";
    public static String fullscreen_id = "";
    public static String video_id = "";
    LinearLayout linearLayout;
    String NativeAdId;
    String SDKId;
    Context context;
    public static String token = "";

    public static String SELECTEDLANGUAGE;
    public static TelephonyManager telephonyManager;

    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Called before linearLayout is assigned below. This works because enqueue returns at once
        // and the callback runs on the main thread only after onCreate has finished.
        loadAdSettings();


        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        token = FirebaseInstanceId.getInstance().getToken();
        linearLayout = findViewById(R.id.adView);
        // The preference key is the literal value of Constants.Langid, and "en" is returned until
        // something is stored under that key.
        SELECTEDLANGUAGE = PreferenceHelper.getString(Constants.Langid, "en");

    }

    /**
     * True only when an active network exists and reports itself both available and connected.
     * With no active network it returns false without reading any flags.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo() != null
                && connectivity.getActiveNetworkInfo().isAvailable()
                && connectivity.getActiveNetworkInfo().isConnected();
    }

    private void loadAdSettings() {
        if (SplashScreenActivity.isInternetAvailable(getApplicationContext())) {
            // getApiService builds a new Retrofit client on every call. enqueue returns
            // immediately and delivers the reply to the callback later.
            ApiHandler.getApiService(ApiHandler.BaseUrl).AdMob().enqueue(new Callback<AdTitleImage>() {
                @Override
                public void onResponse(Call<AdTitleImage> call, Response<AdTitleImage> response) {
                    Log.e("Response11 :", "" + response.code());
                    // Only code 200 counts as success. The chain below expects the body to contain
                    // data and ads_list, and none of these objects is checked for null.
                    if (response.code() == 200) {
                        banner_id = response.body().getData().getAdsList().getBanner();
                        fullscreen_id = response.body().getData().getAdsList().getFullScreen();
                        SDKId = response.body().getData().getAdsList().getSdkId();
                        NativeAdId = response.body().getData().getAdsList().getNative();
                        video_id = response.body().getData().getAdsList().getVideo();

                        // The AdView is built here because its unit id is known only now. The
                        // static mAdView still refers to it after this activity finishes.
                        mAdView = new AdView(SplashScreenActivity.this);
                        mAdView.setAdSize(AdSize.BANNER);
                        mAdView.setAdUnitId(banner_id);
                        linearLayout.addView(mAdView);
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        Log.e("bn id  ", "" + banner_id);
                        mAdView.loadAd(adRequest);
                       // HomeActivity starts right after loadAd without waiting for the banner,
                       // and finish removes the splash so that back does not return to it.
                       Intent intent = new Intent(SplashScreenActivity.this,HomeActivity.class);
                       startActivity(intent);
                       finish();

                    } else {
                        // Non-200 codes are routed into the failure path, so a bad status and a
                        // network error end the same way.
                        onFailure(call, new Throwable("Response code " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<AdTitleImage> call, Throwable t) {
                    // Failure never blocks the user: the ad id fields keep their previous values
                    // (empty strings in a fresh process) and HomeActivity opens.
                    Toast.makeText(SplashScreenActivity.this, "Ads Data Not Found", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            // With no connection no request is sent, and this dialog is the only way forward.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashScreenActivity.this);
            dialogBuilder.setMessage("Check your Internet Connectivity");
            dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry re-runs loadAdSettings, which checks connectivity again and may show a
                    // fresh dialog.
                    loadAdSettings();
                }
            });
            dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog by back or an outside touch closes the splash without
                    // opening HomeActivity.
                    finish();
                }
            });
            dialogBuilder.show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty, so the back key does nothing on the splash itself. While the offline dialog is
     * showing, back reaches the dialog's cancel listener instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed() {

    }
}
