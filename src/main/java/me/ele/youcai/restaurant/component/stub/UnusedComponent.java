/*
 * Empty class with only a no-argument constructor and no state.
 */
package me.ele.youcai.restaurant.component.stub;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class UnusedComponent {
    public UnusedComponent() {
        InstantFixClassMap.get(35, 109);
    }
}
