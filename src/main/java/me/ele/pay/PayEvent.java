/*
 * Pairs an event kind with an optional payload and turns it into one PayCallback call. dispatch
 * hands the event to its Type constant, whose onEvent override casts the payload to the class that
 * callback method expects and invokes it; kinds that carry nothing ignore the payload.
 * PAY_THIRDPARTY calls no callback method at all but starts the payment on the payload's channel,
 * using the activity registered with PayEventDispatcher.
 */
package me.ele.pay;

import me.ele.pay.model.BizError;
import me.ele.pay.model.ErrorInfo;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PasswordInfo;
import me.ele.pay.model.PayInfoDetail;
import me.ele.pay.model.PayMethod;

public class PayEvent {

    private Type type;
    /**
     * Its runtime class must match what the Type's onEvent casts to, for example a PayMethod for
     * SUCCEED or an ErrorInfo for PAY_FAIL; a mismatch fails with ClassCastException only when the
     * event is dispatched, not when it is posted.
     */
    private Object data;

    public PayEvent(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Leaves data null, which suits kinds such as PAY_CANCEL or HIDE_PROGRESS; for kinds that
     * cast, null reaches the callback as null, while PAY_THIRDPARTY dereferences it and would
     * throw.
     */
    public PayEvent(Type type) {
        this.type = type;
    }

    public void dispatch(PayCallback callback) {
        // The enum constant chooses the callback method, so a new event kind needs a new constant
        // here and, if it reports to the caller, a matching PayCallback method.
        type.onEvent(callback, this);
    }

    public enum Type {
        SUCCEED {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onSucceed((PayMethod) event.data);
            }
        },
        NEED_SET_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onNeedSetPassword(((String) event.data));
            }
        },
        WONT_SET_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onWontSetPassword();
            }
        },
        NEED_ENTER_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onNeedEnterPassword((String) event.data);
            }
        },
        NEED_RESET_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onNeedResetPassword((String) event.data);
            }
        },
        WONT_RESET_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onWontResetPassword();
            }
        },
        SHOW_PROGRESS {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.showProgress();
            }
        },
        HIDE_PROGRESS {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.hideProgress();
            }
        },
        QUERY_ORDER_SUCCESS {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onQueryOrderSuccess((OrderQueryResult) event.data);
            }
        },
        QUERY_ORDER_FAILED {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onQueryOrderFailed((ErrorInfo) event.data);
            }
        },
        RETRY_PASSWORD {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onRetryPassword((PasswordInfo) event.data);
            }
        },
        PASSWORD_LOCKED {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onPasswordLocked((PasswordInfo) event.data);
            }
        },
        TRANSACT_SUCCESS {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                // A missing payload is passed on as null; any other payload must be an IPayInfo
                // array.
                callback.onTransactSuccess(event.data == null ? null : (IPayInfo[]) event.data);
            }
        },
        TRANSACT_FAIL {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onTransactFail((ErrorInfo) event.data);
            }
        },
        TRANSACT_CANCEL {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onTransactCancel();
            }
        },
        PAY_FAIL {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onPayFail((ErrorInfo) event.data);
            }
        },
        PAY_CANCEL {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onPayCancel();
            }
        },
        PAY_BIZ_COMMON_ERROR {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                callback.onPayBizCommonError((BizError) event.data);
            }
        },
        PAY_THIRDPARTY {
            @Override
            public void onEvent(PayCallback callback, PayEvent event) {
                // The callback argument is unused here; the payload alone decides what happens.
                PayInfoDetail payInfoDetail = (PayInfoDetail) event.data;
                // The channel supplies both the API that performs the payment and, through its
                // name(), the channel identifier passed to it; the activity is the one last given
                // to PayEventDispatcher.init, since events are only dispatched once init has set a
                // callback.
                payInfoDetail.getChannel().getApi().pay(PayEventDispatcher.getActivity(), payInfoDetail.getChannel().name(),
                        payInfoDetail.getPayInfo(), payInfoDetail.getExtraInfo());
            }
        };

        /**
         * Fallback for constants that do not override it, which does nothing; every constant above
         * overrides it.
         */
        public void onEvent(PayCallback callback, PayEvent event) {

        }
    }
}
