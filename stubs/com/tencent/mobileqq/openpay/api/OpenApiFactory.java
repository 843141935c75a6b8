// Stand-in for the QQ Wallet open SDK: there is no QQ app here, so the handle supports no API (pay fails "not installed") unless a test marks QQ installed; nothing is paid.
package com.tencent.mobileqq.openpay.api;

import android.app.Activity;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class OpenApiFactory {

    private static volatile boolean qqInstalled = false;

    public static void setQQInstalled(boolean installed) {
        qqInstalled = installed;
    }

    public static IOpenApi getInstance(Activity activity, final String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQSupportApi(String api) {
                return qqInstalled;
            }

            @Override
            public boolean execApi(PayApi request) {
                return qqInstalled;
            }
        };
    }
}
