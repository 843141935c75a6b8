/*
 * Finishes the location permission flow for the logistics screen. When every permission is
 * granted, it sets up the map and, if the screen already holds an order, requests that order's
 * logistics. When any permission is denied, it records an analytics count with
 * LocationDeniedAttributes and shows a long toast. Each method first checks InstantFixClassMap for
 * a replacement and skips its own body if one is found.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.permission.PermissionCallback;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;

/**
 * Receives the result of the location permission request started in checkPermissions.
 */
public class LocationPermissionCallback implements PermissionCallback {

	public final LogisticsInfoActivity activity;

	public LocationPermissionCallback( final LogisticsInfoActivity activity ) {
		InstantFixClassMap.get(2435, 13575);
		this.activity = activity;
	}

	@Override
	public void onAllGranted() {
		IncrementalChange incrementalChange = InstantFixClassMap.get(2435, 13576);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(13576, this);
			return;
		}

		// These are the same steps as the granted branch of checkPermissions.
		LogisticsInfoActivity.setupMap(activity);
		// With no order loaded yet, only the map is set up and no logistics request is sent.
		if (LogisticsInfoActivity.getOrder(activity) != null) {
			LogisticsInfoActivity.requestLogistics(activity,
					LogisticsInfoActivity.getOrder(activity).getOrderId());
		}
	}

	@Override
	public void onDenied( List<String> permissions ) {
		IncrementalChange incrementalChange = InstantFixClassMap.get(2435, 13577);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(13577, this, permissions);
			return;
		}

		// On denial the map stays unset and no request is sent. Only a count is recorded and a
		// toast shown, and the next onStart checks again.
		AnalyticsUtil.recordCount("YCLocationGetLocationError", null, new LocationDeniedAttributes(this));
		// The toast says location services must be enabled to view the logistics map.
		ToastUtils.showLong("必须开启定位服务才能查看物流地图");
	}
}
