/*
 * Cell information provider whose collection runs entirely in native code. The public o__0000
 * fills the shared result map, and the private overloads take either a Context or a list of
 * CellInfo entries.
 */
package me.ele.deadpool.collect;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import cn.securitystack.stee.STEE;

import java.util.List;
import java.util.Map;

public class CellInfoCollector implements Provider2 {

    TelephonyManager telephony;

    static {
        System.loadLibrary("deadpool_alijtca_plus");
    }

    private @STEE native Map<String, Object> o_0_o___(Context context);

    private @STEE native Map<String, Object> o__0000(Context context);

    /**
     * Marked for API level 18 (Jelly Bean MR2) and up, so any caller must check the platform level
     * before reaching this overload.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
    private @STEE native Map<String, Object> o__0000(List<CellInfo> cots);

    @Override
    public @STEE native Map<String, Object> o__0000(Map<String, Object> result, Context context);
}
