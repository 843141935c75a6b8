/*
 * Debug panel switch that keeps a real-time upload flag in shared preferences and applies it to
 * page tracking. initPrefs pushes the saved flag into AnalyticsUtils at startup, and createData
 * builds the switch from the same flag. Each real toggle stores the new value, updates
 * AnalyticsUtils and asks the user to restart the app. When the flag is absent it reads as false.
 */
package me.ele.youcai.restaurant.utils.debug;

import android.app.Application;

import me.ele.assistant.AssistantPlugin;
import me.ele.assistant.internal.PanelProvider;
import me.ele.assistant.internal.SwitchProvider;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;

public class UtVerifySwitch extends AssistantPlugin {

    /**
     * One key is shared by the startup sync, the switch's initial state and the toggle listener.
     */
    public static final String utVerifyKey = "KEY_UT_VERIFY";

    @Override
    public PanelProvider createData() {
        return createSwitch();
    }

    @Override
    public void initPrefs(Application application) {
        super.initPrefs(application);
        setIdentifier("打开UT实时上传功能");

        //主动同步一次已保存的状态
        syncUtVerifyState();
    }

    public SwitchProvider createSwitch() {
        SwitchProvider rightData = new SwitchProvider(this);
        rightData.setChecked(SharedPreferencesUtil.getBooleanOr(utVerifyKey, false));
        rightData.setListener(new SwitchProvider.SwitchCheckedListener() {
            @Override
            public void onSwitchChanged(boolean checked) {
                // Events that match the stored value return early, so the write, the tracking call
                // and the toast run only on a real change. For example, stored true and checked
                // true does nothing.
                if (SharedPreferencesUtil.getBooleanOr(utVerifyKey, false) == checked) {
                    return;
                }
                SharedPreferencesUtil.putBoolean(utVerifyKey, checked);
                AnalyticsUtils.setSkipPageTracking(checked);
                if (checked) {
                    ToastUtils.showShort("已打开实时上传功能，请重启应用");
                } else{
                    ToastUtils.showShort("已关闭实时上传功能，请重启应用");
                }
            }
        });
        return rightData;
    }

    private void syncUtVerifyState() {
        AnalyticsUtils.setSkipPageTracking(SharedPreferencesUtil.getBooleanOr(utVerifyKey, false));
    }
}
