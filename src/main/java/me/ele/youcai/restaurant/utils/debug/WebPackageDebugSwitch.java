/*
 * Debug panel switch for the web view's offline package mode, backed by a shared-preferences flag
 * that reads as false when absent. initPrefs copies the saved flag into WebViewInitHelper, and
 * createData builds the switch from the same flag. Each real toggle stores the value and updates
 * WebViewInitHelper at once, with no restart prompt.
 */
package me.ele.youcai.restaurant.utils.debug;

import android.app.Application;

import me.ele.assistant.AssistantPlugin;
import me.ele.assistant.internal.PanelProvider;
import me.ele.assistant.internal.SwitchProvider;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.youcai.restaurant.webview.WebViewInitHelper;

public class WebPackageDebugSwitch extends AssistantPlugin {

    public Application application;
    /**
     * This one key is read at startup, for the switch's initial state and by the listener.
     */
    public final String webPackageKey = "debug_key_webpackage";

    @Override
    public PanelProvider createData() {
        return createSwitch();
    }

    @Override
    public void initPrefs(Application application) {
        super.initPrefs(application);
        setIdentifier("打开离线包功能");
        this.application = application;

        syncWebPackageState();
    }

    public SwitchProvider createSwitch() {
        SwitchProvider rightData = new SwitchProvider(this);
        rightData.setChecked(SharedPreferencesUtil.getBooleanOr(webPackageKey, false));
        rightData.setListener(new SwitchProvider.SwitchCheckedListener() {
            @Override
            public void onSwitchChanged(boolean checked) {
                // Events equal to the stored value return early, so the preference and the helper
                // are written only when the state actually changes.
                if (SharedPreferencesUtil.getBooleanOr(webPackageKey, false) == checked) {
                    return;
                }
                SharedPreferencesUtil.putBoolean(webPackageKey, checked);
                WebViewInitHelper.setOfflineEnabled(checked);
            }
        });
        return rightData;
    }

    private boolean syncWebPackageState() {
        // The local variable shadows the key field, so the key is read through this.
        boolean webPackageKey = SharedPreferencesUtil.getBooleanOr(this.webPackageKey, false);
        WebViewInitHelper.setOfflineEnabled(webPackageKey);
        return webPackageKey;
    }
}
