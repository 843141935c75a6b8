/*
 * Applies one logistics reply to LogisticsInfoActivity. onSuccess passes the result to
 * handleLogisticsResult. That method runs the base success handling, stores the reported position
 * as a LatLng and fills the page through showLogisticsResult. It then shows or hides the map view
 * depending on the coordinates. An HTTP failure instead shows a toast and schedules the activity
 * to finish.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.LogisticsResult;

import retrofit2.Response;

/**
 * Handles one logistics request. Success fills the page, and an HTTP error closes it.
 */
public class LogisticsCallback extends BaseResponseCallback<LogisticsResult> {

	/**
	 * The screen whose static helpers and logisticsMv view this callback updates; it is separate
	 * from the context handed to the base class.
	 */
	public final LogisticsInfoActivity activity;

	public LogisticsCallback( final LogisticsInfoActivity activity, Activity context,
			String dialogMessage ) {
		// dialogMessage goes only to the base callback.
		super(context, dialogMessage);
		InstantFixClassMap.get(2465, 13719);
		this.activity = activity;
	}

	@Override
	public void onSuccess( LogisticsResult logisticsResult, Response rawResponse, int errorCode,
			String error ) {
		// When InstantFixClassMap supplies a change for this method id, the call goes there and
		// the local body is skipped.
		IncrementalChange incrementalChange = InstantFixClassMap.get(2465, 13722);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(13722, this, logisticsResult, rawResponse,
					new Integer(errorCode), error);
		} else {
			handleLogisticsResult(logisticsResult, rawResponse, errorCode, error);
		}
	}

	public void handleLogisticsResult( LogisticsResult logisticsResult, Response rawResponse,
			int errorCode, String error ) {
		IncrementalChange incrementalChange = InstantFixClassMap.get(2465, 13720);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(13720, this, logisticsResult, rawResponse,
					new Integer(errorCode), error);
			return;
		}
		// Base handling runs before the page is updated.
		super.onSuccess(logisticsResult, rawResponse, errorCode, error);
		// logisticsResult must be non-null here, since its coordinates are read without a check.
		LogisticsInfoActivity.setLogisticsLatLng(activity,
				new LatLng(logisticsResult.getLatitude(), logisticsResult.getLongitude()));
		LogisticsInfoActivity.showLogisticsResult(activity, logisticsResult);
		// This is the same zero test as in showLogisticsResult: the map is hidden when either
		// coordinate is exactly 0.
		if (logisticsResult.getLatitude() != 0 && logisticsResult.getLongitude() != 0) {
			// Latitude 31.2 with longitude 121.5 shows the map, while 31.2 with 0 hides it;
			// negative coordinates count as present, because only exactly 0 is tested.
			activity.logisticsMv.setVisibility(View.VISIBLE);
		} else {
			activity.logisticsMv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailureHttpError( Response rawResponse, int errorCode, String error ) {
		IncrementalChange incrementalChange = InstantFixClassMap.get(2465, 13721);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(13721, this, rawResponse, new Integer(errorCode),
					error);
			return;
		}
		// The toast shows first, and the activity finishes one second later.
		ToastUtils.showShort(R.string.no_logistics_info);
		LogisticsInfoActivity.scheduleFinish(activity);
	}
}
