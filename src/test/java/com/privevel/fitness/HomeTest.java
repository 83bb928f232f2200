/*
 * Checks the home category pager against the local backend: one category per page, a current/total
 * page counter, a background image that follows the page, and back finishing the activity. It also
 * checks the message for an empty category list. The last test holds the category request on a raw
 * loopback socket until the activity is destroyed, then answers it and waits for the response to
 * be logged, so a late answer must be received without failing.
 */
package com.privevel.fitness;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.privevel.fitness.ui.HomeActivity;
import com.privevel.fitness.utils.ApiHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    @Test
    public void homeShowsOneCategoryAPageWithCounterAndBackgroundAndBackLeaves() throws Exception {
        HomeActivity home = (HomeActivity) launchHome();
        RecyclerViewPager pager = home.findViewById(R.id.mainCatRecyclerview);
        waitFor(() -> pager.getVisibility() == View.VISIBLE);
        assertEquals("Choose Category", title(home));
        // Three is the shipped category count, and totalpage shows the same number as text.
        assertEquals(3, pager.getAdapter().getItemCount());
        TextView current = home.findViewById(R.id.currentpage);
        assertEquals("3", ((TextView) home.findViewById(R.id.totalpage)).getText().toString());
        // The counter is 1-based: position 0 shows "1".
        assertEquals("1", current.getText().toString());
        // The pager lays out its first page asynchronously, so the test waits before reading its
        // texts.
        waitFor(() -> pager.getLayoutManager().findViewByPosition(0) != null);
        assertTrue(texts(pager.getLayoutManager().findViewByPosition(0)).contains("Healthy Diet"));
        // The background follows the page: position 0 gives category1.png and position 1 gives
        // category2.png below.
        assertTrue(backgroundImage(home).endsWith("/images/category1.png"));

        pager.smoothScrollToPosition(1);
        // Waits on the counter rather than the scroll call, since smoothScrollToPosition animates
        // over several looper frames.
        waitFor(() -> "2".equals(current.getText().toString()));
        assertTrue(backgroundImage(home).endsWith("/images/category2.png"));

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // On the home screen, back finishes the activity instead of swapping screens.
        assertTrue(home.isFinishing());
    }

    /** The URL of the image that Glide last loaded into the background. */
    private static String backgroundImage(HomeActivity home) throws Exception {
        // Glide keeps its current request in the target view's tag; the request's private field
        // model holds what was loaded, here the image URL.
        Object request = home.findViewById(R.id.MainBackImage).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    @Test
    public void emptyCategoryListShowsTheServersMessage() throws Exception {
        // Replaces categories with an empty array, so the server answers with no entries.
        restartBackend(data -> data.add("categories", new JsonArray()));
        HomeActivity home = (HomeActivity) launchHome();
        TextView noData = home.findViewById(R.id.NoDataText);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No Data Found", noData.getText().toString());
        // With no categories, the total counter reads "0".
        assertEquals("0", ((TextView) home.findViewById(R.id.totalpage)).getText().toString());
    }

    @Test
    public void categoriesArrivingAfterBackLeftHomeAreDropped() throws Exception {
        // A backlog of 1 on loopback lets the app's request connect but get no answer until accept
        // below, so the activity can be torn down first.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Points the app at the raw socket; the backend AppTest started keeps running until
            // @After stops it.
            ApiHandler.BaseUrl = "http://127.0.0.1:" + server.getLocalPort() + "/api/";
            // Started directly rather than through the splash.
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // Tears the activity fully down while the category request is still pending.
            controller.pause().stop().destroy();
            // Only now does the category request get its answer.
            try (Socket socket = server.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                // Reads and discards request lines up to the blank line that ends the HTTP
                // headers; any request body is left unread.
                while (!request.readLine().isEmpty()) {
                }
                // A minimal success body with one category, in the shape MainData maps.
                byte[] body = "{\"status\":200,\"message\":\"Success\",\"data\":[{\"id\":1,\"title\":\"Diet\",\"image\":\"diet.png\"}]}"
                        .getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                // Content-Length and Connection: close let the client read exactly the body and
                // end the exchange.
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
                // Passes once the response callback has logged under that tag exactly once; an
                // exception thrown in that callback would surface through the looper and fail the
                // test.
                waitFor(() -> ShadowLog.getLogsForTag("Response11 :").size() == 1);
            }
        }
    }
}
