// Stand-in for the Security Guard "open" SDK (com.alibaba.wireless.security.open): UMID result callback (code 200 = ok).
package com.alibaba.wireless.security.open.umid;

public interface IUMIDInitListenerEx {
    void onUMIDInitFinishedEx(String umidToken, int code);
}
