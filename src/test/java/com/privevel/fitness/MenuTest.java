/*
 * Exercises the three toolbar menu items against the local backend: language switching and its
 * persistence, the about text and sharing, plus the empty-answer and failed-request paths. Each
 * test opens home through the splash, waits for the category pager, clicks a menu item through the
 * activity shadow, and idles the main looper so the replacing fragment commits. The language tests
 * compare localized titles and names, so they depend on the app's translated strings and on the
 * shipped data's language list having exactly three entries in the order English, Hindi, Gujarati.
 */
package com.privevel.fitness;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.privevel.fitness.fragments.HomeFragment;
import com.privevel.fitness.ui.HomeActivity;
import com.privevel.fitness.ui.SplashScreenActivity;
import com.privevel.fitness.utils.Constants;
import com.privevel.fitness.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {

    private static HomeActivity openMenu(int item) throws Exception {
        HomeActivity home = (HomeActivity) launchHome();
        // Waiting for the pager first makes sure home has loaded before the menu replaces it.
        waitFor(() -> home.findViewById(R.id.mainCatRecyclerview).getVisibility() == View.VISIBLE);
        // clickMenuItem returns the handler's result, so false would mean the id fell through to
        // the superclass.
        assertTrue(shadowOf(home).clickMenuItem(item));
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void back(HomeActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Also asserts that back from a menu screen lands on home.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof HomeFragment);
    }

    /** The language names that the list shows once it is laid out. */
    private static List<String> languages(HomeActivity home) throws Exception {
        waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.recycleLanguage);
            // Waits for exactly three laid-out rows, the shipped language count; a list of any
            // other size would time out.
            return list != null && list.getVisibility() == View.VISIBLE && list.getChildCount() == 3;
        });
        RecyclerView list = home.findViewById(R.id.recycleLanguage);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is itself a TextView, not a group that contains one.
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void languageSwitchReloadsHomeAndIsReadAtTheNextStart() throws Exception {
        HomeActivity home = openMenu(R.id.menu_language);
        assertEquals("Language", title(home));
        assertEquals(Arrays.asList("English", "Hindi", "Gujarati"), languages(home));

        RecyclerView list = home.findViewById(R.id.recycleLanguage);
        // Row 1 is Hindi in the shipped order; clicking it switches the language and returns to
        // home.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("वर्ग चुने", title(home));
        RecyclerView pager = home.findViewById(R.id.mainCatRecyclerview);
        waitFor(() -> pager.getVisibility() == View.VISIBLE && pager.getChildCount() > 0);
        // Category titles come back in Hindi too, so the category request carries the new
        // language.
        assertTrue(texts(pager.getChildAt(0)).contains("स्वस्थ आहार"));

        // Resetting the static field before a fresh launch shows the splash reads the saved choice
        // from preferences rather than keeping the field's old value.
        SplashScreenActivity.SELECTEDLANGUAGE = "en";
        launch();
        assertEquals("hi", SplashScreenActivity.SELECTEDLANGUAGE);
    }

    @Test
    public void languageNamesFollowTheSavedAndTheChosenLanguage() throws Exception {
        // Saved before launch, so the splash and HomeActivity.onCreate both start in Hindi.
        PreferenceHelper.putString(Constants.Langid, "hi");
        HomeActivity home = openMenu(R.id.menu_language);
        assertEquals("भाषा", title(home));
        // The language names are shown in the current language, not each in its own script.
        assertEquals(Arrays.asList("अंग्रेज़ी", "हिंदी", "गुजराती"), languages(home));
        ((RecyclerView) home.findViewById(R.id.recycleLanguage)).getChildAt(2).performClick();
        // Row 2 is Gujarati; clicking it reloads home in Gujarati.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("શ્રેણી પસંદ કરો", title(home));
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_language));
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening the list shows the names in Gujarati, so the chosen language applies without a
        // restart.
        assertEquals(Arrays.asList("અંગ્રેજી", "હિન્દી", "ગુજરાતી"), languages(home));
        back(home);
    }

    @Test
    public void aboutShowsTheAboutTextAndBackReturnsHome() throws Exception {
        HomeActivity home = openMenu(R.id.menu_about);
        TextView about = home.findViewById(R.id.about_text);
        // The about text arrives asynchronously; an empty text means it has not loaded yet.
        waitFor(() -> about.getText().length() > 0);
        assertEquals("Health Tips brings short daily tips for a healthy life.", about.getText().toString());
        back(home);
    }

    @Test
    public void shareHandsTheShareTextToAChooser() throws Exception {
        HomeActivity home = openMenu(R.id.menu_share);
        // share() starts the chooser only from its network callback, so the test waits for it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent is nested inside the chooser intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Try Health Tips for daily health advice.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyAboutAndShareAnswersLeaveTheTextEmptyAndShareNothing() throws Exception {
        restartBackend(data -> {
            // Removes the about and share entries from the data the backend serves.
            data.remove("about");
            data.remove("share");
        });
        HomeActivity home = openMenu(R.id.menu_about);
        // The loading animation going away marks the about request as finished, even though the
        // text stays empty.
        waitFor(() -> home.findViewById(R.id.lottieAnimationView).getVisibility() == View.GONE);
        assertEquals("", ((TextView) home.findViewById(R.id.about_text)).getText().toString());
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_share));
        // There is no event to wait for, so the looper runs for a fixed 50 rounds of 10 ms before
        // checking that nothing was started.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void failedLanguageRequestStopsTheAnimationAndSaysSo() throws Exception {
        HomeActivity home = (HomeActivity) launchHome();
        waitFor(() -> home.findViewById(R.id.mainCatRecyclerview).getVisibility() == View.VISIBLE);
        // Stopping the backend makes the language request fail to connect.
        backend.stop();
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_language));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> home.findViewById(R.id.lottieAnimationView).getVisibility() == View.GONE);
        // The failure path shows the same toast text as HomeActivity's share failure.
        assertEquals("Data Not Found", ShadowToast.getTextOfLatestToast());
    }
}
