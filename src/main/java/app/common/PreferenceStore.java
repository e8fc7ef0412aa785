/*
 * Gives typed, one-line access to a private SharedPreferences file chosen by name. Reads return a
 * fixed default when a key is missing. Each write goes through one Editor held for the object's
 * lifetime and is committed at once, so a value is on disk when the put call returns.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceStore {
	SharedPreferences preferences;
    SharedPreferences.Editor editor;
    
    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The same Editor is reused for every write; each put is committed right away, so no
        // pending edit is carried over between calls.
        editor = preferences.edit();
    }   // constructor
    
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }   // fun getAll

    /**
     * A missing key reads as false, 0, 0.0f or "", so it cannot be told apart from a stored
     * default; use getIntValue or getAll when that matters.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }   // fun getBoolean
    
    public float getFloat(String key) {
        return preferences.getFloat(key, 0.0f);
    }   // fun getFloat

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }   // fun getInt

    public int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }   // fun getString
    
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit() writes synchronously on the calling thread and returns a success flag, which is
        // ignored here.
        editor.commit();
    }   // fun putBoolean
    
    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }   // fun putFloat
    
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }   // fun putInt
    
    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }   // fun putLong
    
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }   // fun putString
    
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }   // fun remove
    
}   // class PreferenceStore
