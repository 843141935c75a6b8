/*
 * Declares the receiver of the payment flow's outcomes: success with the method used, password
 * set, enter and reset prompts and refusals, progress show and hide, order-query and transaction
 * results, failures, cancellations and business errors. PayEvent.Type maps each event kind onto
 * one of these methods, and PayEventDispatcher delivers them from its queue.
 */
package me.ele.pay;

import me.ele.pay.model.BizError;
import me.ele.pay.model.ErrorInfo;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PasswordInfo;
import me.ele.pay.model.PayMethod;

public interface PayCallback {
    void onSucceed(PayMethod method);
    void onNeedSetPassword(String payToken);
    void onWontSetPassword();
    void onNeedEnterPassword(String paytoken);
    void onNeedResetPassword(String payToken);
    void onWontResetPassword();
    void showProgress();
    void hideProgress();
    void onQueryOrderSuccess(OrderQueryResult orderQueryResult);
    void onQueryOrderFailed(ErrorInfo errorInfo);
    void onRetryPassword(PasswordInfo passwordInfo);
    void onPasswordLocked(PasswordInfo passwordInfo);
    void onTransactSuccess(IPayInfo[] infos);
    void onTransactFail(ErrorInfo errorInfo);
    void onTransactCancel();
    void onPayFail(ErrorInfo errorInfo);
    void onPayCancel();
    void onPayBizCommonError(BizError bizError);
}
