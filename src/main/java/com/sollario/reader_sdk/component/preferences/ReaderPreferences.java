/*
 * Static helpers that read and write two named SharedPreferences files, one for internal data and
 * one for user data, through the application context held by the ReaderManager singleton. The
 * public wrappers fix the file name and pass it to the general getPrefs, addPref and removePref
 * methods. Writes go through commit, so they finish before the call returns. ReaderManager must
 * already hold an application context before any method here runs.
 */
package com.sollario.reader_sdk.component.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollario.reader_sdk.ReaderManager;

import java.util.Set;

public class ReaderPreferences {

    // <editor-fold desc="DATA MEMBERS">
    // </editor-fold>

    // <editor-fold desc="PUBLIC">
    public static SharedPreferences getInternalPrefs() { return getPrefs("internal_preferences"); }
    public static SharedPreferences getUserPrefs() {
        return getPrefs("user_preferences");
    }

    // Preference setters
    public static void addInternalPref(String key, Object value) { addPref("internal_preferences", key, value); }
    public static void addUserPref(String key, Object value) { addPref("user_preferences", key, value); }

    // Preference removers
    public static void removeInternalPref(String key) { removePref("internal_preferences", key); }
    public static void removeUserPref(String key) { removePref("user_preferences", key); }
    // </editor-fold>
    
    // <editor-fold desc="PRIVATE">
    private static Context getContext() { return ReaderManager.getInstance().getApplicationContext(); }

    /**
     * The key is the preferences file name, opened in private mode; Android hands back the same
     * instance for the same name.
     */
    public static SharedPreferences getPrefs(String key) {
        return getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    /**
     * Empties every entry in the named file synchronously; the file itself stays.
     */
    public static void clearPrefs(String key) {
        SharedPreferences prefs = getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        if(prefs != null) {
            prefs.edit().clear().commit();
        }
    }

    /**
     * The key picks the file and the subKey the entry, so addPref("user_preferences", "fontSize",
     * 14) stores an int entry "fontSize" in the user file.
     */
    public static void addPref(String key, String subKey, Object value) {
        SharedPreferences prefs = getPrefs(key);
        addPref(prefs, subKey, value);
    }

    public static void addPref(SharedPreferences prefs, String subKey, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Chooses the typed put from the runtime class; a null value or any other type reaches
        // UnsupportedOperationException, and nothing is written.
        if(value instanceof String)
            editor.putString(subKey, (String)value);
        else if(value instanceof Integer)
            editor.putInt(subKey, (Integer)value);
        else if(value instanceof Float)
            editor.putFloat(subKey, (Float)value);
        else if(value instanceof Long)
            editor.putLong(subKey, (Long)value);
        else if(value instanceof Boolean)
            editor.putBoolean(subKey, (Boolean)value);
        else if(value instanceof Set) {
            // The set's elements are taken to be Strings, since only string sets can be stored.
            editor.putStringSet(subKey, (Set<String>)value);
        }
        else
            throw new UnsupportedOperationException();
        editor.commit();
    }

    /**
     * Only the one entry is removed, and the rest of the file stays unchanged.
     */
    public static void removePref(String key, String subKey) {
        SharedPreferences.Editor editor = getPrefs(key).edit();
        editor.remove(subKey).commit();
    }
    // </editor-fold>
}
