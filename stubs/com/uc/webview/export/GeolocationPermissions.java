// Stand-in for the UC WebView SDK: geolocation permission callback of the UC core.
package com.uc.webview.export;

public class GeolocationPermissions {
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
