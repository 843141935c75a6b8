/*
 * Declares the device endpoints as callback-style HTTP calls. activateDevice posts a DeviceBody,
 * whose single device_id field fromCurrentDevice fills from Device.getAppUUID. listPushMessages
 * pages through Notification records by offset and limit.
 */
package me.ele.youcai.restaurant.http.api;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.foundation.Device;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.EmptyResponseCallback;
import me.ele.youcai.restaurant.model.Notification;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeviceApi {

    public static final String DEVICE_DEACTIVATE_PATH = "/device/deactivate";

    /**
     * 激活device
     *
     * @param deviceBody 包含device信息
     */
    @POST("/device/activate")
    void activateDevice(@Body DeviceBody deviceBody, EmptyResponseCallback callback);

    /**
     * 获取推送消息
     *
     * @param limit  每页数量
     */
    @GET("/pushmessage/record/list")
    void listPushMessages(@Query("offset") int offset, @Query("limit") int limit, BaseResponseCallback<List<Notification>> callback);

    /**
     * Activation request body; Gson writes deviceId under the JSON key device_id.
     */
    class DeviceBody {

        @SerializedName("device_id")
        public String deviceId;

        public DeviceBody(String deviceId) {
            InstantFixClassMap.get(519, 3228);
            this.deviceId = deviceId;
        }

        public static DeviceBody fromCurrentDevice() {
            // When InstantFixClassMap returns a change object for this method id, the call goes to
            // it and the UUID lookup below is skipped.
            IncrementalChange change = InstantFixClassMap.get(519, 3229);
            if (change != null) {
                return (DeviceBody) change._access$dispatch(3229);
            }
            // The id comes from Device.getAppUUID, not from the caller.
            return new DeviceBody(Device.getAppUUID());
        }
    }
}
