// Stand-in for the Security Guard "open" SDK (com.alibaba.wireless.security.open): entry point; only the UMID component.
package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.open.umid.IUMIDComponent;
import com.alibaba.wireless.security.open.umid.UMIDComponent;

public class SecurityGuardManager {

    private static volatile SecurityGuardManager instance;
    private final IUMIDComponent umid;

    private SecurityGuardManager(Context context) {
        umid = new UMIDComponent(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static SecurityGuardManager getInstance(Context context) throws SecException {
        if (context == null) {
            throw new SecException("context is null", 101);
        }
        if (instance == null) {
            synchronized (SecurityGuardManager.class) {
                if (instance == null) {
                    instance = new SecurityGuardManager(context);
                }
            }
        }
        return instance;
    }

    public IUMIDComponent getUMIDComp() {
        return umid;
    }

    /** Middle-tier components (stand-ins): sign/wua and flow control; null for other types. */
    public <T> T getInterface(Class<T> type) throws SecException {
        if (type == com.alibaba.wireless.security.open.middletier.IMiddleTierGenericComponent.class) {
            return type.cast(new com.alibaba.wireless.security.open.middletier.MiddleTierGenericComponent());
        }
        if (type == com.alibaba.wireless.security.open.middletier.fc.IFCComponent.class) {
            return type.cast(new com.alibaba.wireless.security.open.middletier.fc.FCComponent());
        }
        return null;
    }
}
