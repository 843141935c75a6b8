/*
 * Holds the app key, app id and app secret for one environment. The constructor stores them as
 * given and each getter returns its field. The fields are public and non-final, so callers can
 * also read or overwrite them directly.
 */
package me.ele.youcai.restaurant.component.taco;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class TacoCredential {
    public String appKey;
    public String appId;
    public String appSecret;

    public TacoCredential(String appKey, String appId, String appSecret) {
        InstantFixClassMap.get(13, 38);
        this.appKey = appKey;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String getAppKey() {
        // When a replacement implementation is registered for this getter, its result is returned
        // instead of the field. The same check opens the other methods that have one.
        IncrementalChange change = InstantFixClassMap.get(13, 39);
        if (change != null) {
            return (String) change._access$dispatch(39, new Object[]{this});
        }
        return this.appKey;
    }

    public String getAppId() {
        IncrementalChange change = InstantFixClassMap.get(13, 40);
        if (change != null) {
            return (String) change._access$dispatch(40, new Object[]{this});
        }
        return this.appId;
    }

    public String getAppSecret() {
        IncrementalChange change = InstantFixClassMap.get(13, 41);
        if (change != null) {
            return (String) change._access$dispatch(41, new Object[]{this});
        }
        return this.appSecret;
    }
}
