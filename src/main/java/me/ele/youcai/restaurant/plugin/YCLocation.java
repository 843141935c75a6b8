/*
 * Bridge plugin that answers a page's getLocation call with the device position. It requests
 * coarse and fine location through PermissionHelper, starts LocationHelper once both are granted,
 * and replies with a JSON string of coordinates, plus address parts when the page sets the address
 * flag. The reply is asynchronous: execute returns true right after the permission request, and
 * the callback is answered later from onLocationDetailed, onLocationError or onDenied. The web
 * view must be hosted in a YcWebActivity, which is handed the permission helper through
 * setPermissionHandler; any other host gets an immediate parameter error.
 */
package me.ele.youcai.restaurant.plugin;

import android.Manifest;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.fastjson.JSON;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.wp.common.commonutils.permission.PermissionCallback;
import me.ele.wp.common.commonutils.permission.PermissionHelper;
import me.ele.youcai.restaurant.component.YcWebActivity;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.LocationHelper;

import org.json.JSONObject;

public class YCLocation extends WVApiPlugin {

    public YCLocation() {
        InstantFixClassMap.get(2559, 14074);
    }

    @Override
    public boolean execute(String action, String params, final WVCallBackContext context) {
        final IncrementalChange $change = InstantFixClassMap.get(2559, 14075);
        if ($change != null) {
            return (Boolean) $change._access$dispatch(14075, this, action, params, context);
        }
        if ("getLocation".equals(action)) {
            try {
                JSONObject json = new JSONObject(params);
                json.optString("enableHighAcuracy");
                // Held in a final local so the anonymous callbacks can still read it after execute
                // has returned; optBoolean gives false when address is absent, so only coordinates
                // are sent.
                final boolean optBoolean = json.optBoolean("address");
                if(mWebView.getContext() instanceof YcWebActivity) {
                    PermissionHelper permissionHelper = PermissionHelper.getInstance().from((YcWebActivity)mWebView.getContext());
                    // The first text is the rationale and the second points the user to the system
                    // settings; neither changes which permissions are requested.
                    permissionHelper.setRationale("定位、存储和相机权限为必选项， 全部开通才可以正常使用APP",
                            "定位、存储和相机权限为必选项，请点击\\\"设置\\\"-\\\"权限\\\"-打开所需权限");
                    ((YcWebActivity)mWebView.getContext()).setPermissionHandler(permissionHelper);
                    permissionHelper.requestPermissions(new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, new PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            final IncrementalChange $change = InstantFixClassMap.get(2550, 14048);
                            if ($change != null) {
                                $change._access$dispatch(14048, this);
                                return;
                            }
                            // The callback is registered on the shared LocationHelper before
                            // startLocation is called below, so results arriving after the start
                            // have a receiver.
                            LocationHelper.getInstance(mWebView.getContext()).setCallback(new LocationHelper.LocationCallback() {

                                @Override
                                public void onLocationReceived(String addrStr, String lat, String lng) {
                                    final IncrementalChange $change = InstantFixClassMap.get(2556, 14063);
                                    if ($change != null) {
                                        $change._access$dispatch(14063, this, addrStr, lat, lng);
                                    }
                                }

                                @Override
                                public void onLocationDetailed(String lat, String lng, String accuracy, String city, String province, String district, String street, String addressLine, String cityCode) {
                                    final IncrementalChange $change = InstantFixClassMap.get(2556, 14065);
                                    if ($change != null) {
                                        $change._access$dispatch(14065, this, lat, lng, accuracy, city, province, district, street, addressLine, cityCode);
                                        return;
                                    }
                                    // Latitude, longitude and accuracy are passed on as the
                                    // strings LocationHelper supplies, under the key names written
                                    // here.
                                    Map<String, Object> coords = new HashMap<>();
                                    coords.put("longitude", lng);
                                    coords.put("latitude", lat);
                                    coords.put("accurace", accuracy);
                                    if(optBoolean) {
                                        // District and street are sent under the keys area and
                                        // road; the other address parts keep their own names.
                                        Map<String, Object> address = new HashMap<>();
                                        address.put("city", city);
                                        address.put("province", province);
                                        address.put("area", district);
                                        address.put("road", street);
                                        address.put("addressLine", addressLine);
                                        address.put("cityCode", cityCode);
                                        // The reply has the shape
                                        // {"coords":{...},"address":{...}}, and without the
                                        // address flag only {"coords":{...}}; key order inside the
                                        // HashMaps is not fixed.
                                        context.success(JSON.toJSONString(ImmutableMap.of("coords", coords, "address", address)));
                                    } else {
                                        context.success(JSON.toJSONString(ImmutableMap.of("coords", coords)));
                                    }
                                }

                                @Override
                                public void onLocationError(final int code, final String msg) {
                                    final IncrementalChange $change = InstantFixClassMap.get(2556, 14064);
                                    if ($change != null) {
                                        $change._access$dispatch(14064, this, new Integer(code), msg);
                                        return;
                                    }
                                    // Location is stopped before replying; the page gets an error
                                    // whose JSON carries the code and msg, and the same pair is
                                    // counted in analytics.
                                    LocationHelper.getInstance(mWebView.getContext()).stopLocation();
                                    context.error(JSON.toJSONString(ImmutableMap.of("code", code, "msg", msg)));
                                    HashMap<String, Object> extras = new HashMap<String, Object>(){{
                                        put("code", code);
                                        put("msg", msg);
                                    }};
                                    AnalyticsUtil.recordCount("YCLocationGetLocationError", null, extras);
                                }
                            });
                            LocationHelper.getInstance(mWebView.getContext()).startLocation();
                        }

                        @Override
                        public void onDenied(List<String> permissionList) {
                            final IncrementalChange $change = InstantFixClassMap.get(2550, 14049);
                            if ($change != null) {
                                $change._access$dispatch(14049, this, permissionList);
                                return;
                            }
                            // The page gets only a generic parameter error, while analytics
                            // records a fixed code and message under the same event name as
                            // location errors.
                            context.error(WVResult.RET_PARAM_ERR);
                            HashMap<String, Object> extras = new HashMap<String, Object>(){{
                                put("code", 99);
                                put("msg", "permissions Denied");
                            }};
                            AnalyticsUtil.recordCount("YCLocationGetLocationError", null, extras);
                        }
                    });
                } else {
                    context.error(WVResult.RET_PARAM_ERR);
                }
            } catch (Exception e) {
                // Any exception here, including a params string that is not valid JSON, ends in a
                // parameter error.
                context.error(WVResult.RET_PARAM_ERR);
            }
        } else {
            return false;
        }
        return true;
    }
}
