/*
 * Holds one string constant, APP_CHANNEL; the class has no other behavior.
 */
package me.ele.youcai.restaurant.constant;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class ChannelConstants {

    public static final String APP_CHANNEL = "AppChannel";

    public ChannelConstants() {
        InstantFixClassMap.get(747, 6184);
    }
}
