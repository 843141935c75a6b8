/*
 * Hosts a Weex rendering instance inside a page fragment. onCreate creates the instance and
 * registers this fragment for its render callbacks, the lifecycle methods pass resume, pause, stop
 * and destroy on to it, and errors and back presses are sent into the running page as events.
 */
package me.ele.youcai.restaurant.business.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;

import java.util.HashMap;
import java.util.Map;

import me.ele.youcai.restaurant.base.BasePageFragment;

public class WeexFragment extends BasePageFragment implements IWXRenderListener {

    public WXSDKInstance weexInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weexInstance = new WXSDKInstance(getContext());
        weexInstance.registerRenderListener(this);
    }

    @Override
    public void onViewCreated(WXSDKInstance wxSDKInstance, View view) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxSDKInstance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance wxSDKInstance, int width, int height) {

    }

    /**
     * Reports the error through the fragment's own weexInstance field, not the instance argument,
     * as the global event ELE_WEEX_ERROR with errCode and errMsg keys.
     */
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        Map<String, Object> eleError = new HashMap<>();
        eleError.put("errCode", errCode);
        eleError.put("errMsg", msg);
        weexInstance.fireGlobalEventCallback("ELE_WEEX_ERROR", eleError);
    }


    /**
     * Uses weexInstance without a null check, so onCreate must have run first; the androidback
     * event is aimed at the _root element of this instance.
     */
    public void onBack() {
        Log.e("USER ACTION", "BACK");
        WXSDKManager.getInstance().fireEvent(weexInstance.getInstanceId(), "_root", "androidback");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard covers calls made before onCreate has set the instance; each forward runs
        // after the superclass method.
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
    }
}
