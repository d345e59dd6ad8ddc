/*
 * Name of the SharedPreferences file that caches attribution values, and its keys; CACHE_VERSION
 * holds the version string that a one-time cache migration writes.
 */
package com.app.ad.config;

/**
 * Preference file and keys of the cached attribution values.
 */
public class PrefKeys {
    public static final String PREFS_NAME = "ad_cache";
    public static final String SITE_ID = "site_id";
    public static final String CAMPAIGN = "campaign";
    public static final String AF_MEDIA_SOURCE = "af_media_source";
    public static final String ADSET_ID = "adset_id";
    public static final String AD_ID = "ad_id";
    public static final String CACHE_VERSION = "cache_version";
}
