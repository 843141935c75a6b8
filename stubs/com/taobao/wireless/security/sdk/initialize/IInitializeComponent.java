// Stand-in for the Security Guard SDK (com.taobao.wireless.security.sdk): initializer; 0 = success.
package com.taobao.wireless.security.sdk.initialize;

import android.content.Context;

public interface IInitializeComponent {
    int initialize(Context context);
}
