// Stand-in for the China Merchants Bank secure keyboard SDK: it would take over the bank page's keyboard URLs; here no URL is one of its own, so the page handles them itself.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView view, String url) {
        return false;
    }
}
