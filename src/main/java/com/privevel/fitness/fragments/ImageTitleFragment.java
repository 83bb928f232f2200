/*
 * Shows the entries of the main category whose id and name are held in static fields of
 * MainCategoryAdapter, fetched from the API in the language chosen at SplashScreenActivity.
 * onCreateView wires up the two lists, sets the language-specific header text, then starts the
 * request and the ad loading one after the other without waiting for either. The response fills a
 * single-column vertical list of entries and a one-row horizontal strip of related categories. It
 * also decides which of the "no data" text and related header are visible. Pressing back swaps the
 * fragment for a fresh HomeFragment.
 */
package com.privevel.fitness.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.privevel.fitness.adapter.MainCategoryAdapter;
import com.privevel.fitness.adapter.RelatedCategoryAdaper;
import com.privevel.fitness.model.ImageTitleListDatum;
import com.privevel.fitness.model.ImageTitleListExample;
import com.privevel.fitness.model.ImageTitleRelatedCategory;
import com.privevel.fitness.ui.HomeActivity;
import com.privevel.fitness.ui.SplashScreenActivity;
import com.privevel.fitness.utils.ApiHandler;
import com.privevel.fitness.utils.StringManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each field is written either in onCreateView or in the request callback, and the callback reads
 * the views found in onCreateView.
 */
public class ImageTitleFragment extends Fragment {
    LottieAnimationView lottieAnimationView;
    RecyclerView recycleImageTitle,recycleRelatedMain;
    TextView NoDataText,RelatedText;
    RecyclerView.LayoutManager recyclerViewLayoutManager,recyclerViewLayoutManagerRelated;
    ImageTitleAdapter recyclerViewAdapter;
    RelatedCategoryAdaper recyclerViewAdapterRelated;
    /**
     * Starts empty and is replaced by the list from a 200 response, so the adapter always gets
     * whatever list the server returned.
     */
    List<ImageTitleListDatum> itemList=new ArrayList<>();
    List<ImageTitleRelatedCategory> relatedList=new ArrayList<>();
HomeFragment fragment;
    FragmentManager fragmentManager;
    LinearLayout linearLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_title, container, false);
        // Applies the language picked at the splash screen to the application context; the same
        // language code is also sent with the request and picks the related header text below.
        StringManager.setLocale(getActivity().getApplicationContext(),SplashScreenActivity.SELECTEDLANGUAGE);
        linearLayout=v.findViewById(R.id.adView);
        NoDataText=v.findViewById(R.id.NoDataText);
        RelatedText=v.findViewById(R.id.RelatedText);
        ((HomeActivity)getActivity()).setActionBarTitle(MainCategoryAdapter.MainCategoryName+"");
        ((HomeActivity)getActivity()).setTitle("Home");
        // The loading animation stays visible until the response hides it. With no network no
        // request is sent, so it keeps playing.
        lottieAnimationView=v.findViewById(R.id.lottieAnimationView);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setImageAssetsFolder("images/");
        lottieAnimationView.setAnimation("data.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        recycleImageTitle=v.findViewById(R.id.recycleImageTitle);
        // A staggered grid with a span count of 1 in vertical orientation gives a plain
        // single-column list of entries.
        recyclerViewLayoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        recycleImageTitle.setLayoutManager(recyclerViewLayoutManager);
        recycleRelatedMain=v.findViewById(R.id.recycleRelatedMain);
        // A grid with one span in horizontal orientation lays the related categories out in a
        // single row that scrolls sideways.
        recyclerViewLayoutManagerRelated=new GridLayoutManager(getActivity().getApplicationContext(),1,LinearLayoutManager.HORIZONTAL,false);
        recycleRelatedMain.setLayoutManager(recyclerViewLayoutManagerRelated);
// Only "hi" and "gu" get translated headers; "en" and every other code fall back to the English
// text.
if(SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("en")){
    RelatedText.setText("More Category");
}else if(SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("hi")){
    RelatedText.setText("अधिक श्रेणी");
}else  if(SplashScreenActivity.SELECTEDLANGUAGE.equalsIgnoreCase("gu")){
    RelatedText.setText("વધુ શ્રેણી");
}else {
    RelatedText.setText("More Category");

}
        // loadItems only enqueues the request, so initadview runs straight away and the ads load
        // while the data is still on its way.
        loadItems();
        initadview();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and hold focus to receive key events, otherwise the
        // listener below never sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Only the key-up of back is consumed; the key-down and all other keys return
                // false and are handled elsewhere.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {

                    onBackPressed();

                    return true;
                }

                return false;
            }
        } );
    }
    /**
     * Replaces whatever is in content_layout with a new HomeFragment rather than popping a back
     * stack, so each back press builds a new home screen.
     */
    public void onBackPressed() {
        fragmentManager = getFragmentManager();
        fragment = new HomeFragment();
        fragmentManager.beginTransaction().replace(R.id.content_layout, fragment).commit();
    }
    private void loadItems() {
        if (SplashScreenActivity.isInternetAvailable(getActivity().getApplicationContext())) {
            // Sends the current category id as a string, two fixed arguments, an authorization
            // header and the language code; Retrofit on Android delivers the callbacks on the main
            // thread, so the views can be touched directly.
            ApiHandler.getApiService(ApiHandler.BaseUrl).TitleImageCategory(MainCategoryAdapter.MainCategoryId + "","1","10","Bearer YOUR_API_TOKEN",SplashScreenActivity.SELECTEDLANGUAGE).enqueue(new Callback<ImageTitleListExample>() {
                @Override
                public void onResponse(Call<ImageTitleListExample> call, final Response<ImageTitleListExample> response) {
                    Log.e("ResponseImageTitle :", response.code() + "");
                    // Any code other than 200 is routed to onFailure, so the animation is hidden
                    // and the toast is shown in both cases.
                    if (response.code() == 200) {
                            Log.e("size",response.body().getMessage());
                            itemList=response.body().getData();
                        recyclerViewAdapter = new ImageTitleAdapter(itemList, getActivity());
                        recycleImageTitle.setAdapter(recyclerViewAdapter);
                        recycleImageTitle.setVisibility(View.VISIBLE);
                        lottieAnimationView.setVisibility(View.GONE);
                        relatedList=response.body().getRelatedCategory();
                        // With an empty list the server's own message is shown in place of the
                        // entries, for example a response with no data shows its message text in
                        // NoDataText.
                        if (itemList.size() > 0) {
                            NoDataText.setVisibility(View.GONE);
                        }else {
                            NoDataText.setText(response.body().getMessage());
                            NoDataText.setVisibility(View.VISIBLE);
                        }
                        recyclerViewAdapterRelated=new RelatedCategoryAdaper(relatedList,getActivity());
                        recycleRelatedMain.setAdapter(recyclerViewAdapterRelated);
                        recycleRelatedMain.setVisibility(View.VISIBLE);
                        lottieAnimationView.setVisibility(View.GONE);
                        // The "More Category" header is shown only when there is at least one
                        // related category, so an empty strip has no title above it.
                        if (relatedList.size() > 0) {
                            RelatedText.setVisibility(View.VISIBLE);

                        }else {
                            RelatedText.setVisibility(View.GONE);
                        }
                    } else {
                        onFailure(call, new Throwable("Response code " + response.code()));
                    }

                }

                @Override
                public void onFailure(Call<ImageTitleListExample> call, Throwable t) {
                    lottieAnimationView.setVisibility(View.GONE);
                    // The toast takes its context from the animation view rather than from
                    // getActivity().
                    Toast.makeText(lottieAnimationView.getContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Each call creates a new banner and stores it in the static SplashScreenActivity.mAdView, so
     * that field always points at the banner of the most recently created view.
     */
    private void initadview() {

        SplashScreenActivity.mAdView = new AdView(getActivity());
        SplashScreenActivity.mAdView.setAdSize(AdSize.BANNER);
        SplashScreenActivity.mAdView.setAdUnitId(SplashScreenActivity.banner_id);
        linearLayout.addView(SplashScreenActivity.mAdView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        Log.e("bn id  ", "" + SplashScreenActivity.banner_id);
        SplashScreenActivity.mAdView.loadAd(adRequest);

        //load interstitial ad
        SplashScreenActivity.mInterstitialAd = new InterstitialAd(getActivity());
        SplashScreenActivity.mInterstitialAd.setAdUnitId(SplashScreenActivity.fullscreen_id);
        SplashScreenActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The listener is attached after loadAd, and every callback is empty, so ad events cause
        // no change in this fragment.
        SplashScreenActivity.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

            }

        });
    }
}
