/*
 * Drives the browse path end to end against the local backend that AppTest starts: tapping a home
 * category opens its item list, related categories and related items swap the screen in place, and
 * back returns one level. Helpers find the fragment in content_layout, wait until a RecyclerView
 * has finished binding, and tap the row whose texts include a label, idling the main looper after
 * each action so the fragment transaction commits. The assertions depend on the shipped data file,
 * such as three items under Healthy Diet and the related categories Exercise and Sleep.
 */
package com.privevel.fitness;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.privevel.fitness.fragments.DetailedFragment;
import com.privevel.fitness.fragments.HomeFragment;
import com.privevel.fitness.fragments.ImageTitleFragment;
import com.privevel.fitness.ui.HomeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTest {

    private static Fragment screen(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    /** Waits until the list is shown and laid out, and returns the texts of its rows. */
    private static List<String> rows(HomeActivity home, int listId) throws Exception {
        // The list counts as ready once it is visible, has an adapter, and has children exactly
        // when the adapter has items; this accepts both a bound list and an empty one, so an empty
        // result does not wait until the timeout.
        waitFor(() -> {
            RecyclerView list = home.findViewById(listId);
            return list != null && list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                    && (list.getChildCount() > 0) == (list.getAdapter().getItemCount() > 0);
        });
        RecyclerView list = home.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows outside the visible area are missing; count()
        // gives the adapter's full size instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.addAll(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static int count(HomeActivity home, int listId) {
        return ((RecyclerView) home.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Taps the row of the list whose texts hold the given one, once the list shows. */
    private static void tap(HomeActivity home, int listId, String text) throws Exception {
        // Called for its wait only, so the tap is never tried on a list still loading.
        rows(home, listId);
        RecyclerView list = home.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                // Idling runs the fragment transaction that the click commits before the caller
                // inspects the screen.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    private static void back(HomeActivity home) {
        // Sends only the key-up event, then idles so any resulting fragment change commits before
        // the caller checks it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryItemsRelatedCategoriesAndBack() throws Exception {
        HomeActivity home = (HomeActivity) launchHome();
        assertTrue(rows(home, R.id.mainCatRecyclerview).contains("Healthy Diet"));
        tap(home, R.id.mainCatRecyclerview, "Healthy Diet");
        assertTrue(screen(home) instanceof ImageTitleFragment);
        assertEquals("Healthy Diet", title(home));
        assertTrue(rows(home, R.id.recycleImageTitle).contains("Drink Water"));
        // Checks the adapter size rather than the visible rows, which may not all be laid out.
        assertEquals(3, count(home, R.id.recycleImageTitle));
        assertEquals("More Category", ((TextView) home.findViewById(R.id.RelatedText)).getText().toString());
        // Compared as a full ordered list, so an extra or reordered related category fails the
        // test.
        assertEquals(Arrays.asList("Exercise", "Sleep"), rows(home, R.id.recycleRelatedMain));

        // Tapping a related category swaps the item list in place and changes the title, without
        // passing through home.
        tap(home, R.id.recycleRelatedMain, "Exercise");
        assertEquals("Exercise", title(home));
        assertTrue(rows(home, R.id.recycleImageTitle).contains("Walk Daily"));
        assertEquals(1, count(home, R.id.recycleImageTitle));

        // One back from the second category goes straight to home, not to the first category's
        // list.
        back(home);
        assertTrue(screen(home) instanceof HomeFragment);
    }

    @Test
    public void categoryWithoutItemsShowsTheServersMessage() throws Exception {
        HomeActivity home = (HomeActivity) launchHome();
        tap(home, R.id.mainCatRecyclerview, "Healthy Diet");
        // Sleep has no items in the shipped data, so this reaches the empty state through a
        // related-category tap.
        tap(home, R.id.recycleRelatedMain, "Sleep");
        // rows returns empty here because the ready check accepts an adapter with zero items and
        // no children.
        assertTrue(rows(home, R.id.recycleImageTitle).isEmpty());
        TextView noData = home.findViewById(R.id.NoDataText);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("No Data Found", noData.getText().toString());
    }

    @Test
    public void itemDetailRelatedItemAndBack() throws Exception {
        HomeActivity home = (HomeActivity) launchHome();
        tap(home, R.id.mainCatRecyclerview, "Healthy Diet");
        tap(home, R.id.recycleImageTitle, "Drink Water");
        assertTrue(screen(home) instanceof DetailedFragment);
        assertEquals("Drink Water", title(home));
        assertEquals(Arrays.asList("Eat Fruit", "Less Sugar"), rows(home, R.id.recycleRelatedTitle));
        // The detail body is loaded as HTML through loadDataWithBaseURL, and the shadow records
        // the data of the last such call.
        String html = shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Drink eight glasses of water a day.") && html.contains(backend.baseUrl().replace("/api/", "/images/item.png")));
        // The ad slot must hold an AdView as its first child once the detail is shown.
        assertTrue(((ViewGroup) home.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        tap(home, R.id.recycleRelatedTitle, "Eat Fruit");
        assertEquals("Eat Fruit", title(home));
        // The related list follows the open item: Eat Fruit drops out and Drink Water takes its
        // place, while Less Sugar stays.
        assertEquals(Arrays.asList("Drink Water", "Less Sugar"), rows(home, R.id.recycleRelatedTitle));
        html = shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Eat fruit every morning."));

        // Back from a related item returns to the item list, not to the first item's detail.
        back(home);
        assertTrue(screen(home) instanceof ImageTitleFragment);
        assertTrue(rows(home, R.id.recycleImageTitle).contains("Drink Water"));
    }
}
