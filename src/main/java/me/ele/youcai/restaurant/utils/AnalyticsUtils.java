/*
 * Wraps the UT analytics SDK so screens and controls report page views, clicks and exposures
 * tagged with spm identifiers. init must run first with the Application: it registers the SDK,
 * conditionally starts crash reporting, and installs lifecycle callbacks that, for SpmPage
 * activities, refresh page data on resume and pass next-page properties to the tracker on pause.
 * Control events build a hit from SpmConfig page names and merge in spm-cnt, the current
 * TrackedActivity's page id and caller properties. They then send it through the shared default
 * tracker, which every method here reaches via UTAnalytics.getInstance().
 */
package me.ele.youcai.restaurant.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import anet.channel.util.StringUtils;

import com.alibaba.analytics.core.Variables;
import com.alibaba.appmonitor.delegate.BackgroundTrigger;
import com.alibaba.ut.UT4Aplus;
import com.google.common.collect.ImmutableMap;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTTracker;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecurityThridRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;
import com.ut.mini.internal.UTTeamWork;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.ele.mt.taco.util.DeviceUtils;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.PreferenceUtils;
import me.ele.wp.common.commonutils.StringUtil;
import me.ele.wp.crasher.core.CrasherInitializer;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.TrackedActivity;

/**
 * Only static helpers; the one piece of state of its own is the skipPageTracking flag, while all
 * tracking state lives in the SDK singleton.
 */
public class AnalyticsUtils {
    /**
     * Property key set to the element identifier by trackExposure.
     */
    public static final String spmKey = "spm";
    /**
     * Property key that carries the raw spm or control name alongside the name translated by
     * SpmConfig.
     */
    public static final String spmCntKey = "spm-cnt";
    /**
     * Global flag written by setSkipPageTracking and read by init.
     */
    public static boolean skipPageTracking = false;

    public AnalyticsUtils() {
    }

    public static void setSkipPageTracking(boolean skip) {
        skipPageTracking = skip;
    }

    public static void enterPage(Activity activity, String spm) {
        enterPageWithProperties(activity, spm, null);
    }

    /**
     * The page name comes from SpmConfig, while spm-cnt keeps the raw spm. Caller entries are
     * copied after spm-cnt, so a caller key "spm-cnt" replaces it; for spm "a.b" and {x=1}, the
     * page gets {spm-cnt=a.b, x=1}.
     */
    public static void enterPageWithProperties(Activity activity, String spm, Map<String, String> properties) {
        getDefaultTracker().updatePageName(activity, SpmConfig.getPageName(spm));
        Map<String, String> map = new HashMap();
        map.put(spmCntKey, spm);
        if ((properties != null) && (!properties.isEmpty())) {
            for (String key : properties.keySet()) {
                map.put(key, properties.get(key));
            }
        }
        getDefaultTracker().updatePageProperties(activity, map);
    }

    /**
     * The activity must implement SpmPage, or the cast throws with nothing here to catch it.
     * updatePageInfo runs first so the name and properties are in place before the appear call
     * reads getPageName.
     */
    public static void pageAppear(Activity activity) {
        updatePageInfo(activity);
        getDefaultTracker().pageAppearDonotSkip(activity, ((SpmPage) activity).getPageName());
    }

    public static void skipPage(Activity activity) {
        getDefaultTracker().skipPage(activity);
    }

    public static void sendControlEvent(String pageId, String controlName) {
        sendControlEventWithProperties(pageId, controlName, null);
    }

    /**
     * When key or value is null or empty, nothing is sent at all, not even the bare event.
     */
    public static void sendControlEventWithProperty(String pageId, String controlName, String key, String value) {
        if (!(TextUtils.isEmpty(key)) && !(TextUtils.isEmpty(value))) {
            sendControlEventWithProperties(pageId, controlName, Collections.singletonMap(key, value));
        }
    }

    /**
     * Both pageId and controlName are translated through SpmConfig for the hit. The properties are
     * built in the order spm-cnt, then page_id, then caller entries, so callers can override
     * either. Any exception is printed and swallowed, so a tracking failure never reaches the
     * calling UI code.
     */
    public static void sendControlEventWithProperties(String pageId, String controlName, Map<String, String> properties) {

        try {
            UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(SpmConfig.getPageName(pageId), SpmConfig.getPageName(controlName));
            Map<String, String> map = new HashMap();
            map.put(spmCntKey, controlName);
            Activity activity = ActivityStack.getInstance().currentActivity();
            if (activity instanceof TrackedActivity) {
                map.put("page_id", ((TrackedActivity)activity).getPageId());
            }
            if (!CollectionUtils.isEmpty(properties)) {
                map.putAll(properties);
            }
            builder.setProperties(map);
            getDefaultTracker().send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the next-page path with no extra maps, so the following page still receives
     * spm-url set to controlName.
     */
    public static void sendPlainControlEvent(String pageId, String controlName) {
        sendControlEventWithNext(pageId, controlName, (Map) null, (Map) null);
    }

    public static void sendControlHit(String pageId, String controlHit) {
        sendControlHitWithProperties(pageId, controlHit, null);
    }

    public static void sendControlHitWithProperty(String pageId, String controlHit, String key, String value) {
        sendControlHitWithProperties(pageId, controlHit, Collections.singletonMap(key, value));
    }

    /**
     * Unlike the control-event methods, names are passed to the builder as given, with no
     * SpmConfig lookup, spm-cnt or page_id. Properties are set only when non-empty, and there is
     * no try/catch here.
     */
    public static void sendControlHitWithProperties(String page, String arg, Map<String, String> map) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, arg);
        if (!CollectionUtils.isEmpty(map))
            builder.setProperties(map);
        getDefaultTracker().send(builder.build());
    }

    /**
     * Sends the same hit as sendControlEventWithProperties but first tells the tracker which
     * properties the next page view should carry, linking the click to the page it opens.
     */
    public static void sendControlEventWithNext(String pageId, String controlName, Map<String, String> nextProperties, Map<String, String> properties) {

        try {
            UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(SpmConfig.getPageName(pageId), SpmConfig.getPageName(controlName));
            Map<String, String> map = new HashMap();
            map.put(spmCntKey, controlName);
            Activity activity = ActivityStack.getInstance().currentActivity();
            if (activity instanceof TrackedActivity) {
                map.put("page_id", ((TrackedActivity)activity).getPageId());
            }
            if (!CollectionUtils.isEmpty(properties)) {
                map.putAll(properties);
            }
            builder.setProperties(map);

            // The variable is rebound to a fresh map rather than cleared, so the map already
            // handed to the builder is left untouched.
            map = new HashMap();
            map.put("spm-url", controlName);
            if (!CollectionUtils.isEmpty(nextProperties)) {
                map.putAll(nextProperties);
            }
            // page_id is added after nextProperties, so the current page's id wins over any caller
            // value under that key.
            if (activity instanceof TrackedActivity) {
                map.put("page_id", ((TrackedActivity)activity).getPageId());
            }

            // The next-page properties are registered before the click hit is sent.
            getDefaultTracker().updateNextPageProperties(map);
            getDefaultTracker().send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts exposure tracking for the activity; endExposure stops it for the same activity.
     */
    public static void beginExposure(Activity activity) {
        UTTeamWork.getInstance().startExpoTrack(activity);
    }

    public static void endExposure(Activity activity) {
        UTTeamWork.getInstance().stopExpoTrack(activity);
    }

    /**
     * Caller properties are copied into a new map, so the caller's map is not modified. For name
     * "banner" and index 3, spmNbr is "banner_3" and becomes both spm and spm-cnt. page_id is
     * written last and overrides any caller value. The view is tagged rather than sent, and errors
     * are printed and swallowed.
     */
    public static void trackExposure(View view, String name, int index, Map<String, String> properties) {
        try {
            HashMap<String, String> map = new HashMap();
            if (!CollectionUtils.isEmpty(properties)) {
                map = new HashMap(properties);
            }

            String spmNbr = String.format("%s_%s", name, String.valueOf(index));
            map.put(spmKey, spmNbr);
            map.put(spmCntKey, spmNbr);
            Activity activity = ActivityStack.getInstance().currentActivity();
            if (activity instanceof TrackedActivity) {
                map.put("page_id", ((TrackedActivity)activity).getPageId());
            }

            UTAnalytics.getInstance().getDefaultTracker().setExposureTag(view, SpmConfig.getPageName(name), spmNbr, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both accessors go to the SDK singleton on every call instead of caching it.
     */
    public static UTAnalytics getAnalytics() {
        return UTAnalytics.getInstance();
    }

    public static UTTracker getDefaultTracker() {
        return UTAnalytics.getInstance().getDefaultTracker();
    }

    /**
     * Registers the application with the SDK through an anonymous config object, then initialises
     * the related SDK parts and crash reporting. Lifecycle callbacks are registered last, so
     * activities created before this call are not seen.
     */
    public static void init(final Application application) {
        UTAnalytics.getInstance().setAppApplicationInstance(application, new IUTApplication() {
            @Override
            public String getUTAppVersion() {
                return "3.0.7";
            }

            @Override
            public boolean isAliyunOsSystem() {
                return false;
            }

            @Override
            public boolean isUTLogEnable() {
                return false;
            }

            // The channel is looked up from AppChannel each time the SDK asks.
            @Override
            public String getUTChannel() {
                return AppChannel.getChannel(application);
            }

            @Override
            public IUTRequestAuthentication getUTRequestAuthInstance() {
                // AppSettings.deviceId is read when the SDK calls this method, not at init time.
                return new UTSecurityThridRequestAuthentication(AppSettings.deviceId, "\\");
            }

            // No crash listener is supplied, while isUTCrashHandlerDisable returning false leaves
            // the SDK crash handler enabled.
            @Override
            public IUTCrashCaughtListner getUTCrashCraughtListener() {
                return null;
            }

            @Override
            public boolean isUTCrashHandlerDisable() {
                return false;
            }
        });

        // These initialisers run after setAppApplicationInstance, each given the same Application.
        BackgroundTrigger.init(application);
        Variables.getInstance().init(application);
        UT4Aplus.init(application);
        boolean skipTracking = skipPageTracking;
        // The crash reporter is not started on matching devices running Android 6.0.1 while the "abCasino" switch is on.
        if (!DeviceUtils.isSpecialDevice() || !Build.VERSION.RELEASE.equals("6.0.1") || !PreferenceUtils.getBoolean("abCasino", true)) {
            // Passes the same version string that getUTAppVersion reports.
            new CrasherInitializer(application, "APP_ID@android", "APP_ID", "3.0.7", "release", null).init();
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                try {
                    // Activities whose isSkipPage returns false are told to the tracker as skipped
                    // pages at creation. Activities that are not SpmPage are ignored by every
                    // callback here.
                    if ((activity instanceof AnalyticsUtils.SpmPage) && (!((AnalyticsUtils.SpmPage) activity).isSkipPage())) {
                        UTAnalytics.getInstance().getDefaultTracker().skipPage(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                try {
                    // Only SpmPage activities whose isSkipPage is true get their name and
                    // properties refreshed on every resume.
                    if ((activity instanceof AnalyticsUtils.SpmPage) && (((AnalyticsUtils.SpmPage) activity).isSkipPage())) {
                        updatePageInfo(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                try {
                    if ((activity instanceof AnalyticsUtils.SpmPage) && (((AnalyticsUtils.SpmPage) activity).isSkipPage())) {
                        final AnalyticsUtils.SpmPage page = (AnalyticsUtils.SpmPage) activity;

                        // If the next-page map has no non-blank spm-url and a referer exists, the
                        // referer becomes spm-url and the page id becomes pre_page_id; an existing
                        // spm-url is kept. getNextPageProperties must return a mutable map for
                        // these puts.
                        if ((!StringUtils.isNotBlank(page.getNextPageProperties().get("spm-url"))) && (StringUtils.isNotBlank(page.getReferer()))) {
                            page.getNextPageProperties().put("spm-url", page.getReferer());
                            page.getNextPageProperties().put("pre_page_id", page.getPageId());
                        }

                        getDefaultTracker().updateNextPageProperties(page.getNextPageProperties());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The name comes from getPageName when non-blank, else from SpmConfig's name for the referer.
     * If both are blank the tracker name is left unchanged; for example, a blank name with referer
     * "x.y" mapping to "Home" gives name "Home" and spm-cnt "x.y". Referer, page id and the
     * intent's spm-url extra are then each added by a separate call, only when present.
     * Non-SpmPage activities make the cast throw.
     */
    public static void updatePageInfo(Activity activity) {
        SpmPage spmPage = (SpmPage) activity;
        if (StringUtils.isNotBlank(spmPage.getPageName()))
            getDefaultTracker().updatePageName(activity, spmPage.getPageName());
        else if ((StringUtils.isNotBlank(spmPage.getReferer())) && (StringUtils.isNotBlank(SpmConfig.getPageName(spmPage.getReferer()))))
            getDefaultTracker().updatePageName(activity, SpmConfig.getPageName(spmPage.getReferer()));

        if (StringUtils.isNotBlank(spmPage.getReferer())) {
            getDefaultTracker().updatePageProperties(activity, ImmutableMap.of(spmCntKey, spmPage.getReferer()));
        }

        if (StringUtil.isNotEmpty(spmPage.getPageId())) {
            getDefaultTracker().updatePageProperties(activity, ImmutableMap.of("page_id", spmPage.getPageId()));
        }

        // The spm-url extra is the value a previous page may have attached to the launching
        // intent.
        String url = activity.getIntent().getStringExtra("spm-url");
        if (StringUtils.isNotBlank(url))
            getDefaultTracker().updatePageProperties(activity, ImmutableMap.of("spm-url", url));
    }

    /**
     * Returns a random version 4 UUID in its 36-character hyphenated text form.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Implemented by activities that take part in spm tracking. isSkipPage selects which lifecycle
     * path applies: false means skipping at creation, while true means refresh on resume and
     * next-page hand-off on pause.
     */
    public interface SpmPage {
        String getPageName();

        void setPageName(String pageName);

        String getReferer();

        void setPageProperties(Map<String, String> properties);

        Map<String, String> getPageProperties();

        /**
         * Must return a mutable map, because onActivityPaused writes spm-url and pre_page_id into
         * it.
         */
        Map<String, String> getNextPageProperties();

        String getPageId();

        String getPageKey();

        boolean isSkipPage();

        boolean isTrackEnabled();
    }

}
