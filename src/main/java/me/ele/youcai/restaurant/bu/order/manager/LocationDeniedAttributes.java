/*
 * Builds the attribute map attached to the denied-location analytics count; the constructor fills
 * it with a fixed code and message and keeps the permission callback that created it.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.HashMap;

/**
 * Fixed attributes for the denied-location count: code 99 and a message.
 */
public class LocationDeniedAttributes extends HashMap<String, Object> {
	public final LocationPermissionCallback callback;

	public LocationDeniedAttributes( final LocationPermissionCallback callback ) {
		InstantFixClassMap.get(2418, 13530);
		this.callback = callback;
		put("code", 99);
		put("msg", "permissions Denied");
	}
}
