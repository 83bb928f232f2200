/*
 * Exercises PreferenceHelper's static put, get, remove, contains and clear calls under
 * Robolectric, which supplies the Android application whose shared preferences hold the values.
 * One test writes four value types, reads them back and checks the backing file directly, then
 * removes one key and clears the rest.
 */
package com.privevel.fitness;

import android.content.Context;

import com.privevel.fitness.utils.Constants;
import com.privevel.fitness.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void keepsValuesInTheAppsPreferenceFileUntilRemovedOrCleared() {
        PreferenceHelper.putString("name", "Asha");
        PreferenceHelper.putInt("age", 31);
        PreferenceHelper.putBoolean("vegan", true);
        PreferenceHelper.putArrayList("tips", new ArrayList<>(Arrays.asList("walk", "sleep")));
        assertEquals("Asha", PreferenceHelper.getString("name", ""));
        assertEquals(31, PreferenceHelper.getInt("age", 0));
        assertTrue(PreferenceHelper.getBoolean("vegan", false));
        // Compared as sets, so the check holds whatever order getArrayList returns the two tips
        // in.
        assertEquals(new HashSet<>(Arrays.asList("walk", "sleep")), new HashSet<>(PreferenceHelper.getArrayList("tips", null)));
        // Reading the file named Constants.APP_PREFERENCE_NAME directly shows that putString
        // writes there.
        assertEquals("Asha", RuntimeEnvironment.getApplication()
                .getSharedPreferences(Constants.APP_PREFERENCE_NAME, Context.MODE_PRIVATE).getString("name", null));

        PreferenceHelper.remove("name");
        assertFalse(PreferenceHelper.contains("name"));
        // A missing key yields the given default.
        assertEquals("none", PreferenceHelper.getString("name", "none"));
        // remove drops only its own key.
        assertTrue(PreferenceHelper.contains("age"));

        PreferenceHelper.clearPreference();
        assertFalse(PreferenceHelper.contains("age"));
        assertEquals(0, PreferenceHelper.getInt("age", 0));
    }
}
