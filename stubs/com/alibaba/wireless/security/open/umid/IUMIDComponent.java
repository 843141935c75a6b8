// Stand-in for the Security Guard "open" SDK (com.alibaba.wireless.security.open): device token (UMID) component.
package com.alibaba.wireless.security.open.umid;

import com.alibaba.wireless.security.open.SecException;

public interface IUMIDComponent {

    void initUMID(int env, IUMIDInitListenerEx listener) throws SecException;

    String initUMIDSync(int env) throws SecException;
}
