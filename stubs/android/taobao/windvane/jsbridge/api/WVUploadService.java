// Stand-in for the WindVane hybrid SDK: base of an app's file-upload service.
package android.taobao.windvane.jsbridge.api;

import android.taobao.windvane.jsbridge.WVApiPlugin;

public abstract class WVUploadService extends WVApiPlugin {
}
