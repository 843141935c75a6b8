/*
 * Static helpers for the push setup, called by TacoInitializer in the order init, then
 * activateDeviceIfLoggedIn. activateDeviceIfLoggedIn reports the current device to the server when
 * a session token is present.
 */
package me.ele.youcai.restaurant.component.taco;

import android.text.TextUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.EmptyResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.DeviceApi;

public class TacoUtils {
    public TacoUtils() {
        InstantFixClassMap.get(11, 33);
    }

    public static void activateDeviceIfLoggedIn() {
        IncrementalChange change = InstantFixClassMap.get(11, 35);
        if (change != null) {
            change._access$dispatch(35, new Object[0]);
            return;
        }
        DeviceApi deviceApi = YcApiService.createService(DeviceApi.class);
        // A null or empty token means there is no logged-in session, so no request is sent. The
        // service object is still created first.
        if (!TextUtils.isEmpty(ProviderScope.getGlobalScope().createInstance(UserSession.class).getToken())) {
            // The response goes to an EmptyResponseCallback, and nothing is returned to the
            // caller.
            deviceApi.activateDevice(DeviceApi.DeviceBody.fromCurrentDevice(), new EmptyResponseCallback());
        }
    }

    /**
     * Apart from forwarding to a registered replacement, the body does nothing.
     */
    public static void init() {
        IncrementalChange change = InstantFixClassMap.get(11, 34);
        if (change != null) {
            change._access$dispatch(34, new Object[0]);
        }
    }
}
