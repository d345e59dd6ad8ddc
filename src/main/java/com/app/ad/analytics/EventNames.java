/*
 * Constant names for analytics events and for their value names. Analytics.track takes one event
 * name plus a names array and pairs each name with a value by index, so each group here is an
 * event followed by its value names, in the order they appear in log lines.
 */
package com.app.ad.analytics;

/**
 * Names of the tracked events and of their values.
 */
public class EventNames {
    public static final String AD_REPORT = "ad_report";
    public static final String AD_REPORT_ELAPSED = "elapsed";
    public static final String AD_REPORT_COMMENT = "comment";
    public static final String AD_REPORT_EVENT = "event";
    public static final String AD_REPORT_VALUE1 = "value1";
    public static final String AD_REPORT_VALUE2 = "value2";

    public static final String INSTALL = "install";
    public static final String INSTALL_DURATION = "duration";
    public static final String INSTALL_SITE_ID = "site_id";
    public static final String INSTALL_CAMPAIGN = "campaign";
    public static final String INSTALL_MEDIA_SOURCE = "media_source";
    public static final String INSTALL_CAMPAIGN_ID = "campaign_id";
    public static final String INSTALL_ADSET = "adset";
    public static final String INSTALL_AD_TYPE = "ad_type";
    public static final String INSTALL_AD = "ad";

    public static final String SITE_ID_REPORT = "site_id_report";
    /**
     * Same text as INSTALL_SITE_ID; the two are told apart only by the event each goes with.
     */
    public static final String SITE_ID_KEY = "site_id";
    public static final String AD_SOURCE_REPORT = "ad_source_report";
    public static final String AD_SOURCE_KEY = "ad_source";
    public static final String ATTRIBUTION_DATA = "attribution_data";
    public static final String ATTRIBUTION_DATA_KEY = "data";
}
