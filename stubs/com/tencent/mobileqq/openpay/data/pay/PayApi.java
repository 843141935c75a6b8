// Stand-in for the QQ Wallet open SDK: a pay request; checkParams checks the fields the wallet needs are set.
package com.tencent.mobileqq.openpay.data.pay;

public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    public boolean checkParams() {
        return notEmpty(appId) && notEmpty(tokenId) && notEmpty(nonce) && notEmpty(bargainorId)
                && notEmpty(sig) && notEmpty(sigType) && notEmpty(callbackScheme) && timeStamp > 0;
    }

    private static boolean notEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
