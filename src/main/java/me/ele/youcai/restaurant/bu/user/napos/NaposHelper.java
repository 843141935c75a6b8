/*
 * Holds no state or behaviour; its constructor only performs the InstantFixClassMap lookup.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class NaposHelper {
    public NaposHelper() {
        InstantFixClassMap.get(1061, 7410);
    }

}
