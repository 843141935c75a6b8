/*
 * Runs a merged-cashier payment as a chain of asynchronous HTTP calls whose outcomes reach callers
 * only as PayEventDispatcher events. queryOrder fetches and stores the order. confirmPayItems or
 * requestPayToken record the chosen items, and transact submits them with a signed password when
 * one was verified. The fields carry state between these calls, so setPayEntry must come first and
 * an order must be stored before any token request or transaction. Transaction results are split:
 * native pay methods are reported by notifyNativePayResult, and the first non-native one by
 * dispatchPayResult.
 */
package me.ele.pay.flow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pay.PayEvent.Type;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PaySdk;
import me.ele.pay.model.BizError;
import me.ele.pay.model.ErrorInfo;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PasswordInfo;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayInfoDetail;
import me.ele.pay.model.PayRequest;
import me.ele.pay.model.PayResult;
import me.ele.pay.model.order.OrderRequest;
import me.ele.pay.model.order.OrderResponse;
import me.ele.pay.model.token.TokenRequest;
import me.ele.pay.model.token.TokenResponse;
import me.ele.pay.model.transact.TransactRequest;
import me.ele.pay.model.transact.TransactResponse;
import me.ele.pay.net.BaseApiRequest;
import me.ele.pay.net.SignatureUtil;
import me.ele.pay.thirdparty.FallbackPayChannel;

import okhttp3.HttpUrl;

public class PayFlowController implements PayFlowCallback {

    /**
     * Endpoint paths handed to BaseApiRequest, one each for token, order query and transaction.
     */
    private static final String
            PATH_PAY_TOKEN = "/v3/getPayToken",
            PATH_QUERY_MERGE_CASHIER = "/v2/querymergecashier",
            PATH_MERGE_PAY = "/v3/mergepay";
    /**
     * Compared with getResultCode() of failed replies, each one selects a switch branch below; any
     * code not listed falls to notifyFailure. The six CODE_BIZ_ERROR values share a single branch.
     */
    private static final String
            CODE_ENTER_PASSWORD = "001710",
            CODE_SET_PASSWORD = "001709",
            CODE_FORGET_PASSWORD = "001708",
            CODE_BIZ_ERROR_1 = "006201",
            CODE_BIZ_ERROR_2 = "006202",
            CODE_BIZ_ERROR_3 = "006203",
            CODE_BIZ_ERROR_4 = "006204",
            CODE_BIZ_ERROR_5 = "006205",
            CODE_BIZ_ERROR_6 = "006206";

    private PayEntry payEntry;
    /**
     * Set by a successful queryOrder or by onModelUpdate. transact does nothing while it is null,
     * and requestPayToken and notifyPasswordLocked dereference it.
     */
    private OrderResponse orderResponse;
    /**
     * When non-null, requestPayToken uses its token and URL instead of calling the server, then
     * clears it, so it serves at most one request.
     */
    private TokenResponse tokenResponse;
    private List<PayRequest> payItems;
    /**
     * Set true only by requestPayToken; confirmPayItems resets it, which makes encryptPassword
     * return null.
     */
    private boolean passwordVerified;
    /**
     * Holds a server token from a token or transact reply, not user input; encryptPassword signs
     * with it.
     */
    private String password;

    @Override
    public void setPayEntry(PayEntry entry) {
        this.payEntry = entry;
    }

    @Override
    public void queryOrder() {
        PayEventDispatcher.postEvent(Type.SHOW_PROGRESS);
        PaySdk.clearExpireAt();
        new BaseApiRequest<OrderResponse>(PATH_QUERY_MERGE_CASHIER, new OrderRequest(payEntry)) {
            @Override
            public void onSuccess(OrderResponse response) {
                // A delivered reply can still carry a failed result; progress is then hidden, the
                // failure reported and orderResponse left unchanged.
                if (!response.isResultOk()) {
                    PayEventDispatcher.postEvent(Type.HIDE_PROGRESS);
                    notifyFailure(response.getResultCode(), response.getResultDesc());
                    return;
                }
                orderResponse = response;
                trackSuccess();
                // No HIDE_PROGRESS is posted on this path; listeners get the whole response with
                // QUERY_ORDER_SUCCESS.
                PayEventDispatcher.postEventWithData(Type.QUERY_ORDER_SUCCESS, response);
            }

            @Override
            public void onError(final String code, final String message) {
                PayEventDispatcher.postEvent(Type.HIDE_PROGRESS);
                PayEventDispatcher.postEventWithData(Type.QUERY_ORDER_FAILED, new ErrorInfo() {
                    @Override
                    public String getCode() {
                        return code;
                    }

                    @Override
                    public String getMessage() {
                        return message;
                    }
                });
            }
        }.post();
    }

    @Override
    public void transact() {
        // Returns without posting any event unless an order is stored and at least one item is
        // chosen.
        if (orderResponse == null || payItems == null || payItems.isEmpty()) {
            return;
        }
        PayEventDispatcher.postEvent(Type.SHOW_PROGRESS);
        // The request object is a Map, so the ext entry with app ids can be added to it before
        // posting.
        Map<String, Object> params = new TransactRequest(payEntry, payItems, orderResponse, encryptPassword());
        Map<String, String> extMap = new HashMap<>();
        extMap.put("weixinAppId", PaySdk.weixinAppId);
        extMap.put("qqAppId", PaySdk.qqAppId);
        params.put("ext", extMap);
        new BaseApiRequest<TransactResponse>(PATH_MERGE_PAY, params) {
            @Override
            public void onSuccess(TransactResponse response) {
                PayEventDispatcher.postEvent(Type.HIDE_PROGRESS);
                // Posted for every delivered reply, ok or not, before the result code is examined.
                PayEventDispatcher.postEventWithData(Type.TRANSACT_SUCCESS, response.getPayInfos());
                if (!response.isResultOk()) {
                    // notifyPasswordError treats 0 as a lock and -1 as an error without a count.
                    int retry = response.getRestAttempts();
                    switch (response.getResultCode()) {
                        case CODE_ENTER_PASSWORD: {
                            // The reply's token replaces the stored one, so the next transact
                            // signs with it.
                            password = response.getToken();
                            notifyPasswordError(retry, buildRedirectUrl(response.getBaseUrl(), "forget"));
                            break;
                        }
                        case CODE_FORGET_PASSWORD: {
                            // The lock's remaining time is handed to PaySdk before the lock event
                            // is posted.
                            PaySdk.setExpireAfter(response.getPaymentPwdLockRemainTime());
                            notifyPasswordLocked(buildRedirectUrl(response.getBaseUrl(), "forget"));
                            break;
                        }
                        case CODE_BIZ_ERROR_1:
                        case CODE_BIZ_ERROR_2:
                        case CODE_BIZ_ERROR_3:
                        case CODE_BIZ_ERROR_4:
                        case CODE_BIZ_ERROR_5:
                        case CODE_BIZ_ERROR_6: {
                            PayEventDispatcher.postEventWithData(Type.PAY_BIZ_COMMON_ERROR,
                                    new BizError(response.getResultCode(), response.getResultMsg(), response.getResultDesc()));
                            break;
                        }
                        default: {
                            notifyFailure(response.getResultCode(), response.getResultDesc());
                            break;
                        }
                    }
                    // Any failed reply stops here, so success tracking and result dispatch run
                    // only for ok replies.
                    return;
                }
                trackSuccess();
                // Native items are reported from the item list held here; non-native results come
                // from the reply's pay infos.
                notifyNativePayResult(response);
                dispatchPayResult(response, response.getPayInfos());
            }

            @Override
            public void onError(final String code, final String message) {
                PayEventDispatcher.postEvent(Type.HIDE_PROGRESS);
                PayEventDispatcher.postEventWithData(Type.TRANSACT_FAIL, new ErrorInfo() {
                    @Override
                    public String getCode() {
                        return code;
                    }

                    @Override
                    public String getMessage() {
                        return message;
                    }
                });
                // A request error posts both TRANSACT_FAIL and a general pay failure, with the
                // same code and message.
                PayEventDispatcher.payFailed(new ErrorInfo() {
                    @Override
                    public String getCode() {
                        return code;
                    }

                    @Override
                    public String getMessage() {
                        return message;
                    }
                });
            }
        }.post();
    }

    @Override
    public void confirmPayItems(List<PayRequest> items) {
        payItems = items;
        // With the flag cleared the transaction is sent with a null password.
        passwordVerified = false;
        transact();
    }

    @Override
    public void requestPayToken(List<PayRequest> items) {
        payItems = items;
        passwordVerified = true;
        // A cached token reply skips the network: its token becomes the password and a "set" URL
        // is posted with NEED_ENTER_PASSWORD.
        if (tokenResponse != null) {
            password = tokenResponse.getToken();
            PayEventDispatcher.postEventWithData(Type.NEED_ENTER_PASSWORD, buildRedirectUrl(tokenResponse.getBaseUrl(), "set"));
            tokenResponse = null;
            return;
        }
        PayEventDispatcher.postEvent(Type.SHOW_PROGRESS);
        // Reads payEntry and orderResponse, so both must already be set when this runs.
        TokenRequest params = new TokenRequest(payEntry.getMerchantId(), payEntry.getMerchantName(), orderResponse.getPayerCustomerId(), orderResponse.getPayerBelongId());
        new BaseApiRequest<TokenResponse>(PATH_PAY_TOKEN, params) {
            @Override
            public void onSuccess(TokenResponse response) {
                PayEventDispatcher.postEvent(Type.HIDE_PROGRESS);
                if (!response.isResultOk()) {
                    switch (response.getResultCode()) {
                        case CODE_SET_PASSWORD: {
                            PayEventDispatcher.postEventWithData(Type.NEED_SET_PASSWORD, buildRedirectUrl(response.getBaseUrl(), "set"));
                            break;
                        }
                        case CODE_FORGET_PASSWORD: {
                            PaySdk.setExpireAfter(response.getPaymentPwdLockRemainTime());
                            notifyPasswordLocked(buildRedirectUrl(response.getBaseUrl(), "forget"));
                            break;
                        }
                        default: {
                            notifyFailure(response.getResultCode(), response.getResultDesc());
                            break;
                        }
                    }
                    return;
                }
                // A good reply stores the token and asks for the password. This method never calls
                // transact; that step is left to the caller.
                password = response.getToken();
                PayEventDispatcher.postEventWithData(Type.NEED_ENTER_PASSWORD, buildRedirectUrl(response.getBaseUrl(), "forget"));
                trackSuccess();
            }

            @Override
            public void onError(final String code, final String message) {
                PayEventDispatcher.postEvent(Type.HIDE_PROGRESS);
                PayEventDispatcher.payFailed(new ErrorInfo() {
                    @Override
                    public String getCode() {
                        return code;
                    }

                    @Override
                    public String getMessage() {
                        return message;
                    }
                });
            }
        }.get();
    }

    /**
     * Returns SignatureUtil.sign applied to the channel extra and the stored token. Returns null
     * when the password was not verified through requestPayToken or no extra is set.
     */
    private String encryptPassword() {
        FallbackPayChannel fallbackPayChannel = FallbackPayChannel.getInstance();
        String extra = fallbackPayChannel.getExtra();
        return passwordVerified && extra != null ? SignatureUtil.sign(extra, password) : null;
    }

    /**
     * For each native-pay item, posts paySucceeded while the overall status is SUCCESS. Any other
     * status posts one failure with code 10001 at the first native item and stops. Example: two
     * native items and SUCCESS give two success events; with FAILURE there is one failure event.
     */
    private void notifyNativePayResult(final PayResult result) {
        if (payItems == null) {
            return;
        }
        for (PayRequest payItem : payItems) {
            if (payItem.getPayMethod().isNativePay()) {
                if (result.getPayStatus() != IPayInfo.PayStatus.SUCCESS) {
                    PayEventDispatcher.payFailed(new ErrorInfo() {
                        @Override
                        public String getMessage() {
                            return result.getPayResultMsg();
                        }

                        @Override
                        public String getCode() {
                            return "10001";
                        }
                    });
                    return;
                }
                PayEventDispatcher.paySucceeded(payItem.getPayMethod());
            }
        }
    }

    private static void dispatchPayResult(final PayResult result, final IPayInfo[] infos) {
        // Only the first non-native pay info is handled and later ones are ignored; if there is
        // none, nothing is reported.
        for (IPayInfo info : infos) {
            if (!info.getPayMethod().isNativePay()) {
                handlePayStatus(result, info);
                break;
            }
        }
    }

    /**
     * Maps the reply status to one event: SUCCESS to succeeded, NOT_PAY to a third-party hand-off
     * when pay data or URLs exist (otherwise failure 10002), and FAILURE to failure 10003. Any
     * status not listed posts nothing.
     */
    private static void handlePayStatus(final PayResult result, final IPayInfo info) {
        FallbackPayChannel channel = FallbackPayChannel.getInstance();
        // The channel extra is cleared before dispatching, so encryptPassword returns null until
        // something sets it again.
        channel.setExtra(null);
        final Map resultMap = result.getPayData();
        final Map extraMap = result.getPayUrls();
        switch (result.getPayStatus()) {
            case SUCCESS: {
                PayEventDispatcher.paySucceeded(info.getPayMethod());
                break;
            }
            case NOT_PAY: {
                if (resultMap == null && extraMap == null) {
                    PayEventDispatcher.payFailed(new ErrorInfo() {
                        @Override
                        public String getMessage() {
                            return result.getPayResultMsg();
                        }

                        @Override
                        public String getCode() {
                            return "10002";
                        }
                    });
                } else {
                    // Both maps are keyed by the pay method's enum name. A missing key becomes the
                    // string "null" through String.valueOf, while a missing map passes a real
                    // null.
                    PayEventDispatcher.payThirdParty(new PayInfoDetail(info.getPayMethod(),
                            resultMap == null ? null : String.valueOf(resultMap.get(info.getPayMethod().name())),
                            extraMap == null ? null : String.valueOf(extraMap.get(info.getPayMethod().name()))
                    ));
                }
                break;
            }
            case FAILURE: {
                PayEventDispatcher.payFailed(new ErrorInfo() {
                    @Override
                    public String getMessage() {
                        return result.getPayResultMsg();
                    }

                    @Override
                    public String getCode() {
                        return "10003";
                    }
                });
                break;
            }
        }
    }

    /**
     * Clears the channel extra and posts PASSWORD_LOCKED with a fixed message, the reset URL and
     * the order's back URL; orderResponse must therefore be set.
     */
    private void notifyPasswordLocked(String url) {
        FallbackPayChannel fallbackPayChannel = FallbackPayChannel.getInstance();
        fallbackPayChannel.setExtra(null);
        PayEventDispatcher.postEventWithData(Type.PASSWORD_LOCKED,
                new PasswordInfo("您的账户余额支付功能暂时被锁定。重置密码后可立即解锁，是否去重置？",
                        url,
                        orderResponse.getBackUrl()
                )
        );
    }

    private void notifyPasswordError(int retry, String url) {
        if (retry == 0) {
            notifyPasswordLocked(url);
            return;
        }
        // Example: retry 2 formats the message with the count 2; retry -1 uses the plain message.
        // Both are posted as RETRY_PASSWORD with the URL.
        String msg = retry == -1 ? "密码输入错误" : String.format("密码输入错误，还可以重试%d次。", retry);
        PayEventDispatcher.postEventWithData(Type.RETRY_PASSWORD, new PasswordInfo(msg, url));
    }

    /**
     * Returns null for a null or empty base. Otherwise it appends the given type plus two fixed
     * parameters, one of them a cancel redirect, and returns the full URL string.
     */
    private String buildRedirectUrl(String base, String type) {
        if (base == null || base.length() == 0) {
            return null;
        }
        HttpUrl.Builder builder = HttpUrl.parse(base).newBuilder();
        builder.addQueryParameter("type", type)
                .addQueryParameter("from", "eleme")
                .addQueryParameter("eleme_redirect", "http://pay_cancel/");
        return builder.toString();
    }

    /**
     * An OrderResponse replaces the stored order without any request. Any other model, including
     * null, triggers a new queryOrder.
     */
    @Override
    public void onModelUpdate(OrderQueryResult model) {
        if (model instanceof OrderResponse) {
            orderResponse = (OrderResponse) model;
        } else {
            queryOrder();
        }
    }

}
