package com.app.ad.log.util;

import android.util.Log;

/**
 * Writes the ad layer's log lines through android.util.Log.
 */
public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
