package com.app.ad.log;

/**
 * Tags for the log lines of the ad layer.
 */
public class LogTags {
    public static final String TAG = "AdSupport";
    public static final String PREFIX = "AdSupport.";
}
