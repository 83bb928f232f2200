/*
 * Static wrappers over one SharedPreferences file named by Constants.APP_PREFERENCE_NAME. They
 * handle string, int, boolean and string-list values, plus contains, remove and clear. Each method
 * fetches the preferences again from SpinnerRoll's application context and stores them in the
 * public static field before use. No setup call is needed, but SpinnerRoll.getAppContext() must
 * already work. Writes use commit, which blocks the calling thread until the write finishes and
 * returns a success flag that no method here checks.
 */
package com.privevel.fitness.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.privevel.fitness.Application.SpinnerRoll;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PreferenceHelper {
    /**
     * Overwritten by every method, and set only after the first method call.
     */
    public static SharedPreferences SpinnerRollsharedpreferance;

    public static void putArrayList(String key, ArrayList<String> list) {
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SpinnerRollsharedpreferance.edit();
        // Stored as a string set, so duplicates collapse and order is lost: saving [a, b, a] reads
        // back as the two entries a and b, in any order.
        Set<String> set = new HashSet<String>();
        set.addAll(list);
        editor.putStringSet(key, set);
        editor.commit();
    }

    public static ArrayList<String> getArrayList(String key, ArrayList<String> list) {
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // A missing key gives an empty list, because the default is an empty set.
        Set set = SpinnerRollsharedpreferance.getStringSet(key, new HashSet<String>());

        // Copied into a new ArrayList so that callers never change the set returned by the
        // preferences.
        return new ArrayList<String>(set);
    }

    //============================String===================================//
    public static void putString(String key, String value){
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SpinnerRollsharedpreferance.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key,String defvalue){
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // defvalue is returned only when the key is absent; a key stored with another type throws
        // ClassCastException.
        return SpinnerRollsharedpreferance.getString(key, defvalue);

    }

    //============================Integer===================================//
    public static void putInt(String key, int value){
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SpinnerRollsharedpreferance.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defvalue){
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // As with getString, defvalue covers only a missing key; a non-int value under the key
        // throws ClassCastException.
        return SpinnerRollsharedpreferance.getInt(key, defvalue);

    }

    //============================Boolean===================================//
    public static void putBoolean(String key, boolean value){
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SpinnerRollsharedpreferance.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static boolean getBoolean(String key, boolean defvalue){
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // Returns defvalue only when the key is absent.
        return SpinnerRollsharedpreferance.getBoolean(key, defvalue);
    }

    //============================Contains===================================//
    public static boolean contains(String key){
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        if (SpinnerRollsharedpreferance.contains(key)){
            return true;
        }
        return false;
    }

    //==============================Remove========================================//
    public static void remove(String key){
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SpinnerRollsharedpreferance.edit();
        editor.remove(key);
        editor.commit();
    }

    //==============================clearPreference========================================//
    public static void clearPreference() {
        SpinnerRollsharedpreferance = SpinnerRoll.getAppContext().getSharedPreferences(Constants.APP_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // Removes every key in this file in one committed edit.
        SpinnerRollsharedpreferance.edit().clear().commit();
    }

}
