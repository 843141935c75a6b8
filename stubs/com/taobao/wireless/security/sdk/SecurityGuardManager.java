// Stand-in for the Security Guard SDK (com.taobao.wireless.security.sdk): static data crypto with a stand-in keyring.
package com.taobao.wireless.security.sdk;

import android.content.Context;

import com.taobao.wireless.security.sdk.initialize.IInitializeComponent;
import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;
import com.taobao.wireless.security.sdk.staticdataencrypt.StaticDataEncryptComponent;

public class SecurityGuardManager {

    private static volatile SecurityGuardManager instance;
    private final IStaticDataEncryptComponent staticDataEncrypt = new StaticDataEncryptComponent();

    private SecurityGuardManager() {
    }

    public static SecurityGuardManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SecurityGuardManager.class) {
                if (instance == null) {
                    instance = new SecurityGuardManager();
                }
            }
        }
        return instance;
    }

    public static IInitializeComponent getInitializer() {
        // Always answers 0 (success); the SDK's initializer can answer an error code.
        return new IInitializeComponent() {
            @Override
            public int initialize(Context context) {
                getInstance(context);
                return 0;
            }
        };
    }

    public IStaticDataEncryptComponent getStaticDataEncryptComp() {
        return staticDataEncrypt;
    }
}
