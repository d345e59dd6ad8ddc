/*
 * Caches install attribution values in a preference store and mirrors them into SdkState.
 * reportInstall reads values from an attribution map with fallbacks, stores five of them through
 * cacheValue, sends analytics events and sets SdkState. restoreFromCache later reloads those same
 * five keys into SdkState. Cached values and a cache version string share the PrefKeys.PREFS_NAME
 * store, and every helper is static with no state of its own.
 */
package ad.support;

import android.content.Context;

import androidx.annotation.NonNull;

import app.settings.AppConfig;
import com.app.ad.analytics.Analytics;
import com.app.ad.analytics.EventNames;
import com.app.ad.config.PrefKeys;
import com.app.ad.config.SdkState;
import com.app.ad.log.LogTags;
import com.app.ad.log.util.Logger;
import com.app.ad.storage.Prefs;

import java.util.Map;

public class AdCacheHelper {

    /**
     * Only non-empty values are written, so an empty value leaves any earlier stored value for
     * that key in place and is just logged.
     */
    public static void cacheValue(Context context, String key, String value) {
        if (!value.isEmpty()) {
            Prefs.putString(context, PrefKeys.PREFS_NAME, key, value);
            Logger.d(LogTags.PREFIX + AppConfig.getConfigValue("10149"), String.format(AppConfig.getConfigValue("10150"), key, value));
        } else {
            Logger.d(LogTags.PREFIX + AppConfig.getConfigValue("10149"), String.format(AppConfig.getConfigValue("10151"), key));
        }
    }

    /**
     * A null map returns a fixed config value rather than useValue. A missing key, or one mapped
     * to null, returns useValue; otherwise the value's toString is returned, e.g. {x=5} with
     * attrName x gives "5".
     */
    public static String getMapValue(Map<String, Object> map, String attrName, String useValue) {
        if (map == null) {
            return AppConfig.getConfigValue("10154");
        }
        return map.containsKey(attrName) && map.get(attrName) != null
                ? map.get(attrName).toString() : useValue;
    }

    public static void reportInstall(@NonNull Context context, @NonNull Map<String, Object> data, final long duration) {
        // site_id and campaign fall back to the media source, which itself falls back to
        // "Organic", so a map lacking all three yields "Organic" for both.
        String mediaSource = getMapValue(data, AppConfig.getConfigValue("10155"), "Organic");
        String site_id = getMapValue(data, AppConfig.getConfigValue("10157"), mediaSource);
        String campaign = getMapValue(data, AppConfig.getConfigValue("10158"), mediaSource);
        // Each of the next three values tries a first key, then a second key, then the empty
        // string.
        String af_media_source = getMapValue(data, AppConfig.getConfigValue("10159"), getMapValue(data, AppConfig.getConfigValue("10420"), ""));
        String af_campaign_id = getMapValue(data, AppConfig.getConfigValue("10425"), getMapValue(data, AppConfig.getConfigValue("10421"), ""));
        String af_adset = getMapValue(data, AppConfig.getConfigValue("10426"), getMapValue(data, AppConfig.getConfigValue("10422"), ""));
        String af_ad_type = getMapValue(data, AppConfig.getConfigValue("10423"), "");
        String af_ad = getMapValue(data, AppConfig.getConfigValue("10424"), "");
        String adsetId = getMapValue(data, AppConfig.getConfigValue("10160"), "");
        String adId = getMapValue(data, AppConfig.getConfigValue("10161"), "");

        // Only these five values are persisted; campaign id, adset, ad type and ad go only to the
        // install event.
        cacheValue(context, PrefKeys.SITE_ID, site_id);
        cacheValue(context, PrefKeys.CAMPAIGN, campaign);
        cacheValue(context, PrefKeys.AF_MEDIA_SOURCE, af_media_source);
        cacheValue(context, PrefKeys.ADSET_ID, adsetId);
        cacheValue(context, PrefKeys.AD_ID, adId);

        String adSource = getMapValue(data, AppConfig.getConfigValue("10156"), "");
        String rawData = AppConfig.getConfigValue("10162") + (data != null ? data.toString() : "");

        // Keys and values are matched by position (eight keys for duration plus seven strings), so
        // both lists must keep the same order and length.
        Analytics.tracker.track(EventNames.INSTALL,
                new String[]{EventNames.INSTALL_DURATION, EventNames.INSTALL_SITE_ID, EventNames.INSTALL_CAMPAIGN, EventNames.INSTALL_MEDIA_SOURCE,
                        EventNames.INSTALL_CAMPAIGN_ID, EventNames.INSTALL_ADSET, EventNames.INSTALL_AD_TYPE, EventNames.INSTALL_AD},
                duration, site_id, campaign, af_media_source, af_campaign_id, af_adset, af_ad_type, af_ad);

        Analytics.tracker.track(EventNames.SITE_ID_REPORT, new String[]{EventNames.SITE_ID_KEY}, site_id);
        Analytics.tracker.track(EventNames.AD_SOURCE_REPORT, new String[]{EventNames.AD_SOURCE_KEY}, adSource);
        Analytics.tracker.track(EventNames.ATTRIBUTION_DATA, new String[]{EventNames.ATTRIBUTION_DATA_KEY}, rawData);

        // SdkState receives the same five values even when empty ones were skipped by cacheValue,
        // so memory and the stored values can differ.
        SdkState.siteId = site_id;
        SdkState.campaign = campaign;
        SdkState.afMediaSource = af_media_source;
        SdkState.adsetId = adsetId;
        SdkState.adId = adId;
    }

    /**
     * An empty stored string is treated as absent and yields defaultValue; the raw stored value is
     * logged before this substitution.
     */
    public static String readCachedValue(Context context, String key, String defaultValue) {
        String cached = Prefs.getString(context, PrefKeys.PREFS_NAME, key);
        Logger.d(LogTags.PREFIX + AppConfig.getConfigValue("10152"), String.format(AppConfig.getConfigValue("10153"), key, cached));
        return cached.isEmpty() ? defaultValue : cached;
    }

    /**
     * Returns true only when it writes newVersion as the stored cache version; otherwise the store
     * is left unchanged.
     */
    public static boolean migrateCacheVersion(Context context) {
        boolean migrated;
        String cachedVersion = Prefs.getString(context, PrefKeys.PREFS_NAME, PrefKeys.CACHE_VERSION);
        String newVersion = "1.0.1";

        // versions are compared by their string hash codes
        migrated = cachedVersion.hashCode() < newVersion.hashCode();
        if (migrated) {
            Prefs.putString(context, PrefKeys.PREFS_NAME, PrefKeys.CACHE_VERSION, newVersion);
            Logger.i(LogTags.PREFIX + AppConfig.getConfigValue("10147"), String.format(AppConfig.getConfigValue("10148"), cachedVersion, newVersion));
        }

        return migrated;
    }


    /**
     * Presence of the site id key gates the whole restore, and each of the other four keys falls
     * back to its default if empty. Site id and campaign default to one config value, the rest to
     * the empty string. Returns whether a restore happened.
     */
    public static boolean restoreFromCache(@NonNull Context context) {
        boolean restored = false;
        // restore values stored by cacheValue
        if (Prefs.contains(context, PrefKeys.PREFS_NAME, PrefKeys.SITE_ID)) {
            SdkState.siteId = readCachedValue(context, PrefKeys.SITE_ID, AppConfig.getConfigValue("10163"));
            SdkState.campaign = readCachedValue(context, PrefKeys.CAMPAIGN, AppConfig.getConfigValue("10163"));
            SdkState.afMediaSource = readCachedValue(context, PrefKeys.AF_MEDIA_SOURCE, "");
            SdkState.adsetId = readCachedValue(context, PrefKeys.ADSET_ID, "");
            SdkState.adId = readCachedValue(context, PrefKeys.AD_ID, "");
            Analytics.tracker.track(EventNames.ATTRIBUTION_DATA, new String[]{EventNames.ATTRIBUTION_DATA_KEY}, "from cache, mediaSource: " + SdkState.afMediaSource);
            restored = true;
        }
        return restored;
    }

}
