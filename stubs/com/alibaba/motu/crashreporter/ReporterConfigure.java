// Stand-in for the Motu crash reporter SDK (com.alibaba.motu.crashreporter): reporter options (kept, not acted on by the stand-in).
package com.alibaba.motu.crashreporter;

public class ReporterConfigure {

    public boolean enableDebug;
    public boolean enableDumpSysLog;
    public boolean enableDumpRadioLog;
    public boolean enableDumpEventsLog;
    public boolean enableCatchANRException;
    public boolean enableANRMainThreadOnly;
    public boolean enableDumpAllThread;
    public boolean enableDeduplication = true;
    public String adashxServerHost;

    public void setEnableDebug(boolean enableDebug) { this.enableDebug = enableDebug; }
    public void setEnableDumpSysLog(boolean enableDumpSysLog) { this.enableDumpSysLog = enableDumpSysLog; }
    public void setEnableDumpRadioLog(boolean enableDumpRadioLog) { this.enableDumpRadioLog = enableDumpRadioLog; }
    public void setEnableDumpEventsLog(boolean enableDumpEventsLog) { this.enableDumpEventsLog = enableDumpEventsLog; }
    public void setEnableCatchANRException(boolean enableCatchANRException) { this.enableCatchANRException = enableCatchANRException; }
    public void setEnableANRMainThreadOnly(boolean enableANRMainThreadOnly) { this.enableANRMainThreadOnly = enableANRMainThreadOnly; }
    public void setEnableDumpAllThread(boolean enableDumpAllThread) { this.enableDumpAllThread = enableDumpAllThread; }
}
