// Stand-in for the UT (user tracking) analytics SDK: the app's description handed to UTAnalytics.setAppApplicationInstance.
package com.ut.mini;

import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

public interface IUTApplication {
    String getUTAppVersion();

    String getUTChannel();

    IUTRequestAuthentication getUTRequestAuthInstance();

    boolean isUTLogEnable();

    boolean isAliyunOsSystem();

    boolean isUTCrashHandlerDisable();

    IUTCrashCaughtListner getUTCrashCraughtListener();
}
