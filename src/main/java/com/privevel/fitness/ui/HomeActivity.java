/*
 * Single activity that swaps screens into content_layout and routes toolbar menu picks to them.
 * onCreate loads the saved language into SplashScreenActivity.SELECTEDLANGUAGE before the first
 * fragment is added, then adds HomeFragment only on a fresh start. Fragments call back through the
 * public setters to change the title or move to another screen; each move replaces the current
 * fragment, and replaceFragment adds no back-stack entry. The share item fetches its text
 * asynchronously and opens a chooser from the callback.
 */
package com.privevel.fitness.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.privevel.fitness.R;
import com.privevel.fitness.fragments.AboutFragment;
import com.privevel.fitness.fragments.DetailedFragment;
import com.privevel.fitness.fragments.HomeFragment;
import com.privevel.fitness.fragments.ImageTitleFragment;
import com.privevel.fitness.fragments.LanguageFragment;
import com.privevel.fitness.model.ShareExample;
import com.privevel.fitness.utils.ApiHandler;
import com.privevel.fitness.utils.Constants;
import com.privevel.fitness.utils.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the screens in content_layout under a toolbar whose title is its own view, so the
 * fragments' setTitle("Home") leaves it alone.
 */
public class HomeActivity extends AppCompatActivity {
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Opened from a notification the splash has not run, so the saved language is read here too.
        SplashScreenActivity.SELECTEDLANGUAGE = PreferenceHelper.getString(Constants.Langid, "en");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar's built-in title so only toolbar_title shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = findViewById(R.id.toolbar_title);
        // On recreation the fragment manager has already restored the shown screen; replacing it
        // again would reset the user to home.
        if (savedInstanceState == null) {
            replaceFragment(new HomeFragment());
        }
    }

    public void setActionBarTitle(String title) {
        toolbarTitle.setText(title);
    }

    public void setHomeFragment(String language) {
        replaceFragment(new HomeFragment());
    }

    public void setImageTitleFragment() {
        replaceFragment(new ImageTitleFragment());
    }

    public void setDetailFragment() {
        replaceFragment(new DetailedFragment());
    }

    /**
     * commit() is asynchronous, so the new screen attaches only when the main looper next runs,
     * which is why the tests idle the looper after each tap; calling it after the activity has
     * saved its state throws IllegalStateException.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
    }

    /**
     * The screens keep their last banner and interstitial, built on this activity, in
     * SplashScreenActivity's static fields; they are let go with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SplashScreenActivity.mAdView = null;
        SplashScreenActivity.mInterstitialAd = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the three handled items so the event stops here; any other id goes to
        // the superclass.
        switch (item.getItemId()) {
            case R.id.menu_language:
                replaceFragment(new LanguageFragment());
                return true;
            case R.id.menu_about:
                replaceFragment(new AboutFragment());
                return true;
            case R.id.menu_share:
                share();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands the share text from cms/share, in the selected language, to a share chooser.
     */
    private void share() {
        // enqueue runs the request off the main thread and delivers both callbacks on the main
        // thread, so startActivity and the toast run there.
        ApiHandler.getApiService(ApiHandler.BaseUrl).Share("Bearer YOUR_API_TOKEN",
                SplashScreenActivity.SELECTEDLANGUAGE).enqueue(new Callback<ShareExample>() {
            @Override
            public void onResponse(Call<ShareExample> call, Response<ShareExample> response) {
                // Only a 200 whose data list has at least one entry opens the chooser; any other
                // status falls through silently, with no toast, unlike onFailure.
                if (response.code() == 200 && response.body().getData().size() > 0) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // Only the first entry's description is shared; any later entries are ignored.
                    intent.putExtra(Intent.EXTRA_TEXT, response.body().getData().get(0).getDescription());
                    // createChooser wraps the send intent, so the started activity is
                    // ACTION_CHOOSER with the send intent in EXTRA_INTENT, as MenuTest checks.
                    startActivity(Intent.createChooser(intent, getString(R.string.share)));
                }
            }

            @Override
            public void onFailure(Call<ShareExample> call, Throwable t) {
                // Reached on transport or parsing failure such as no connection, not on an HTTP
                // error status.
                Toast.makeText(HomeActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
