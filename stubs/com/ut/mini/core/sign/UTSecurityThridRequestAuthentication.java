// Stand-in for the UT (user tracking) analytics SDK: app key + auth code given to the (absent) security signer; kept, nothing is signed or sent.
package com.ut.mini.core.sign;

public class UTSecurityThridRequestAuthentication implements IUTRequestAuthentication {

    private final String appKey;
    private final String authCode;

    public UTSecurityThridRequestAuthentication(String appKey, String authCode) {
        this.appKey = appKey;
        this.authCode = authCode;
    }

    @Override
    public String getAppkey() {
        return appKey;
    }

    public String getAuthCode() {
        return authCode;
    }
}
