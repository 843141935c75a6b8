/*
 * Static helpers over the UT analytics tracker for page views, clicks, next-page links and
 * exposures. Screens take part by having their activity implement PageInfo. init registers
 * lifecycle callbacks that skip untracked pages on creation, push page name and spm properties on
 * resume, and hand next-page properties on at pause. Page and event keys become tracker names
 * through PageNameMap, while the raw keys travel as spm properties, and the page id comes from
 * whatever activity ActivityTracker reports as current. The control, next-page and exposure sends
 * catch and print any exception instead of throwing.
 */
package me.ele.yc.usertrack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.analytics.core.Variables;
import com.alibaba.analytics.core.selfmonitor.CrashListener;
import com.alibaba.analytics.utils.StringUtils;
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

import me.ele.wp.common.commonutils.ActivityTracker;
import me.ele.wp.common.commonutils.CollectionUtils;

public class UTHelper {
    /**
     * Property keys: the next page gets this page's spm-cnt as its spm-url, and an incoming
     * spm-url is read from the launching intent. page_id and pre_page_id carry the current and
     * previous page ids.
     */
    public static final String SPM_URL_KEY = "spm-url";
    public static final String SPM_CNT_KEY = "spm-cnt";
    public static final String SPM_KEY = "spm";
    public static final String PAGE_ID_KEY = "page_id";
    public static final String PRE_PAGE_ID_KEY = "pre_page_id";

    private static Map globalProperties;

    public static void setGlobalProperties(Map<String, String> globalProperties) {
        UTHelper.globalProperties = globalProperties;
    }

    public static void updatePage(Activity activity, String pageName) {
        updatePageWithProperties(activity, pageName, null);
    }

    /**
     * The tracker gets the resolved name, which is null when pageName has no PageNameMap entry,
     * and the raw key is sent as spm-cnt. Caller properties are copied afterwards, so a spm-cnt
     * among them replaces the default.
     */
    public static void updatePageWithProperties(Activity activity, String pageName, Map<String, String> properties) {
        getDefaultTracker().updatePageName(activity, PageNameMap.resolvePageName(pageName));
        Map<String, String> props = new HashMap<>();
        props.put(UTHelper.SPM_CNT_KEY, pageName);
        if (properties != null && !properties.isEmpty()) {
            for (String key : properties.keySet()) {
                props.put(key, properties.get(key));
            }
        }
        getDefaultTracker().updatePageProperties(activity, props);
    }

    public static void onPageAppear(Activity activity) {
        // The activity must implement PageInfo, or the cast throws. Page info is refreshed first
        // so the appear event carries the current name and properties.
        updatePageInfo(activity);
        getDefaultTracker().pageAppearDonotSkip(activity, ((PageInfo) activity).getPageName());
    }

    public static void onPageSkip(Activity activity) {
        getDefaultTracker().skipPage(activity);
    }

    public static void sendControlHit(String pageName, String eventId) {
        sendControlHitWithProperties(pageName, eventId, null);
    }

    public static void sendControlHitWithProperty(String pageName, String eventId, String key, String value) {
        // An empty key or value sends nothing at all, not even the bare hit.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
        sendControlHitWithProperties(pageName, eventId, Collections.singletonMap(key, value));
    }

    public static void sendControlHitWithProperties(String pageName, String eventId, Map<String, String> properties) {
        try {
            UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                    PageNameMap.resolvePageName(pageName),
                    PageNameMap.resolvePageName(eventId)
            );
            // Properties are added in this order: spm-cnt set to the raw eventId, then page_id if
            // the current activity implements PageInfo, then the caller's map, which can override
            // both.
            Map<String, String> props = new HashMap<>();
            props.put(UTHelper.SPM_CNT_KEY, eventId);
            Activity pageInfo = ActivityTracker.getInstance().getCurrentActivity();
            if (pageInfo instanceof PageInfo) {
                props.put(UTHelper.PAGE_ID_KEY, ((PageInfo) pageInfo).getPageId());
            }
            if (!CollectionUtils.isEmpty(properties)) {
                props.putAll(properties);
            }
            builder.setProperties(props);
            getDefaultTracker().send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendNextPageHit(String pageName, String eventId) {
        sendNextPageHitWithProperties(pageName, eventId, null);
    }

    public static void sendNextPageHitWithProperties(String pageName, String eventId, Map<String, String> properties) {
        try {
            UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                PageNameMap.resolvePageName(pageName),
                PageNameMap.resolvePageName(eventId)
            );
            // spm-cnt goes straight onto the builder, while spm-url, the caller's map and page_id
            // go into the next-page properties. page_id is put last here, so the current page id
            // overrides one the caller supplied, the reverse of sendControlHitWithProperties.
            builder.setProperty(SPM_CNT_KEY, eventId);

            Map<String, String> props = new HashMap<>();
            props.put(SPM_URL_KEY, eventId);
            if (!CollectionUtils.isEmpty(properties)) {
                props.putAll(properties);
            }
            Activity pageInfo = ActivityTracker.getInstance().getCurrentActivity();
            if (pageInfo instanceof PageInfo) {
                props.put(UTHelper.PAGE_ID_KEY, ((PageInfo) pageInfo).getPageId());
            }
            // The next-page properties are registered before the hit is sent.
            getDefaultTracker().updateNextPageProperties(props);
            getDefaultTracker().send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void startExpoTrack(Activity activity) {
        UTTeamWork.getInstance().startExpoTrack(activity);
    }

    public static void stopExpoTrack(Activity activity) {
        UTTeamWork.getInstance().stopExpoTrack(activity);
    }

    public static void sendExposure(View view, String eventId, int position, Map<String, String> props) {
        try {

            Map<String, String> properties = new HashMap<>();
            // The caller's map is copied, never modified.
            if (!CollectionUtils.isEmpty(props)) {
                properties = new HashMap<>(props);
            }
            // Joins eventId and position with an underscore. For example, eventId banner and
            // position 2 give banner_2, which is stored as both spm and spm-cnt.
            String index = String.format("%s_%s", eventId, String.valueOf(position));
            properties.put(SPM_KEY, index);
            properties.put(SPM_CNT_KEY, index);

            Activity pageInfo = ActivityTracker.getInstance().getCurrentActivity();
            // The exposure tag is set only when the current activity implements PageInfo;
            // otherwise the call does nothing.
            if (pageInfo instanceof PageInfo) {
                properties.put(PAGE_ID_KEY, ((PageInfo) pageInfo).getPageId());
                getUTAnalytics().getDefaultTracker().setExposureTag(view, ((PageInfo) pageInfo).getPageName(), index, properties);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static UTAnalytics getUTAnalytics() {
        return UTAnalytics.getInstance();
    }

    /**
     * Fetches the tracker from the SDK singleton on every call instead of caching it.
     */
    public static UTTracker getDefaultTracker() {
        return UTAnalytics.getInstance().getDefaultTracker();
    }

    public static void init(final AppConfig config) {
        // A null config returns at once and registers nothing.
        if (config == null) return;

        // Every tracker setting here is fixed except the channel and the request secret, which
        // come from config. The crash handler stays on with no crash listener, logging is off, and
        // the app version is reported as 1.0.
        UTAnalytics.getInstance().setAppApplicationInstance(config.application, new IUTApplication() {

            @Override
            public boolean isUTCrashHandlerDisable() {
                return false;
            }

            @Override
            public IUTCrashCaughtListner getUTCrashCraughtListener() {
                return null;
            }

            @Override
            public String getUTChannel() {
                return config.getChannel();
            }

            @Override
            public boolean isUTLogEnable() {
                return false;
            }

            @Override
            public String getUTAppVersion() {
                return "1.0";
            }

            @Override
            public boolean isAliyunOsSystem() {
                return false;
            }

            @Override
            public IUTRequestAuthentication getUTRequestAuthInstance() {
                return new UTSecurityThridRequestAuthentication(config.getSecret(), "\\");
            }
        });
        Variables.getInstance().init(config.application);
        UT4Aplus.init(config.application);

        // These callbacks fire for every activity in the app, but only activities implementing
        // PageInfo are handled. Each non-empty callback catches and prints its exceptions.
        config.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                try {
                    if (activity instanceof PageInfo) {
                        // Pages with tracking turned off are marked skipped as soon as they are
                        // created.
                        if (!((PageInfo) activity).isTrackEnabled()) {
                            getDefaultTracker().skipPage(activity);
                        }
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
                    // Page name and properties are applied again on every resume, including when
                    // the user returns to an existing page.
                    if (activity instanceof PageInfo) {
                        if (((PageInfo) activity).isTrackEnabled()) {
                            updatePageInfo(activity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                try {
                    if (activity instanceof PageInfo) {
                        if (((PageInfo) activity).isTrackEnabled()) {
                            PageInfo pageInfo = (PageInfo) activity;
                            // Fills in spm-url only when none is set yet and the page has a
                            // spm-cnt; this page's spm-cnt becomes the next page's spm-url, and
                            // its id becomes pre_page_id. The map from getNextPageProperties must
                            // be mutable, and it is handed to the tracker even when nothing was
                            // added.
                            if ((!StringUtils.isNotBlank(pageInfo.getNextPageProperties().get(SPM_URL_KEY)))
                                    && StringUtils.isNotBlank(pageInfo.getSpmCnt())) {
                                pageInfo.getNextPageProperties().put(SPM_URL_KEY, pageInfo.getSpmCnt());
                                pageInfo.getNextPageProperties().put(PRE_PAGE_ID_KEY, pageInfo.getPageId());
                            }
                            UTHelper.getDefaultTracker().updateNextPageProperties(pageInfo.getNextPageProperties());
                        }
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

    public static void updatePageInfo(Activity activity) {
        // The activity must implement PageInfo. A non-blank getPageName wins, then a non-blank
        // PageNameMap entry for the spm-cnt, and if neither exists the name is not updated.
        // spm-cnt, page_id and the incoming spm-url are each added only when non-blank.
        PageInfo pageInfo = (PageInfo) activity;

        if (StringUtils.isNotBlank(pageInfo.getPageName())) {
            getDefaultTracker().updatePageName(activity, pageInfo.getPageName());
        } else if (StringUtils.isNotBlank(pageInfo.getSpmCnt())
                && StringUtils.isNotBlank(PageNameMap.resolvePageName(pageInfo.getSpmCnt()))) {
            getDefaultTracker().updatePageName(activity, PageNameMap.resolvePageName(pageInfo.getSpmCnt()));
        }
        if (StringUtils.isNotBlank(pageInfo.getSpmCnt())) {
            getDefaultTracker().updatePageProperties(activity, ImmutableMap.of(UTHelper.SPM_CNT_KEY, pageInfo.getSpmCnt()));
        }
        if (StringUtils.isNotBlank((pageInfo.getPageId()))) {
            getDefaultTracker().updatePageProperties(activity, ImmutableMap.of(PAGE_ID_KEY, pageInfo.getPageId()));
        }

        // The previous page's spm-url arrives as a string extra on the intent that started this
        // activity.
        String preSpmUrlKey = activity.getIntent().getStringExtra(SPM_URL_KEY);

        if (StringUtils.isNotBlank(preSpmUrlKey)) {
            getDefaultTracker().updatePageProperties(activity, ImmutableMap.of(SPM_URL_KEY, preSpmUrlKey));
        }
    }

    public static String generateUUID() {
        // Returns a fresh random version 4 UUID string on each call.
        return UUID.randomUUID().toString();
    }

    /**
     * The application and the values from getChannel and getSecret are handed to the tracker in
     * init.
     */
    public static abstract class AppConfig {

        /**
         * Read directly by init to register with the tracker and to add the lifecycle callbacks.
         */
        private Application application;

        public AppConfig(Application application) {
            this.application = application;
        }

        public abstract String getAppKey();

        public abstract String getChannel();

        public abstract String getSecret();

        public abstract String getAppName();

        public boolean isAliyunOsSystem() {
            return false;
        }

        public boolean isCrashHandlerDisabled() {
            return false;
        }

        public CrashListener getCrashListener() {
            return null;
        }

        public boolean isCrashHandlerEnabled() {
            return true;
        }

        public boolean isTrackingEnabled() {
            return true;
        }
    }

    /**
     * Implemented by activities that take part in tracking. updatePageInfo and init's callbacks
     * read the name, spm-cnt, page id, tracking flag and next-page properties from it.
     */
    public interface PageInfo {

        String getPageName();

        boolean isTrackEnabled();

        boolean isPageVisible();

        Map<String, String> getPageProperties();

        Map<String, String> getNextPageProperties();

        void setPageProperties(Map<String, String> properties);

        void setPageSpm(String spmCnt);

        /**
         * Also serves as the PageNameMap key when getPageName is blank.
         */
        String getSpmCnt();

        String getSpmUrl();

        String getPageId();

    }


}
