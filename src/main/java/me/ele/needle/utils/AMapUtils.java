/*
 * Gets a location fix through the AMap location client in high-accuracy mode and reports it as a
 * LatLng to one registered callback. The constructor builds and configures the client, and start()
 * begins locating. onLocationChanged() stops the client after the first good fix, so each start()
 * gives at most one successful callback, while failures are reported and the client keeps running.
 * Call setCallBack() before start(), because results that arrive with no callback set are dropped.
 */
package me.ele.needle.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import me.ele.needle.plugins.app.LatLng;

public class AMapUtils implements AMapLocationListener {
    private Context context;
    private AMapLocationClient mLocationClient;
    private CallBack callBack;

    public AMapUtils(Context context) {
        this.context = context;
        initLocationClient();
    }

    private void initLocationClient() {
        // Runs from the constructor, so the client exists before start(), stop() or destroy() is
        // called. This object registers itself as the listener.
        mLocationClient = new AMapLocationClient(context);
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(mLocationOption);//设置定位参数
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null || amapLocation.getErrorCode() != 0) {
            // a failed fix is reported as null
            if (callBack != null) {
                callBack.onLocation(null);
            }
            return;
        }
        LatLng latLng = new LatLng(
                amapLocation.getLatitude(),
                amapLocation.getLongitude());
        if (mLocationClient != null) {
            // The client is stopped before the callback runs, so a callback that calls start()
            // again is not undone by this stop.
            mLocationClient.stopLocation();
        }
        if (callBack != null) {
            callBack.onLocation(latLng);
        }
    }

    public interface CallBack {
        void onLocation(LatLng latLng);
    }

    public void stop() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    public void start() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    public void destroy() {
        // Releases the underlying client; this is the last call for this object.
        mLocationClient.onDestroy();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
