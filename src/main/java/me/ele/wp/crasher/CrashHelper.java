/*
 * Thin static facade over the crash reporter singleton: each static method forwards one call to
 * MotuCrashReporter.getInstance(). The crash listener is wrapped in CrashListenerAdapter, so
 * callers implement CrashCallback instead of the reporter's own listener type. ReporterBuilder
 * holds app identity values and switches, and its enable call turns them into a ReporterConfigure
 * and starts the reporter with them. The builder fields are the only state kept here; the reporter
 * itself owns whatever the forwarded calls set.
 */
package me.ele.wp.crasher;

import android.content.Context;

import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.ReporterConfigure;

public class CrashHelper {
    /**
     * Forwarded unchanged to the reporter singleton; the nick is not stored in this class.
     */
    public static void setUserNick(String nick) {
        MotuCrashReporter.getInstance().setUserNick(nick);
    }

    public static void setExtraInfo(String exInfo) {
        MotuCrashReporter.getInstance().setExtraInfo(exInfo);
    }

    /**
     * A new adapter wraps the callback on every call, and a null callback is accepted: the adapter
     * then returns null for each crash instead of throwing.
     */
    public static void setCrashCaughtListener(CrashCallback callback) {
        MotuCrashReporter.getInstance().setCrashCaughtListener(new CrashListenerAdapter(callback));
    }

    public static void registerLifeCallbacks(Context context) {
        MotuCrashReporter.getInstance().registerLifeCallbacks(context);
    }

    /**
     * Collects reporter options until enable is called, and every setter returns this for
     * chaining. All flags default to true except deduplication. Field values are read only inside
     * enable, so changes made after that call are not passed on.
     */
    public static class ReporterBuilder {

        private Context context;
        private String appId;
        private String appKey;
        private String channel;
        private String ttid;
        private String appVersion;

        /**
         * enable debug
         */
        private boolean debug = true;

        /**
         * enable dump system log
         */
        private boolean dumpSysLog = true;

        /**
         * enable dump radio log
         */
        private boolean dumpRadioLog = true;

        /**
         * enable dump system event log
         */
        private boolean dumpEventsLog = true;

        /**
         * enable catch ANR Exception (Default is true)
         */
        private boolean catchAnr = true;

        /**
         * enable ANR dump Main Thread only (Default is true)
         */
        private boolean anrMainThreadOnly = true;

        /**
         * enable ANR dump ALL Thread. (Default is true)
         */
        private boolean dumpAllThread = true;

        /**
         * enable deduplication
         */
        private boolean deduplication = false;

        /**
         * set host
         */
        private String adashxHost = "h-adashx4sg.ut.taobao.com";

        /**
         * Stores the six identity values without any check; each is passed as is to the reporter's
         * enable call, including null or empty values.
         */
        public ReporterBuilder(Context context, String appId, String appKey, String channel, String ttid, String appVersion) {
            this.context = context;
            this.appId = appId;
            this.appKey = appKey;
            this.channel = channel;
            this.ttid = ttid;
            this.appVersion = appVersion;
        }

        public ReporterBuilder setDebug(boolean flag) {
            debug = flag;
            return this;
        }

        public ReporterBuilder setDumpSysLog(boolean flag) {
            dumpSysLog = flag;
            return this;
        }

        public ReporterBuilder setDumpRadioLog(boolean flag) {
            dumpRadioLog = flag;
            return this;
        }

        public ReporterBuilder setDumpEventsLog(boolean flag) {
            dumpEventsLog = flag;
            return this;
        }

        public ReporterBuilder setCatchAnr(boolean flag) {
            catchAnr = flag;
            return this;
        }

        public ReporterBuilder setAnrMainThreadOnly(boolean flag) {
            anrMainThreadOnly = flag;
            return this;
        }

        public ReporterBuilder setDumpAllThread(boolean flag) {
            dumpAllThread = flag;
            return this;
        }

        public ReporterBuilder setDeduplication(boolean flag) {
            deduplication = flag;
            return this;
        }

        public ReporterBuilder setAdashxHost(String host) {
            adashxHost = host;
            return this;
        }

        /**
         * Copies every builder field into a fresh ReporterConfigure, seven through its setters and
         * the deduplication flag and host through public fields, then starts the reporter with the
         * stored context and identity values. Calling enable again builds a new configuration from
         * the current fields and calls the reporter's enable a second time.
         */
        public void enable() {
            ReporterConfigure reporterConfigure = new ReporterConfigure();
            reporterConfigure.setEnableDebug(debug);
            reporterConfigure.setEnableDumpSysLog(dumpSysLog);
            reporterConfigure.setEnableDumpRadioLog(dumpRadioLog);
            reporterConfigure.setEnableDumpEventsLog(dumpEventsLog);
            reporterConfigure.setEnableCatchANRException(catchAnr);
            reporterConfigure.setEnableANRMainThreadOnly(anrMainThreadOnly);
            reporterConfigure.setEnableDumpAllThread(dumpAllThread);
            reporterConfigure.enableDeduplication = deduplication;
            reporterConfigure.adashxServerHost = adashxHost;
            MotuCrashReporter.getInstance().enable(context, appId, appKey, channel, ttid, appVersion, reporterConfigure);
        }
    }
}
