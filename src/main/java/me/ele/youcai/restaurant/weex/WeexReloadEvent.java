/*
 * Carries no data; WeexHelper posts it after saving a newly downloaded bundle path.
 */
package me.ele.youcai.restaurant.weex;

import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Weex reload event.
 */

public class WeexReloadEvent {

    public WeexReloadEvent() {
        InstantFixClassMap.get(3, 4);
    }
}
