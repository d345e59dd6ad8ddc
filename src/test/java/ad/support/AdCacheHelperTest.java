/*
 * Robolectric tests of the attribution cache helper, which takes a map keyed by numeric ids, fills
 * the static SdkState fields, writes them to the ad_cache preferences file and reports analytics
 * events. The tests read that preferences file and the analytics log lines directly, and reset
 * SdkState first because static fields carry over between tests. They cover a full report, a
 * partial report over an earlier one, restoring from the cache, the one-time version migration,
 * and the map and cache fallbacks.
 */
package ad.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.ad.config.PrefKeys;
import com.app.ad.config.SdkState;
import com.app.ad.log.LogTags;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdCacheHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);

    @Before
    public void clearState() {
        SdkState.siteId = SdkState.campaign = SdkState.afMediaSource = SdkState.adsetId = SdkState.adId = null;
    }

    private static List<String> tracked() {
        return ShadowLog.getLogsForTag(LogTags.PREFIX + "Analytics").stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Every key holds a distinct value, so each assertion shows which key feeds which field.
     */
    private static Map<String, Object> fullAttribution() {
        Map<String, Object> data = new HashMap<>();
        data.put("10155", "network");
        data.put("10157", "site7");
        data.put("10158", "spring");
        data.put("10159", "af_network");
        data.put("10425", "c42");
        data.put("10426", "set9");
        data.put("10423", "video");
        data.put("10424", "ad3");
        data.put("10160", "adset5");
        data.put("10161", "ad8");
        data.put("10156", "store");
        return data;
    }

    @Test
    public void reportInstallCachesTracksAndSetsState() {
        AdCacheHelper.reportInstall(context, fullAttribution(), 42);

        assertEquals("site7", SdkState.siteId);
        assertEquals("spring", SdkState.campaign);
        assertEquals("af_network", SdkState.afMediaSource);
        assertEquals("adset5", SdkState.adsetId);
        assertEquals("ad8", SdkState.adId);

        assertEquals("site7", prefs.getString(PrefKeys.SITE_ID, null));
        assertEquals("spring", prefs.getString(PrefKeys.CAMPAIGN, null));
        assertEquals("af_network", prefs.getString(PrefKeys.AF_MEDIA_SOURCE, null));
        assertEquals("adset5", prefs.getString(PrefKeys.ADSET_ID, null));
        assertEquals("ad8", prefs.getString(PrefKeys.AD_ID, null));

        List<String> events = tracked();
        assertEquals(4, events.size());
        // The install event carries its own campaign id, adset and ad values (c42, set9, ad3),
        // distinct from the adset5 and ad8 that go into state and cache.
        assertEquals("install: duration=42, site_id=site7, campaign=spring, media_source=af_network, "
                + "campaign_id=c42, adset=set9, ad_type=video, ad=ad3", events.get(0));
        assertEquals("site_id_report: site_id=site7", events.get(1));
        assertEquals("ad_source_report: ad_source=store", events.get(2));
        // The map's contents follow a fixed prefix in HashMap order, which is unspecified, so only
        // the start is checked.
        assertTrue(events.get(3).startsWith("attribution_data: data=10162{"));
    }

    @Test
    public void reportInstallFallsBackAndKeepsEarlierCache() {
        AdCacheHelper.reportInstall(context, fullAttribution(), 1);
        // Clearing the log makes tracked().get(0) the second install event rather than the first.
        ShadowLog.clear();
        Map<String, Object> data = new HashMap<>();
        data.put("10420", "second_source");
        data.put("10421", "second_campaign");
        data.put("10422", "second_adset");
        AdCacheHelper.reportInstall(context, data, 2);

        // Missing keys fall back to Organic for site id and campaign and to an empty string for
        // the adset id, while the media source comes from one of the second map's keys.
        assertEquals("Organic", SdkState.siteId);
        assertEquals("Organic", SdkState.campaign);
        assertEquals("second_source", SdkState.afMediaSource);
        assertEquals("", SdkState.adsetId);
        assertEquals("install: duration=2, site_id=Organic, campaign=Organic, media_source=second_source, "
                + "campaign_id=second_campaign, adset=second_adset, ad_type=, ad=", tracked().get(0));
        assertEquals("Organic", prefs.getString(PrefKeys.SITE_ID, null));
        // Site id is overwritten with Organic, but the adset and ad ids from the first report
        // remain, so empty values are expected not to replace cached ones.
        assertEquals("adset5", prefs.getString(PrefKeys.ADSET_ID, null));
        assertEquals("ad8", prefs.getString(PrefKeys.AD_ID, null));
    }

    @Test
    public void restoreFromCacheBringsBackReportedState() {
        assertFalse(AdCacheHelper.restoreFromCache(context));
        assertNull(SdkState.siteId);
        assertTrue(tracked().isEmpty());

        Map<String, Object> data = new HashMap<>();
        data.put("10157", "site7");
        data.put("10159", "af_network");
        AdCacheHelper.reportInstall(context, data, 0);
        // With SdkState and the log cleared, the preferences file is the only source left for the
        // restore.
        clearState();
        ShadowLog.clear();

        assertTrue(AdCacheHelper.restoreFromCache(context));
        assertEquals("site7", SdkState.siteId);
        // Campaign was cached as the Organic fallback during the report, and keys never reported
        // come back empty.
        assertEquals("Organic", SdkState.campaign);
        assertEquals("af_network", SdkState.afMediaSource);
        assertEquals("", SdkState.adsetId);
        assertEquals("", SdkState.adId);
        assertEquals(List.of("attribution_data: data=from cache, mediaSource: af_network"), tracked());
    }

    @Test
    public void migrateCacheVersionOnlyOnce() {
        // Only the first call writes the version and returns true.
        assertTrue(AdCacheHelper.migrateCacheVersion(context));
        assertEquals("1.0.1", prefs.getString(PrefKeys.CACHE_VERSION, null));
        assertFalse(AdCacheHelper.migrateCacheVersion(context));
    }

    @Test
    public void mapAndCacheFallbacks() {
        Map<String, Object> map = new HashMap<>();
        map.put("count", 7);
        map.put("nothing", null);
        assertEquals("7", AdCacheHelper.getMapValue(map, "count", "x"));
        assertEquals("x", AdCacheHelper.getMapValue(map, "nothing", "x"));
        assertEquals("x", AdCacheHelper.getMapValue(map, "missing", "x"));
        // A null map yields a fixed id string instead of the given default.
        assertEquals("10154", AdCacheHelper.getMapValue(null, "count", "x"));

        assertEquals("fallback", AdCacheHelper.readCachedValue(context, "key", "fallback"));
        // commit writes synchronously, so the empty value is in place before the next read, and an
        // empty cached value still counts as absent.
        prefs.edit().putString("key", "").commit();
        assertEquals("fallback", AdCacheHelper.readCachedValue(context, "key", "fallback"));
        AdCacheHelper.cacheValue(context, "key", "stored");
        assertEquals("stored", AdCacheHelper.readCachedValue(context, "key", "fallback"));
    }
}
