package com.privevel.fitness;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): Robolectric hosts the app as a phone would.
 * It launches the manifest's launcher activity against the backend stand-in, starts each activity
 * that the app asks for, and once home shows its categories prints what the screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + backend.baseUrl());
        Activity activity = launch();
        while (activity.findViewById(R.id.mainCatRecyclerview) == null) {
            Activity current = activity;
            waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            activity = start(shadowOf(current).getNextStartedActivity());
        }
        View pager = activity.findViewById(R.id.mainCatRecyclerview);
        waitFor(() -> pager.getVisibility() == View.VISIBLE);
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Title: " + title(activity));
        System.out.println("Texts in view: " + texts(activity.getWindow().getDecorView()));
    }
}
