/*
 * Home screen that fetches the main categories and shows them in a horizontal pager. A page
 * counter and a background image follow the current page. onCreateView binds the views, sets a
 * localized action bar title, starts the loading animation, then calls loadCategories and
 * initadview. The response callback builds the adapter and, on the same categoryList, registers a
 * page listener that updates the counter and the background. The back key calls finishAffinity,
 * which closes the activity together with the activities below it in the task.
 */
package com.privevel.fitness.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.privevel.fitness.R;
import com.privevel.fitness.adapter.MainCategoryAdapter;
import com.privevel.fitness.model.Datum;
import com.privevel.fitness.model.MainData;
import com.privevel.fitness.ui.HomeActivity;
import com.privevel.fitness.ui.SplashScreenActivity;
import com.privevel.fitness.utils.ApiHandler;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class HomeFragment extends Fragment {
    MainCategoryAdapter recyclerViewAdapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Replaced by the response data; the page listener indexes this same list by pager position,
     * so it must stay the list the adapter was built from.
     */
    List<Datum> categoryList = new ArrayList<>();
    /**
     * A pager from the lsjwzh recyclerviewpager library that snaps to one item at a time and
     * reports page changes to its listeners.
     */
    RecyclerViewPager recyclerView;
    LottieAnimationView lottieAnimationView;
    /**
     * currentpage shows the 1-based page number and totalpage shows the number of categories.
     */
    TextView NoDataText, currentpage, totalpage;
    ImageView MainBackImage;

    LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);


        // Container for the banner that initadview adds.
        linearLayout = view.findViewById(R.id.adView);
        NoDataText = view.findViewById(R.id.NoDataText);
        currentpage = view.findViewById(R.id.currentpage);
        totalpage = view.findViewById(R.id.totalpage);
        MainBackImage = view.findViewById(R.id.MainBackImage);
        recyclerView = view.findViewById(R.id.mainCatRecyclerview);
        // A span count of 1 with horizontal orientation gives a single row, which the pager turns
        // into pages.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Case-insensitive match on the language code; "en" and any unknown code both get "Choose
        // Category".
        if (SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("gu")) {
            ((HomeActivity) getActivity()).setActionBarTitle("શ્રેણી પસંદ કરો");

        } else if (SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("hi")) {

            ((HomeActivity) getActivity()).setActionBarTitle("वर्ग चुने");

        } else if (SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("en")) {
            ((HomeActivity) getActivity()).setActionBarTitle("Choose Category");

        } else {
            ((HomeActivity) getActivity()).setActionBarTitle("Choose Category");

        }

        ((HomeActivity) getActivity()).setTitle("Home");

        lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
        lottieAnimationView.setVisibility(View.VISIBLE);

        lottieAnimationView.setImageAssetsFolder("images/");
        lottieAnimationView.setAnimation("data.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();


        loadCategories();

        // Must come after linearLayout is bound, because the banner is added to it.
        initadview();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is handled and then consumed; other keys return false
                // and are passed on.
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
     * finishAffinity needs API 16, hence the annotation. It finishes this activity and the
     * activities below it in the task that share its affinity, so back leaves the app instead of
     * showing an earlier screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBackPressed() {
        getActivity().finishAffinity();
    }


    /**
     * With no connection nothing is queued and the animation keeps looping.
     */
    private void loadCategories() {
        if (SplashScreenActivity.isInternetAvailable(getActivity().getApplicationContext())) {
            Call<MainData> call = ApiHandler.getApiService(ApiHandler.BaseUrl).
                    MainCategory("Bearer YOUR_API_TOKEN", SplashScreenActivity.SELECTEDLANGUAGE);
            call.enqueue(new Callback<MainData>() {
                @Override
                public void onResponse(Call<MainData> call, retrofit2.Response<MainData> response) {
                    Log.e("Response11 :", "" + response.code());


                    // Only a 200 response fills the pager, and only while the fragment is still
                    // attached; other codes leave the animation visible.
                    if (response.code() == 200 && getActivity() != null) {

                        categoryList = response.body().getData();
                        recyclerViewAdapter = new MainCategoryAdapter(categoryList, getActivity());
                        // The adapter is set and the pager shown before the emptiness check; an
                        // empty list still leaves an empty pager visible, with NoDataText carrying
                        // the server's message.
                        recyclerView.setAdapter(recyclerViewAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                        lottieAnimationView.setVisibility(View.GONE);

                        if (categoryList.size() <= 0) {

                            NoDataText.setText(response.body().getMessage());
                            NoDataText.setVisibility(View.VISIBLE);
                        } else {

                            NoDataText.setVisibility(View.GONE);
                        }


                        // The counter starts at page 1; for example, 5 categories give "1" and
                        // "5".
                        totalpage.setText("" + categoryList.size() + "");
                        currentpage.setText("1");

                        if (categoryList.size() > 0) {


                            Datum datum = categoryList.get(0);

                            // Loads the first category's image so that the background matches page
                            // 1 before any swipe.
                            Glide.with(getActivity().getApplicationContext()).load(datum.getImage()).into(MainBackImage);


                        }

                        // Registered inside the success callback, so it exists only once the
                        // categories are loaded and can read them by position.
                        recyclerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
                            @Override
                            public void OnPageChanged(int oldPosition, int newPosition) {
                                // The direction picks the animations: moving back (for example
                                // from position 3 to 2) uses slide_up and animationmy, and moving
                                // forward or staying put uses slide_down and animationmy1. Either
                                // way the counter shows newPosition + 1, so position 2 reads "3".
                                if (oldPosition > newPosition) {
                                    int pageNumber = newPosition + 1;
                                    currentpage.setText("" + pageNumber + "");

                                    Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);

                                    currentpage.setAnimation(animation);


                                    // newPosition indexes the same categoryList the adapter was
                                    // built from, so the image matches the page shown.
                                    Datum datum = categoryList.get(newPosition);

                                    Glide.with(getActivity().getApplicationContext()).load(datum.getImage()).into(MainBackImage);

                                    Animation animation1 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.animationmy);

                                    MainBackImage.startAnimation(animation1);


                                } else {
                                    int pageNumber = newPosition + 1;
                                    currentpage.setText("" + pageNumber + "");

                                    Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);

                                    currentpage.setAnimation(animation);


                                    Datum datum = categoryList.get(newPosition);

                                    Glide.with(getActivity().getApplicationContext()).load(datum.getImage()).into(MainBackImage);

                                    Animation animation1 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.animationmy1);

                                    MainBackImage.startAnimation(animation1);

                                }
                            }
                        });


                    }


                }

                @Override
                public void onFailure(Call<MainData> call, Throwable t) {
                    // On a network or conversion error the animation is hidden and a toast is
                    // shown; the pager stays hidden.
                    lottieAnimationView.setVisibility(View.GONE);
                    Toast.makeText(lottieAnimationView.getContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Creates a new banner AdView, stores it in the static SplashScreenActivity.mAdView in place
     * of any earlier one, adds it to the ad layout and loads it. It also creates and loads an
     * interstitial in the static mInterstitialAd; nothing in this class calls show() on it.
     */
    private void initadview() {

        SplashScreenActivity.mAdView = new AdView(getActivity());
        SplashScreenActivity.mAdView.setAdSize(AdSize.BANNER);
        SplashScreenActivity.mAdView.setAdUnitId(SplashScreenActivity.banner_id);
        linearLayout.addView(SplashScreenActivity.mAdView);


        AdRequest adRequest = new AdRequest.Builder().build();
        Log.e("bn id  ", SplashScreenActivity.banner_id + "");
        SplashScreenActivity.mAdView.loadAd(adRequest);

        SplashScreenActivity.mInterstitialAd = new InterstitialAd(getActivity());
        SplashScreenActivity.mInterstitialAd.setAdUnitId(SplashScreenActivity.fullscreen_id);

        SplashScreenActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        SplashScreenActivity.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }
}
