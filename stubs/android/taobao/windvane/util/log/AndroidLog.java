// Stand-in for the WindVane hybrid SDK: TaoLog output to android.util.Log.
package android.taobao.windvane.util.log;

import android.util.Log;

public class AndroidLog implements ILog {
    @Override
    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
