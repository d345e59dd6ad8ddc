package com.app.ad.config;

/**
 * Attribution values of the current install, set by AdCacheHelper.
 */
public class SdkState {
    public static String siteId;
    public static String campaign;
    public static String afMediaSource;
    public static String adsetId;
    public static String adId;
}
