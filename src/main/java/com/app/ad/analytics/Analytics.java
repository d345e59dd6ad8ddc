package com.app.ad.analytics;

import com.app.ad.log.LogTags;
import com.app.ad.log.util.Logger;

/**
 * Where the ad layer's analytics events go. No analytics service is bundled: each event is
 * written to the log with its named values.
 */
public class Analytics {
    public static final Analytics tracker = new Analytics();

    /**
     * Pairs each name with the value at the same index and logs the event with those pairs.
     */
    public void track(String event, String[] names, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (int i = 0; i < names.length; i++) {
            line.append(i == 0 ? ": " : ", ").append(names[i]).append('=').append(values[i]);
        }
        Logger.i(LogTags.PREFIX + "Analytics", line.toString());
    }
}
