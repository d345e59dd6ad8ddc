package com.app.ad.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the Context's named SharedPreferences files.
 */
public class Prefs {

    private static SharedPreferences get(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String file, String key, String value) {
        get(context, file).edit().putString(key, value).apply();
    }

    /**
     * @return the stored value, or "" for a missing key
     */
    public static String getString(Context context, String file, String key) {
        return get(context, file).getString(key, "");
    }

    public static boolean contains(Context context, String file, String key) {
        return get(context, file).contains(key);
    }
}
