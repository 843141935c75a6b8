// Stand-in for the WindVane hybrid SDK: WindVane's chrome client (base of the app's own).
package android.taobao.windvane.extra.uc;

import android.content.Context;

import com.uc.webview.export.WebChromeClient;

public class WVUCWebChromeClient extends WebChromeClient {
    protected Context mContext;

    public WVUCWebChromeClient(Context context) {
        mContext = context;
    }
}
