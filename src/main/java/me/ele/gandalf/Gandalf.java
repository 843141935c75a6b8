/*
 * Collects analytics events for the app through one lazily created singleton that owns the event
 * queue, two traffic trackers and the activity lifecycle callback. Static track methods build an
 * Event and pass it to sendEvent, which checks RemoteControl, sets the testing flag, merges the
 * default parameters and hands the event to the EventQueue. sync asks that queue to upload. setUp
 * must run before anything else, and the static accessors reach it through getInstance or
 * getEventQueue. The instance also listens for environment changes, re-sending device info and
 * syncing, and keeps a umid token filled asynchronously by the security SDK.
 */
package me.ele.gandalf;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;
import com.alibaba.wireless.security.open.umid.IUMIDInitListenerEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.ele.configmanager.ConfigManager;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.extend.devubt.DevUbtEvent;

import okhttp3.Headers;
import okhttp3.RequestBody;

public class Gandalf implements EnvManager.EnvChangeListener {
    /**
     * Network and image traffic are counted separately; each starts with its GandalfConfig default
     * limit, which setMaxNetworkTraffic and setMaxImageTraffic replace.
     */
    private TrafficTracker networkTrafficTracker = new TrafficTracker("network", GandalfConfig.DEFAULT_MAX_NETWORK_TRAFFIC);
    private TrafficTracker imageTrafficTracker = new TrafficTracker("image", GandalfConfig.DEFAULT_MAX_IMAGE_TRAFFIC);
    /**
     * Starts empty and is written only by the umid init listener, when it reports code 200.
     */
    private String umidToken = "";
    private Application application;
    private EventQueue eventQueue;
    private GandalfLifeCycleCallbacks callback;
    private IUMIDComponent umidComponent;

    private DefaultParameterGenerator defaultParameterGenerator;

    /**
     * Synchronized so that concurrent first calls build one instance; later calls do nothing.
     * instance is assigned before trackDeviceInfo runs, so the getInstance call inside sendEvent
     * finds it set instead of starting construction again.
     */
    public static synchronized void setUp() {
        if (instance == null) {
            Context context = me.ele.foundation.Application.getApplicationContext();
            ConfigManager.init();
            instance = new Gandalf((android.app.Application) context);
            trackDeviceInfo();
        }
    }

    private static Gandalf instance = null;

    /**
     * The unsynchronized null check is only a shortcut; setUp repeats it under the lock.
     */
    public static Gandalf getInstance() {
        if (instance == null) {
            setUp();
        }
        return instance;
    }

    /**
     * Returns whatever token is held now, possibly empty; an empty value only starts a background
     * refresh, so callers may need to ask again later.
     */
    public String getUmidToken() {
        if (TextUtils.isEmpty(umidToken)) {
            asyncUmidToken();
        }
        return umidToken;
    }

    private void initUmidToken(Context context) {
        IUMIDComponent umidComponent;
        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            umidComponent = securityGuardManager.getUMIDComp();
        } catch (SecException e) {
            // If the security manager can't be obtained, umidComponent stays null and
            // asyncUmidToken later returns without doing anything.
            Log.e("umid", "SecurityGuardManager.getInstance(context) Error: " + e.getErrorCode());
            return;
        }
        if (null != umidComponent) {
            this.umidComponent = umidComponent;
            try {
                umidComponent.initUMID(0, new IUMIDInitListenerEx() {
                    @Override
                    public void onUMIDInitFinishedEx(String umidToken, int code) {
                        // Only a 200 result stores the token; any other code leaves the previous
                        // value, which starts empty.
                        if (code == 200) {
                            Gandalf.this.umidToken = umidToken;
                        }
                    }
                });
            } catch (SecException e) {
                Log.e("umid", "umidComponent.registerInitListener Error: " + e.getErrorCode());
            }
        }
    }

    private void asyncUmidToken() {
        if (this.umidComponent == null) {
            return;
        }
        // initUMIDSync runs on a new thread; each call made while the token is empty starts
        // another thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Gandalf.this.umidComponent.initUMIDSync(0);
                } catch (SecException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private Gandalf(Application application) {
        this.application = application;
        this.initUmidToken(application);
        eventQueue = new EventQueue(application, RequestBodyFactory.ASCII_005);
        callback = new GandalfLifeCycleCallbacks();
        application.registerActivityLifecycleCallbacks(callback);
        ConfigManager.addOnConfigChangedListener(FrameworkApp.TRACKER, new OnConfigChangeListener());
        EnvManager.addEnvChangeListener(this);
    }

    @Override
    public void onEnvChanged(me.ele.foundation.EnvManager.Env oldEnv) {
        sendEvent(Event.typeFullDeviceInfo());
        sync();
    }

    /**
     * True when the lifecycle callback's started-activity count is zero or less; it reads instance
     * directly, so setUp must already have run.
     */
    public static boolean isInBackground() {
        return instance.callback.getStartedActivityCount() <= 0;
    }

    public enum HttpMethod {
        GET, POST, PUT, DELETE, PATCH
    }

    public static Application getApplication() {
        return getInstance().application;
    }

    public static void setMaxNetworkTraffic(long maxNetworkTraffic) {
        getInstance().networkTrafficTracker.setLimit(maxNetworkTraffic);
    }

    public static void setMaxImageTraffic(long maxImageTraffic) {
        getInstance().imageTrafficTracker.setLimit(maxImageTraffic);
    }

    protected static GandalfConfig getConfig() {
        return GandalfConfig.getInstance();
    }

    public static void setTrackPolicy(TrackPolicy trackPolicy) {
        getConfig().setTrackPolicy(trackPolicy);
    }

    public static void setBatchSize(int batchSize) {
        getConfig().setBatchSize(batchSize);
    }

    public static void setPeriod(long period, TimeUnit unit) {
        getConfig().setPeriod(period, unit);
    }

    public static void setDefaultParameterGenerator(Gandalf.DefaultParameterGenerator defaultParameterGenerator) {
        Gandalf.getInstance().defaultParameterGenerator = defaultParameterGenerator;
    }

    public static void setUploadListener(UploadListener listener) {
        getEventQueue().setUploadListener(listener);
    }

    public static void setPeriodProvider(PostPolicy.PeriodProvider periodProvider) {
        setPeriodProvider(PostPolicy.EVENT, periodProvider);
    }

    /**
     * A null policy is rejected explicitly; a null provider is passed on to the policy as is.
     */
    public static void setPeriodProvider(PostPolicy postPolicy, PostPolicy.PeriodProvider periodProvider) {
        if (postPolicy == null) {
            throw new NullPointerException();
        }
        postPolicy.setProvider(periodProvider);
    }

    /**
     * Merged into every permitted Event by sendEvent before any generator output;
     * setDefaultParameter replaces the whole map rather than merging into it.
     */
    private Map<String, Object> defaultParameter;


    public static void setDefaultParameter(Map<String, Object> defaultParameter) {
        Gandalf.getInstance().defaultParameter = defaultParameter;
    }


    /**
     * Calls setUp on each use, so the queue exists even if nothing initialised the library first.
     */
    protected static EventQueue getEventQueue() {
        setUp();
        return getInstance().eventQueue;
    }

    /**
     * Uses the package name as the url argument of the debug event; does nothing when no
     * application is known.
     */
    public static void debug(String key, Object value) {
        if (getApplication() != null) {
            debug(getApplication().getPackageName(), key, value);
        }
    }

    public static void debug(String url, String content, Object debug) {
        sendEvent(Event.typeDebug(url, content, debug));
    }

    public static void debug(FrameworkApp type, String content, Object debug) {
        debug(type.name(), content, debug);
    }

    public static void trackPage(String pageName, Map<String, Object> properties) {
        sendEvent(Event.typePage(pageName, properties));
    }

    public static void trackPage(String pageName, Map<String, Object> properties, Map<String, Object> contexts) {
        sendEvent(Event.typePage(pageName, properties).putAll(contexts));
    }

    public static void trackError(String error, Map<String, Object> info) {
        sendEvent(Event.typeError(error, info));
    }

    public static void trackHttp(String url, HttpMethod method, int status,
                                 int resultCode, long time, Map<String, Object> contexts) {
        sendEvent(Event.typeHttp(url, method, status, resultCode, time, contexts));
    }

    public static void trackResponse(String url, HttpMethod method, int status,
                                     int resultCode, long time, String response,
                                     Map<String, Object> contexts) {
        sendEvent(Event.typeResponse(url, method, status, resultCode, time, response, contexts));
    }

    public static void trackWebUrl(String url, int phase) {
        sendEvent(Event.typeWebUrl(url, phase));
    }

    public static void trackDeviceInfo() {
        sendEvent(Event.typeFullDeviceInfo());
    }

    public static void trackNetworkTraffic(String url, long size, Map<String, Object> trafficDetails) {
        getInstance().networkTrafficTracker.track(url, size, trafficDetails);
    }

    public static void trackImageTraffic(String url, long size, Map<String, Object> trafficDetails) {
        getInstance().imageTrafficTracker.track(url, size, trafficDetails);
    }

    public static void trackEvent(String id, String name, Map<String, Object> params) {
        // An event is flagged real-time when its id appears in the ubt_rt_list config, which is
        // read again on every call.
        sendEvent(Event.typeEvent(id, name, params).setRealTime(getRealTimeUBTList().contains(id)));
    }

    public static void trackEvent(String id, String name, Map<String, Object> params, Map<String, Object> contexts) {
        sendEvent(Event.typeEvent(id, name, params).putAll(contexts).setRealTime(getRealTimeUBTList().contains(id)));
    }

    public static void trackEvent(int id, String name, Map<String, Object> params) {
        trackEvent(String.valueOf(id), name, params);
    }

    public static void trackFrameWork(FrameworkApp app, String info, Map params) {
        sendEvent(Event.typeFrameWork(app, info, params));
    }

    /*
     * 获取实时上报列表
     */
    public static List<String> getRealTimeUBTList() {
        // The config value is a comma-separated id list, e.g. "12,40" gives ["12", "40"]; entries
        // are not trimmed, so "12, 40" yields " 40". An empty or missing value gives an empty
        // list.
        String rtEvent = ConfigManager.getString("ubt_rt_list", "");

        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(rtEvent)) {
            strings = Arrays.asList(rtEvent.split(","));
        }

        return strings;
    }

    public static void sendEvent(IEvent event) {
        // Only Event and DevUbtEvent are accepted here; other IEvent types must use
        // sendExternalEvent, which skips the remote switch and parameter merging.
        if (!(event instanceof Event || event instanceof DevUbtEvent)) {
            throw new IllegalStateException("please use sendExternalEvent");
        }

        // Nothing is queued while RemoteControl reports disabled, which includes every
        // non-production environment.
        if (RemoteControl.enable()) {

            if (event instanceof Event) {
                Event defaultEvent = (Event) event;
                if (defaultEvent.permitted()) {
                    defaultEvent.setTesting(EnvManager.isTesting());

                    // A false result from combine drops the event. The generator runs only after
                    // the static defaults merged, so its entries are applied second.
                    boolean combined = defaultEvent.combine(getInstance().defaultParameter);
                    if (combined && getInstance().defaultParameterGenerator != null) {
                        combined = defaultEvent.combine(getInstance().defaultParameterGenerator.generate());
                    }

                    if (combined) {
                        getEventQueue().addEvent(defaultEvent);
                    }
                }
            } else {
                // DevUbtEvent skips the permission check and the parameter merge.
                getEventQueue().addEvent(event);
            }
        }
    }

    /**
     * send event from others
     */
    public static void sendExternalEvent(IEvent event) {
        // The opposite guard to sendEvent: DevUbtEvent must go through sendEvent so that the
        // remote switch applies to it.
        if (event instanceof DevUbtEvent) {
            throw new IllegalStateException("please use sendEvent()");
        }
        getEventQueue().addEvent(event);
    }

    public static void sync() {
        getEventQueue().startSync();
    }

    // UBT 事件上报
    public interface UploadListener {
        /**
         * Receives the request body and headers together with the URL they are posted to.
         */
        void onUpload(RequestBody request, Headers headers, String url);
    }

    /**
     * Called once for each permitted Event, so its map can differ per event; the result is merged
     * after defaultParameter.
     */
    public interface DefaultParameterGenerator {
        Map<String, Object> generate();
    }

    @Deprecated
    public interface PeriodProvider extends PostPolicy.PeriodProvider{
    }
}
