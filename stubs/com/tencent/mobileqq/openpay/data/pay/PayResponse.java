// Stand-in for the QQ Wallet open SDK: the wallet's answer (retCode 0 = paid).
package com.tencent.mobileqq.openpay.data.pay;

public class PayResponse {
    public int retCode = -1;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
