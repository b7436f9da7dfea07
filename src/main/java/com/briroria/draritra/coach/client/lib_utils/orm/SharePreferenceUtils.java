/*
 * Stores and reads typed values in one private preferences file, using the text of a string
 * resource as the key. put picks the editor method from the value's runtime type, and get returns
 * whatever was stored, cast to the caller's type.
 */
package com.briroria.draritra.coach.client.lib_utils.orm;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

/**
 * SharedPreferences keyed by string resources: the key is the resource's text. Values keep their
 * type (String, Integer, Long, Float, Boolean); a get returns the default when nothing is stored.
 */
public class SharePreferenceUtils {
    private static final String NAME = "ry_share_preference";
    private final Context context;
    private final SharedPreferences sp;

    public SharePreferenceUtils(Context context) {
        // The application context is kept when there is one, so the helper does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sp = this.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(@StringRes int key, T defaultValue) {
        String name = context.getString(key);
        if (!sp.contains(name)) {
            return defaultValue;
        }
        Object value = sp.getAll().get(name);
        // The cast is unchecked, so a mismatch shows only where the caller uses the result, as a
        // ClassCastException; for example a stored Integer read with a Long default.
        return (T) value;
    }

    public void put(@StringRes int key, Object value) {
        String name = context.getString(key);
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key, after which get returns the default.
        if (value == null) {
            editor.remove(name);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else {
            // Any other type, Double included, is stored as its toString text, so a later get
            // returns a String.
            editor.putString(name, value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // already sees the new value.
        editor.apply();
    }

    public void remove(@StringRes int key) {
        sp.edit().remove(context.getString(key)).apply();
    }
}
