/*
 * Runs the first step of a payment. pay posts a payment request for a parent order id. On success,
 * configureEnvironment sets the pay SDK's app ids, sign config and environment from the returned
 * PayData, and only then does the PayCallback receive onPaySuccess. HTTP error 4202 becomes
 * onPayFailed, while other HTTP errors and a missing network both go through onFailureConnectError
 * to onConnectError. Every branch checks for a null PayCallback before calling it.
 */
package me.ele.youcai.restaurant.bu.pay;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.pay.PayEnv;
import me.ele.pay.PaySdk;
import me.ele.youcai.restaurant.base.ApiConfig;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;

import retrofit2.Response;

/**
 * Marked singleton, but PayModule does not construct it; it looks the instance up in the
 * application scope.
 */
@Singleton
public class PayManager {

    @Inject
    public PayManager() {
        InstantFixClassMap.get(1946, 11273);
    }

    private void configureEnvironment(PayData payData) {
        IncrementalChange change = InstantFixClassMap.get(1946, 11274);
        if (change != null) {
            change._access$dispatch(11274, this, payData);
            return;
        }
        PaySdk.setWeixinAppId("YOUR_WECHAT_APP_ID");
        PaySdk.setQQAppId("");
        // The sign config carries the X-Shard value built from this response's xshardId.
        PaySdk.setSignConfig(payData.buildPayRequest());

        // Maps the string code from ApiConfig.getEnv to a PaySdk environment. "0", "7" and any
        // unlisted code give PRODUCTION; "3", "4" and "5" give ALPHA; "2", "6" and "8" give ALTA;
        // "9" gives AR. For example, "6" selects ALTA.
        switch (ApiConfig.getEnv()) {
            case "0":
                PaySdk.setEnv(PayEnv.PRODUCTION);
                break;
            case "3":
            case "5":
            case "4":
                PaySdk.setEnv(PayEnv.ALPHA);
                break;
            case "2":
            case "8":
            case "6":
                PaySdk.setEnv(PayEnv.ALTA);
                break;
            case "7":
                PaySdk.setEnv(PayEnv.PRODUCTION);
                break;
            case "9":
                PaySdk.setEnv(PayEnv.AR);
                break;
            default:
                PaySdk.setEnv(PayEnv.PRODUCTION);
        }
    }

    public void pay(final String parentOrderId, Activity activity, final PayCallback payCallback) {
        IncrementalChange change = InstantFixClassMap.get(1946, 11275);
        if (change != null) {
            change._access$dispatch(11275, this, parentOrderId, activity, payCallback);
            return;
        }
        // The request body carries only the parent order id, and the callback is bound to the
        // activity passed in.
        YcApiService.createService(OrderApi.class)
                .createPayment(new OrderApi.PaymentRequest(parentOrderId), new BaseResponseCallback<PayData>(activity, "正在加载...", false) {
                    {
                        InstantFixClassMap.get(1945, 11267);
                    }

                    @Override
                    public void onSuccess(PayData payData, Response response, int code, String message) {
                        IncrementalChange change = InstantFixClassMap.get(1945, 11268);
                        if (change != null) {
                            change._access$dispatch(11268, this, payData, response, code, message);
                            return;
                        }
                        // The SDK is configured before the callback runs, so a caller that starts
                        // paying inside onPaySuccess sees this response's sign config and
                        // environment.
                        configureEnvironment(payData);
                        if (payCallback != null) {
                            payCallback.onPaySuccess(payData);
                        }
                    }

                    @Override
                    public void onFailureHttpError(Response response, int errorCode, String message) {
                        IncrementalChange change = InstantFixClassMap.get(1945, 11269);
                        if (change != null) {
                            change._access$dispatch(11269, this, response, errorCode, message);
                            return;
                        }
                        // The inherited handling runs first for every HTTP error; after it, this
                        // override picks which PayCallback method fires.
                        super.onFailureHttpError(response, errorCode, message);
                        // Only code 4202 reports onPayFailed. Any other code, such as 500, is
                        // reported to the caller as a connection error.
                        if (errorCode == 4202) {
                            if (payCallback != null) {
                                payCallback.onPayFailed();
                            }
                        } else {
                            // Null stands for "no cause"; onFailureConnectError does not read its
                            // argument.
                            onFailureConnectError(null);
                        }
                    }

                    @Override
                    public void onFailureNoNetwork(Throwable t) {
                        IncrementalChange change = InstantFixClassMap.get(1945, 11270);
                        if (change != null) {
                            change._access$dispatch(11270, this, t);
                            return;
                        }
                        // A missing network reaches the caller the same way as a connection error.
                        onFailureConnectError(null);
                    }

                    @Override
                    public void onFailureConnectError(Throwable t) {
                        IncrementalChange change = InstantFixClassMap.get(1945, 11271);
                        if (change != null) {
                            change._access$dispatch(11271, this, t);
                            return;
                        }
                        if (payCallback != null) {
                            payCallback.onConnectError();
                        }
                    }
                });
    }

    /**
     * Receives the outcome of pay: success with the response data, failure for error 4202, or a
     * connection problem in every other failure case.
     */
    public interface PayCallback {

        void onPaySuccess(PayData payData);

        void onPayFailed();

        void onConnectError();

    }
}
