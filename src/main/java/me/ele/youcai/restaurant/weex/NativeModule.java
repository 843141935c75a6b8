/*
 * Exposes methods that Weex JavaScript can call under the module name registered in
 * WeexHelper.init: navigation by URL or scheme, analytics tracking, and an event hook. Each method
 * is marked to run on the UI thread, which navigation needs because it starts activities. Each
 * also first hands the call to an IncrementalChange when InstantFixClassMap returns one.
 */
package me.ele.youcai.restaurant.weex;

import android.support.v4.util.ArrayMap;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;

import java.util.Map;

import me.ele.scheme.SchemeDispatcher;
import me.ele.youcai.restaurant.component.YcWebActivity;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

/**
 * weex native module
 *
 */
public class NativeModule extends WXModule {

    public NativeModule() {
        InstantFixClassMap.get(9, 27);
    }

    /**
     * handle scheme for navigation.
     *
     * @param scheme
     */
    @WXModuleAnno(runOnUIThread = true)
    public void handleScheme(String scheme) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(9, 28);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(28, this, scheme);
        } else {
            if (scheme == null) {
                return;
            }
            scheme = scheme.trim();
            String newScheme = scheme;
            if (!scheme.startsWith("http")) {
                if (scheme.contains("abcart")) {
                    newScheme = newScheme.replace("abcart", "cart");
                }
                if (scheme.contains("main/category")) {
                    newScheme = newScheme.replace("main/category", "category");
                }
                if (scheme.contains("main/activity")) {
                    newScheme = newScheme.replace("main/activity", "activity");
                }

                SchemeDispatcher.getInstance().dispatch(mWXSDKInstance.getContext(), newScheme);
            } else {
                YcWebActivity.start(mWXSDKInstance.getContext(), newScheme);
            }
        }
    }

    @WXModuleAnno(runOnUIThread = true)
    public void track(Map<String, String> map) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(9, 29);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(29, this, map);
        } else {
            // A null map from JavaScript becomes an empty ArrayMap, so the analytics call always
            // gets a map. Every call is logged against the home page and banner-below SPM
            // constants, with null as the third argument.
            if (map == null) {
                map = new ArrayMap<>();
            }

            AnalyticsUtils.sendControlEventWithNext(SpmConfig.SPM_PAGE_HOME, SpmConfig.SPM_HOME_BANNER_BELOW,
                    null, map);
        }
    }

    @WXModuleAnno(runOnUIThread = true)
    public void onEvent(int id, Map<String, Object> params) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(9, 30);
        if (incrementalChange != null) {
            // Without a returned IncrementalChange this method does nothing; id is boxed only for
            // the dispatch.
            incrementalChange._access$dispatch(30, this, new Integer(id), params);
        } else {
        }
    }
}
