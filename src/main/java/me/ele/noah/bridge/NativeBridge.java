/*
 * Host hooks to open a URL in a window and to scan codes; a scan takes a request type and answers
 * later through a callback with the scanned type and code.
 */
package me.ele.noah.bridge;

import com.google.gson.annotations.SerializedName;

import me.ele.noah.ProviderManager;

public interface NativeBridge {

    void openWindow(String url);

    void scan(NativeBridge.ScanRequest param, ProviderManager.ProviderCallback<NativeBridge.ScanResult2> callback);

    class ScanRequest {
        public String type;
    }

    class ScanResult2 {
        @SerializedName("type")
        public String type;

        @SerializedName("code")
        public String code;
    }
}
