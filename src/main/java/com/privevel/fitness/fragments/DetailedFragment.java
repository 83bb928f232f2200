/*
 * Shows one item's detail as HTML in a WebView, with a horizontal list of related items and banner
 * and interstitial ads. The item's id and title come from static fields on ImageTitleAdapter that
 * are set before this screen opens. onCreateView sets the locale and titles, starts the loading
 * animation, picks a localized label, calls loadDetail, schedules the related section to appear
 * after two seconds, and sets up the ads. The back key replaces this screen with a new
 * ImageTitleFragment.
 */
package com.privevel.fitness.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.privevel.fitness.R;
import com.privevel.fitness.adapter.ImageTitleAdapter;
import com.privevel.fitness.adapter.RelatedTitleAdpater;
import com.privevel.fitness.model.SingleInfoExample;
import com.privevel.fitness.model.SingleRelated;
import com.privevel.fitness.ui.HomeActivity;
import com.privevel.fitness.ui.SplashScreenActivity;
import com.privevel.fitness.utils.ApiHandler;
import com.privevel.fitness.utils.StringManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class DetailedFragment extends Fragment {

    ImageView detailedImage;
    TextView detailedText;
    ImageTitleFragment fragment;
    FragmentManager fragmentManager;
    LottieAnimationView lottieAnimationView;
    RelatedTitleAdpater recyclerViewAdapterRelated;
    RecyclerView.LayoutManager recyclerViewLayoutManagerRelatedTitle;
    /**
     * Replaced by the related list of a successful response, which then backs a new adapter.
     */
    List<SingleRelated> singleRelated = new ArrayList<>();
    WebView webview;
    TextView RelatedText;
    LinearLayout mainLay;
    LinearLayout layContentImage;
    RecyclerView recycleRelatedTitle;
    LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detailed, container, false);


        StringManager.setLocale(getActivity().getApplicationContext(), SplashScreenActivity.SELECTEDLANGUAGE);

        mainLay = view.findViewById(R.id.mainLay);

        // This layout holds the banner AdView that initadview adds, so it must be bound before
        // initadview runs.
        linearLayout = view.findViewById(R.id.adView);

        RelatedText = view.findViewById(R.id.RelatedText);

        ((HomeActivity) getActivity()).setActionBarTitle("" + ImageTitleAdapter.TitleImageName);
        ((HomeActivity) getActivity()).setTitle("Home");

        // Stays visible, looping, until a callback hides it.
        lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
        lottieAnimationView.setVisibility(View.VISIBLE);

        lottieAnimationView.setImageAssetsFolder("images/");
        lottieAnimationView.setAnimation("data.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();


        recycleRelatedTitle = view.findViewById(R.id.recycleRelatedTitle);
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        recyclerViewLayoutManagerRelatedTitle = new GridLayoutManager(getActivity().getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        recycleRelatedTitle.setLayoutManager(recyclerViewLayoutManagerRelatedTitle);


        // The language code is compared case-insensitively: "en", "hi" and "gu" each get their own
        // label, and any other code falls back to "More Category".
        if (SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("en")) {
            RelatedText.setText("More Related");

        } else if (SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("hi")) {
            RelatedText.setText("अधिक संबंधित");

        } else if (SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("gu")) {

            RelatedText.setText("વધુ સંબંધિત");


        } else {
            RelatedText.setText("More Category");

        }

        webview = view.findViewById(R.id.webview);


        loadDetail();


        // The Handler is created on the main thread, so the Runnable runs there. After 2000 ms it
        // shows the label, the list and mainLay, whether or not the request has finished, so they
        // can appear before the data.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                RelatedText.setVisibility(View.VISIBLE);
                recycleRelatedTitle.setVisibility(View.VISIBLE);
                mainLay.setVisibility(View.VISIBLE);


            }
        }, 2000);

        registerForContextMenu(webview);


        // Runs after linearLayout is bound, because it adds the banner to that layout.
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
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
     * Goes back to a new ImageTitleFragment in content_layout, without adding to the back stack.
     */
    public void onBackPressed() {

        fragmentManager = getFragmentManager();
        fragment = new ImageTitleFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.content_layout, fragment).commit();
    }

    /**
     * The id is turned into a string by concatenation with ""; with no connection nothing is
     * queued and the animation keeps looping.
     */
    private void loadDetail() {
        if (SplashScreenActivity.isInternetAvailable(getActivity().getApplicationContext())) {
            Call<SingleInfoExample> call = ApiHandler.getApiService(ApiHandler.BaseUrl).
                    TitleImageDetail("" + ImageTitleAdapter.TitleImageId, "Bearer YOUR_API_TOKEN",
                            SplashScreenActivity.SELECTEDLANGUAGE);
            call.enqueue(new Callback<SingleInfoExample>() {
                @Override
                public void onResponse(Call<SingleInfoExample> call, retrofit2.Response<SingleInfoExample> response) {

                    // Only a 200 response fills the WebView and the related list; other codes leave
                    // the loading animation visible.
                    if (response.code() == 200) {


                        // The style rule is placed in front of the server HTML so that images
                        // shrink to the WebView's width (max-width 100%) and keep their aspect
                        // ratio (height auto).
                        webview.loadDataWithBaseURL("", "<style>img{display: inline;height: auto;max-width: 100%;}</style>"
                                + response.body().getData().getDescription(), "text/html", "UTF-8", "");

                        singleRelated = response.body().getData().getRelated();

                        // A new adapter is built on each successful response from the list just
                        // received.
                        recyclerViewAdapterRelated = new RelatedTitleAdpater
                                (singleRelated, getActivity());
                        recycleRelatedTitle.setAdapter(recyclerViewAdapterRelated);

                        lottieAnimationView.setVisibility(View.GONE);


                    }


                }

                @Override
                public void onFailure(Call<SingleInfoExample> call, Throwable t) {
                    // On a network or conversion error the animation is hidden and a toast is
                    // shown; the WebView and the list stay empty.
                    lottieAnimationView.setVisibility(View.GONE);
                    Toast.makeText(lottieAnimationView.getContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Builds a new banner AdView, stores it in the static SplashScreenActivity.mAdView in place of
     * any earlier one, adds it to the ad layout and loads it. It also creates and loads an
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
