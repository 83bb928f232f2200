/*
 * Firebase calls onTokenRefresh when the instance ID token changes. This service fetches the token
 * and logs the refresh, while SplashScreenActivity reads the token separately in its own onCreate.
 */
package com.privevel.fitness.utils;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    public final static String TAG = "MyFirebaseInstanceIDService";
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        FirebaseInstanceId.getInstance().getToken();
        Log.d("new token", "token refreshed");
    }
}
