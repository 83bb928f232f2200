package com.privevel.fitness;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.privevel.fitness.ui.HomeActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    /** A copy of the shipped data with no categories. */
    private static Path dataWithoutCategories() throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("categories", new JsonArray());
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void homeShowsOneCategoryAPageWithCounterAndBackgroundAndBackLeaves() throws Exception {
        HomeActivity home = (HomeActivity) launchHome();
        RecyclerViewPager pager = home.findViewById(R.id.mainCatRecyclerview);
        waitFor(() -> pager.getVisibility() == View.VISIBLE);
        assertEquals("Choose Category", title(home));
        assertEquals(3, pager.getAdapter().getItemCount());
        TextView current = home.findViewById(R.id.currentpage);
        assertEquals("3", ((TextView) home.findViewById(R.id.totalpage)).getText().toString());
        assertEquals("1", current.getText().toString());
        waitFor(() -> pager.getLayoutManager().findViewByPosition(0) != null);
        assertTrue(texts(pager.getLayoutManager().findViewByPosition(0)).contains("Healthy Diet"));
        assertTrue(backgroundImage(home).endsWith("/images/category1.png"));

        pager.smoothScrollToPosition(1);
        waitFor(() -> "2".equals(current.getText().toString()));
        assertTrue(backgroundImage(home).endsWith("/images/category2.png"));

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    /** The URL of the image that Glide last loaded into the background. */
    private static String backgroundImage(HomeActivity home) throws Exception {
        Object request = home.findViewById(R.id.MainBackImage).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    @Test
    public void emptyCategoryListShowsTheServersMessage() throws Exception {
        backend.stop();
        startBackend(dataWithoutCategories());
        HomeActivity home = (HomeActivity) launchHome();
        TextView noData = home.findViewById(R.id.NoDataText);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No Data Found", noData.getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.totalpage)).getText().toString());
    }
}
