/*
 * Shows the about text for the chosen language, loaded over the network, with a looping animation
 * on screen until the answer arrives. onCreateView binds the views, starts the animation and sets
 * the locale, then calls loadAbout. loadAbout queues a Retrofit request whose callback writes the
 * first entry's description into about_text and hides the animation. onResume installs a key
 * listener so that the back key replaces this screen with a new HomeFragment.
 */
package com.privevel.fitness.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.privevel.fitness.R;
import com.privevel.fitness.model.AboutDatum;
import com.privevel.fitness.model.AboutUs;
import com.privevel.fitness.ui.HomeActivity;
import com.privevel.fitness.ui.SplashScreenActivity;
import com.privevel.fitness.utils.ApiHandler;
import com.privevel.fitness.utils.StringManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Screen that shows the about text fetched for the selected language, with a looping animation
 * visible until the answer arrives.
 */
public class AboutFragment extends Fragment {

    /**
     * Starts empty and is replaced by the list from a successful response; only its first element
     * is ever shown.
     */
    List<AboutDatum> aboutDataList = new ArrayList<>();
    /**
     * Both this field and fragmentManager are assigned only in onBackPressed.
     */
    HomeFragment fragment;
    FragmentManager fragmentManager;
    LottieAnimationView lottieAnimationView;
    TextView about_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ((HomeActivity) getActivity()).setTitle("Home");

        // The animation is loaded from the assets file data.json, with its images under images/,
        // and loops until a callback sets it to GONE.
        lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setImageAssetsFolder("images/");
        lottieAnimationView.setAnimation("data.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();

        // The locale comes from the same static language code that loadAbout sends with the
        // request, so the screen and the fetched text use one language.
        StringManager.setLocale(getActivity().getApplicationContext(), SplashScreenActivity.SELECTEDLANGUAGE);

        about_text = view.findViewById(R.id.about_text);

        // about_text must already be bound here, because the response callback writes into it.
        loadAbout();

        return view;
    }

    /**
     * With no connection nothing is queued, so the animation keeps looping and no message appears.
     */
    private void loadAbout() {
        if (SplashScreenActivity.isInternetAvailable(getActivity().getApplicationContext())) {
            Call<AboutUs> call = ApiHandler.getApiService(ApiHandler.BaseUrl).
                    AboutUs("Bearer YOUR_API_TOKEN", SplashScreenActivity.SELECTEDLANGUAGE);
            // enqueue returns at once; on Android, Retrofit runs the callbacks on the main thread,
            // so they may touch views directly.
            call.enqueue(new Callback<AboutUs>() {
                @Override
                public void onResponse(Call<AboutUs> call, retrofit2.Response<AboutUs> response) {
                    Log.e("ResponseImageTitle :", "" + response.code());

                    // Only a 200 response updates the screen; any other code leaves the animation
                    // showing.
                    if (response.code() == 200) {
                        Log.e("size", response.body().getMessage());
                        aboutDataList = response.body().getData();
                        // Only the first entry's description is displayed; an empty list leaves the text empty.
                        if (aboutDataList.size() > 0) {
                            about_text.setText(aboutDataList.get(0).getDescription());
                        }
                        lottieAnimationView.setVisibility(View.GONE);

                    }


                }

                @Override
                public void onFailure(Call<AboutUs> call, Throwable t) {
                    // Reached on a network or conversion error; the animation is hidden, a toast
                    // is shown, and the text stays as it was.
                    lottieAnimationView.setVisibility(View.GONE);
                    Toast.makeText(lottieAnimationView.getContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or its key listener would
        // receive no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is handled, so one press acts once; returning true
                // consumes it, and any other key is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    onBackPressed();
                    return true;

                } else {
                    return false;
                }
            }
        });

    }


    /**
     * Replaces whatever is in content_layout with a new HomeFragment without adding to the back
     * stack; commit runs the transaction later, not immediately.
     */
    public void onBackPressed() {

        fragmentManager = getFragmentManager();
        fragment = new HomeFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.content_layout, fragment).commit();
    }
}
