/*
 * Wraps an AMap location client in one process-wide instance that reports fixes to a single
 * LocationCallback and keeps the last saved position in the "SharedPreUtil" preferences. A caller
 * sets a callback, calls startLocation or startLocationWithReporting, and calls stopLocation once
 * a result arrives; each start installs a new listener on the same client. Only the reporting
 * variant writes the fix to preferences and passes the coordinates to Deadpool. The getters read
 * the stored strings back, and two static helpers check whether the GPS or network provider is on
 * and open the location settings screen.
 */
package me.ele.youcai.restaurant.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.LinkedHashMap;

import me.ele.deadpool.Deadpool;
import me.ele.youcai.base.ui.UiConstants;

public class LocationHelper {
	/**
	 * 位置信息key
	 */
	public static final String LATITUDE_KEY = "YcLocationManager_lati";
	/**
	 * All values, numeric ones included, are stored as strings under these keys.
	 */
	public static final String LONGITUDE_KEY = "YcLocationManager_longi";
	public static final String ADDRESS_KEY = "YcLocationManager_addrStr";
	/**
	 * saveLocation does not write this key, so getCityId returns an empty string unless it was set
	 * outside this class.
	 */
	public static final String CITY_ID_KEY = "YcLocationManager_city_id";
	public static final String TITLE_KEY = "YcLocationManager_title";
	public static final String ZONE_ID_KEY = "YcLocationManager_zone_id";

	/**
	 * On success onLocationReceived is called first and onLocationDetailed second; on failure only
	 * onLocationError is called.
	 */
	public interface LocationCallback {
		/**
		 * 获取到位置信息
		 * 
		 * @param latitude
		 *            纬度
		 * @param longitude
		 *            经度
		 * @param address
		 *            地址
		 */
		void onLocationReceived(String latitude, String longitude, String address);

		/**
		 * 详细定位结果
		 * 
		 * @param latitude
		 *            纬度
		 * @param longitude
		 *            经度
		 * @param accuracy
		 *            精度
		 * @param cityName
		 *            城市信息
		 * @param province
		 *            省份信息
		 * @param district
		 *            区县信息
		 * @param street
		 *            街道信息
		 * @param address
		 *            地址信息
		 * @param adcode
		 *            城市编码的值
		 */
		void onLocationDetailed(String latitude, String longitude, String accuracy, String cityName,
				String province, String district, String street, String address, String adcode);

		/**
		 * 获取位置失败
		 */
		void onLocationError(int code, String info);
	}

	/**
	 * Replaced on every start; stopLocation uses it to unregister, and a non-null value marks a
	 * running request.
	 */
	private AMapLocationListener locationListener;
	private LocationCallback callback;
	private volatile static LocationHelper instance;
	private Context appContext;
	private AMapLocationClient locationClient = null;
	private SharedPreferences prefs;
	/**
	 * One editor is reused for every write; saveLocation commits after each batch of puts.
	 */
	private SharedPreferences.Editor prefsEditor;

	private LocationHelper(Context context) {
		this.appContext = context.getApplicationContext();
		this.prefs = context.getSharedPreferences("SharedPreUtil", Context.MODE_PRIVATE);
		this.prefsEditor = prefs.edit();
		initClient(context);
	}

	/**
	 * 获取单例
	 */
	public static LocationHelper
	getInstance(Context context) {
		// Only the first caller's context builds the instance; contexts passed on later calls are
		// ignored.
		if (instance == null) {
			synchronized (LocationHelper.class) {
				if (instance == null) {
					instance = new LocationHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化定位客户端
	 */
	private void initClient(Context context) {
		locationClient = new AMapLocationClient(context);
		AMapLocationClientOption option = new AMapLocationClientOption();
		// High-accuracy mode, GPS preferred when it can give a fix.
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		option.setGpsFirst(true);
		locationClient.setLocationOption(option);
	}

	/**
	 * 设置监听器
	 */
	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}

	/**
	 * 移除监听器
	 */
	public void removeCallback(LocationCallback callback) {
		// Clears only when the same object is passed, so removing a stale callback leaves one set
		// later by another caller in place.
		if (callback == this.callback) {
			this.callback = null;
		}
	}

	/**
	 * 开始定位，停止定位请在LocationCallback得到结果后调用
	 */
	public void startLocation() {
		locationListener = new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation location) {
				// Error code 0 is treated as success; any other code goes to onLocationError with
				// the client's error text.
				if (location.getErrorCode() == 0) {
					if (callback != null) {
						// Coordinates become strings by concatenation, e.g. 31.2 gives "31.2".
						callback.onLocationReceived(location.getLatitude() + "",
								location.getLongitude() + "", location.getAddress());
						callback.onLocationDetailed(location.getLatitude() + "",
								location.getLongitude() + "", location.getAccuracy() + "",
								location.getCity(), location.getProvince(), location.getDistrict(),
								location.getStreet(), location.getAddress(), location.getCityCode());
					}

				}
				else {
					if (callback != null) {
						callback.onLocationError(location.getErrorCode(), location.getErrorInfo());
					}
				}

			}
		};

		locationClient.setLocationListener(locationListener);
		locationClient.startLocation();
	}

	/**
	 * True when at least one of the GPS or network providers is enabled; same logic as
	 * isLocationServiceEnabled.
	 */
	public static boolean isGpsOrNetworkEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkProvider = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		return gpsProvider || networkProvider;
	}

	/**
	 * 启动定位，保存并上报定位结果
	 */
	public void startLocationWithReporting() {
		locationListener = new AMapLocationListener() {
			@Override
			public void onLocationChanged(final AMapLocation location) {
				if (location.getErrorCode() == 0) {
					// The area-of-interest name is stored as the title, and zone id -1 leaves any
					// stored zone id untouched.
					saveLocation(location.getLatitude(), location.getLongitude(),
							location.getAoiName(), location.getAddress(), -1);
					Deadpool.getInstance(UiConstants.instance.getApplicationContext()).shooting(new LinkedHashMap<String, String>() {
						{
							// Longitude comes first, e.g. longitude 121.5 and latitude 31.2 give
							// "121.5,31.2".
							put("gps", String.format("%s,%s", location.getLongitude(), location.getLatitude()));
						}
					});
					// The fix is saved before the callback runs, so the getters already return it
					// inside the callback.
					if (callback != null) {
						callback.onLocationReceived(location.getLatitude() + "",
								location.getLongitude() + "", location.getAddress());
						callback.onLocationDetailed(location.getLatitude() + "",
								location.getLongitude() + "", location.getAccuracy() + "",
								location.getCity(), location.getProvince(), location.getDistrict(),
								location.getStreet(), location.getAddress(), location.getCityCode());
					}

				}
				else {
					if (callback != null) {
						callback.onLocationError(location.getErrorCode(), location.getErrorInfo());
					}
				}

			}
		};

		locationClient.setLocationListener(locationListener);
		locationClient.startLocation();
	}

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		// Both checks make a call before any start, or a second call, do nothing, since the
		// listener is cleared here.
		if (locationClient != null && locationListener != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationListener = null;
			locationClient.stopLocation();
		}
	}

	public void saveLocation(double latitude, double longitude,
							 String title, String address, int zoneId) {
		prefsEditor.putString(LATITUDE_KEY, String.valueOf(latitude));
		prefsEditor.putString(LONGITUDE_KEY, String.valueOf(longitude));
		prefsEditor.putString(TITLE_KEY, title);
		prefsEditor.putString(ADDRESS_KEY, address);
		// -1 keeps the previously stored zone id.
		if (zoneId != -1) {
			prefsEditor.putString(ZONE_ID_KEY, String.valueOf(zoneId));
		}
		// commit writes synchronously; its success result is not checked.
		prefsEditor.commit();
	}

	public String getCityId() {
		return prefs.getString(CITY_ID_KEY, "");
	}

	public String getAddress() {
		return prefs.getString(ADDRESS_KEY, "");
	}

	public String getTitle() {
		return prefs.getString(TITLE_KEY, "");
	}

	public double getLatitude() {
		String latitude = prefs.getString(LATITUDE_KEY, "");
		// Missing or empty gives 0; a stored "31.2" parses to 31.2, and a non-numeric string would
		// throw NumberFormatException.
		return latitude != null && latitude.length() > 0 ? Double.parseDouble(latitude) : 0;
	}

	public double getLongitude() {
		String latitude = prefs.getString(LONGITUDE_KEY, "");
		return latitude != null && latitude.length() > 0 ? Double.parseDouble(latitude) : 0;
	}

	public String getZoneId() {
		// Defaults to "0", unlike the other string getters, which default to "".
		return prefs.getString(ZONE_ID_KEY, "0");
	}

	/**
	 * 判断地理位置服务是否可用
	 */
	public static boolean isLocationServiceEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gps_enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean net_enable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gps_enable || net_enable;
	}

	/**
	 * 打开定位设置页面，失败时打开系统设置
	 */
	public static void openLocationSettings(Context context) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Needed because the context may not be an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		}catch (ActivityNotFoundException e) {
			// Reuses the same intent and flags for the general settings screen; if that also
			// fails, the error is only printed.
			intent. setAction(Settings. ACTION_SETTINGS);
			try {
				context.startActivity(intent);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

}
