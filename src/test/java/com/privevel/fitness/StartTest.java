/*
 * Launches SplashScreenActivity under Robolectric against the backend and checks three outcomes:
 * online with settings served, offline, and with settings missing or the backend stopped. Each
 * path ends, directly or after a retry, with an intent naming HomeActivity, read through
 * Robolectric shadows.
 */
package com.privevel.fitness;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.privevel.fitness.ui.HomeActivity;
import com.privevel.fitness.ui.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void onlineStartPutsABannerInTheSlotAndOpensHome() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashScreenActivity);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        LinearLayout slot = splash.findViewById(R.id.adView);
        // The stub AdView only stores its unit id, so this checks the id the splash gave the
        // banner in its adView slot.
        assertEquals("stub-banner-unit", ((AdView) slot.getChildAt(0)).getAdUnitId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineStartShowsTheConnectivityDialogWhoseBackLeavesAndRetryGoesOn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The current network info is kept in online so the second launch below can go back
        // online.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Check your Internet Connectivity", message.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Back on the dialog must finish the splash, and nothing was started before it.
        dialog.onBackPressed();
        waitFor(splash::isFinishing);

        Activity again = launch();
        // Connectivity comes back only after the second dialog is up, so the positive button's
        // retry finds a network and goes on to home.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsErrorOrBackendDownToastsAndStillOpensHome() throws Exception {
        // Without settings, BackendServer.reply gets a null body and settings/get answers 404. The
        // second pass stops the backend so no request is answered, and both passes must give the
        // same toast and still open home.
        restartBackend(data -> data.remove("settings"));
        for (int attempt = 0; attempt < 2; attempt++) {
            Activity splash = launch();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals("Ads Data Not Found", ShadowToast.getTextOfLatestToast());
            assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            backend.stop();
        }
    }
}
