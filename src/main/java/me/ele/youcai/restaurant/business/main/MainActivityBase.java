/*
 * Declares an empty TrackedFragment subclass whose constructor only performs an InstantFixClassMap
 * lookup and discards the result.
 */
package me.ele.youcai.restaurant.business.main;

import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.base.TrackedFragment;

public class MainActivityBase extends TrackedFragment {
    public MainActivityBase() {
        InstantFixClassMap.get(1965, 11342);
    }
}
