// Stand-in for the QQ Wallet open SDK: there is no QQ app here, so the handle supports no API (pay fails "not installed"); nothing is paid.
package com.tencent.mobileqq.openpay.api;

import android.app.Activity;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class OpenApiFactory {

    public static IOpenApi getInstance(Activity activity, final String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQSupportApi(String api) {
                return false;
            }

            @Override
            public boolean execApi(PayApi request) {
                return false;
            }
        };
    }
}
