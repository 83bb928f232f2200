/*
 * Lists the languages returned by the API in a single-column list, with the action bar title
 * written in the language chosen at SplashScreenActivity. onCreateView starts the looping loading
 * animation, sets the locale and title, and then enqueues the request. A 200 response swaps the
 * animation for the list, while a failed request hides it and shows a toast. As in the other
 * fragments, the back key replaces this screen with a new HomeFragment.
 */
package com.privevel.fitness.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.privevel.fitness.R;
import com.privevel.fitness.adapter.LanguageAdapter;
import com.privevel.fitness.model.LanguageDatum;
import com.privevel.fitness.model.LanguagePojo;
import com.privevel.fitness.ui.HomeActivity;
import com.privevel.fitness.ui.SplashScreenActivity;
import com.privevel.fitness.utils.ApiHandler;
import com.privevel.fitness.utils.StringManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageFragment extends Fragment {
    LottieAnimationView lottieAnimationView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    LanguageAdapter languageAdapter;
    RecyclerView recycleLanguage;
    /**
     * Replaced by the list from a 200 response and handed to the adapter as is.
     */
    List<LanguageDatum> LanguageList = new ArrayList<>();
    HomeFragment fragment;
    FragmentManager fragmentManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        ((HomeActivity) getActivity()).setTitle("Home");
        // The animation stays visible until a 200 response or a failed request hides it. Without
        // network it never stops.
        lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setImageAssetsFolder("images/");
        lottieAnimationView.setAnimation("data.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        recycleLanguage = view.findViewById(R.id.recycleLanguage);
        // One span in vertical orientation makes this grid behave as a simple vertical list.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, LinearLayoutManager.VERTICAL, false);
        recycleLanguage.setLayoutManager(recyclerViewLayoutManager);
// The locale is set from the language chosen at the splash screen before the title is picked for
// that same language.
StringManager.setLocale(getActivity().getApplicationContext(),SplashScreenActivity.SELECTEDLANGUAGE);
        // "gu" and "hi" get translated titles; "en" and any other code show "Language".
        if (SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("gu")) {
            ((HomeActivity) getActivity()).setActionBarTitle("ભાષા");
        } else if (SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("hi")) {
            ((HomeActivity) getActivity()).setActionBarTitle("भाषा");
        } else if (SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("en")) {
            ((HomeActivity) getActivity()).setActionBarTitle("Language");
        } else {
            ((HomeActivity) getActivity()).setActionBarTitle("Language");
        }
        loadLanguages();
        return view;
    }
    private void loadLanguages() {
        // Without network no request is made, so the list stays hidden and no toast appears.
        if (SplashScreenActivity.isInternetAvailable(getActivity().getApplicationContext())) {
            ApiHandler.getApiService(ApiHandler.BaseUrl).LanguageWeb("Bearer YOUR_API_TOKEN",SplashScreenActivity.SELECTEDLANGUAGE).enqueue(new Callback<LanguagePojo>() {
                @Override
                public void onResponse(Call<LanguagePojo> call, final Response<LanguagePojo> response) {
                    Log.e("ResponseLanguage :", response.code() + "");
                    // Only a 200 response is handled; any other code leaves the animation playing
                    // and the list hidden, since onFailure runs only when the request itself
                    // fails.
                    if (response.code() == 200) {
                       LanguageList=response.body().getDataLan();
                        // A new adapter is built from the response list on each successful call.
                        languageAdapter = new LanguageAdapter(LanguageList, getActivity());
                        recycleLanguage.setAdapter(languageAdapter);
                        lottieAnimationView.setVisibility(View.GONE);
                        recycleLanguage.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<LanguagePojo> call, Throwable t) {
                    // The animation is hidden before the toast so the screen does not keep showing
                    // the loading state.
                    lottieAnimationView.setVisibility(View.GONE);
                    Toast.makeText(lottieAnimationView.getContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // Focus on the root view is what lets the key listener catch the back key here.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is consumed; every other event returns false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    onBackPressed();

                    return true;
                }

                return false;
            }
        });
    }
    /**
     * Builds a new HomeFragment and puts it into content_layout in place of this one, with no back
     * stack entry added.
     */
    public void onBackPressed() {
        fragmentManager = getFragmentManager();
        fragment = new HomeFragment();
        fragmentManager.beginTransaction().replace(R.id.content_layout, fragment).commit();
    }
}
