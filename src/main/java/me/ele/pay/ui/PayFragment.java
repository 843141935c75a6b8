/*
 * Runs a payment screen backed by a PaySdk session. The PayEntry is decoded from arguments. The
 * view is split across five controllers sharing one inflated layout. The screen either rebuilds
 * from a saved order or starts a fresh order query. PaySdk results arrive through the PayCallback
 * methods only while the fragment is resumed and registered with PayEventDispatcher. They update
 * the controllers, drive one shared CountdownTicker, open dialogs, and are forwarded to optional
 * listeners, several of which fall back to the host activity when unset. The confirm button's
 * state always comes from whether the method controller has a selection.
 */
package me.ele.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.List;

import me.ele.pay.PayCallback;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PaySdk;
import me.ele.pay.model.BizError;
import me.ele.pay.model.ErrorInfo;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.PayOption;
import me.ele.pay.model.PasswordInfo;
import me.ele.pay.model.PayRequest;
import me.ele.pay.model.order.OrderResponse;
import me.ele.pay.net.CurrencyUtil;
import me.ele.pay.net.GsonHolder;
import me.ele.pay.net.TimeUtil;
import me.ele.pay.thirdparty.FallbackPayChannel;
import me.ele.pay.ui.controller.BannerController;
import me.ele.pay.ui.controller.OrderInfoController;
import me.ele.pay.ui.controller.PayConfirmController;
import me.ele.pay.ui.controller.PayMethodController;
import me.ele.pay.ui.controller.TimeoutController;
import me.ele.pay.ui.util.CountdownTicker;
import me.ele.pay.ui.view.AccountLockedDialogFragment;
import me.ele.pay.ui.view.MessageDialogFragment;
import me.ele.pay.ui.view.PasswordErrorDialogFragment;
import me.ele.pay.ui.view.SetPasswordDialogFragment;
import me.ele.tracker.Tracker;

import static me.ele.pay.ui.util.PayConstants.PAY_ENTRY_KEY;

/**
 * 支付页面的Fragment，也可集成到其他地方使用
 * 如要监听支付状态，请调用{@link #setPaymentListener}
 * 如要监听订单状态，请调用{@link #setPayCallback}
 * 如要集成到有payMethod支付方式交互的Activity，请使用{@link #setPaymentCallback}
 */
public class PayFragment extends Fragment implements
        PayCallback,
        PayConfirmController.OnPayClickListener,
        PayMethodController.OnMethodsChangedListener {

    /**
     * Outcome of a transaction. onPaymentPending fires only in onPayClicked, before confirmPayItems,
     * when no method counts as selected.
     */
    public interface PaymentListener {
        /**
         * Called from onTransactSuccess.
         */
        void onPaymentSucceeded();

        /**
         * Called from onTransactFail with the ErrorInfo code and message.
         */
        void onPaymentFailed(String code, String message);

        void onPaymentPending();
    }

    /**
     * Receives the selected pay options on each pay click that has a non-empty payment list. It is
     * used only if set, or if the host activity implements it.
     */
    public interface PayMethodsListener {
        void onPayMethodsChanged(List<PayOption> payMethods);
    }

    /**
     * Receives the chosen method from onSucceed, and failures from onPayFail and onPayCancel, with
     * cancel reported as code "10004". The same object is also handed to the timeout, query-error
     * and account-locked dialogs through setListener.
     */
    public interface PayActivityCallback {
        void onPayMethodChosen(PayMethod payMethod);

        void onPayFailed(String errorCode, String message);

        void onDismiss();
    }

    /**
     * onOrderReady follows a successful query and onOrderFailed a failed one. onBackToMerchant
     * fires only on the fresh-start path of restoreState. It is used only when set, with no
     * activity fallback.
     */
    public interface OrderResultListener {
        void onOrderReady(OrderQueryResult order);

        void onOrderFailed(String errorCode, String message);

        void onBackToMerchant();
    }

    /**
     * Shared Gson used to pass PayEntry and the order through Bundles as JSON strings.
     */
    private static Gson gson = GsonHolder.getGson();

    /**
     * Null until onQueryOrderSuccess sets it or restoreState decodes it. onNeedEnterPassword
     * dereferences it.
     */
    protected OrderQueryResult order;

    /**
     * Set by onPayClicked. onPasswordLocked reads its title, so it depends on an earlier pay
     * click.
     */
    private PayOption payAccount;

    private BannerController headerController;
    private TimeoutController countdownController;
    private OrderInfoController orderInfoController;
    private PayConfirmController confirmController;
    private PayMethodController methodsController;

    private PayEntry payEntry;
    /**
     * Absolute deadline in client-clock millis. For example, now 1,000,000 plus an order timeout
     * of 900,000 gives 1,900,000. It is saved under "time".
     */
    private long deadline;

    /**
     * Replaced by a fresh session when restoreState rebuilds from a saved order.
     */
    private PaySdk paySession = PaySdk.create();

    @Nullable
    private PayActivityCallback paymentCallback;
    @Nullable
    private LoadingCallback payCallback;
    @Nullable
    private PaymentListener paymentListener;        // set this directly if needed.
    @Nullable
    private OrderResultListener resultListener;     // set this directly if needed.
    @Nullable
    private PayMethodsListener selectionListener;

    /**
     * Shared by the order countdown and the balance-expiry subscription in checkBalance, so
     * pausing it halts both.
     */
    private CountdownTicker countdownTimer;

    /**
     * PayEntry travels as JSON under PAY_ENTRY_KEY, and onCreate decodes it back.
     */
    public static PayFragment newInstance(PayEntry payEntry) {
        PayFragment fragment = new PayFragment();
        Bundle args = new Bundle();
        args.putString(PAY_ENTRY_KEY, gson.toJson(payEntry));
        fragment.setArguments(args);
        return fragment;
    }

    public PayFragment() {
        // Required empty public constructor
    }

    public void setSelectionListener(@Nullable PayMethodsListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Preferred over a host activity that implements LoadingCallback in showProgress and
     * hideProgress.
     */
    public void setLoadingCallback(@Nullable LoadingCallback loadingCallback) {
        this.payCallback = loadingCallback;
    }

    public void setPaymentCallback(@Nullable PayActivityCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    /**
     * Despite its name, this sets the OrderResultListener.
     */
    public void setPayCallback(@Nullable OrderResultListener resultCallback) {
        this.resultListener = resultCallback;
    }

    public void setPaymentListener(@Nullable PaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (savedState != null) {
            deadline = savedState.getLong("time");
        } else {
            payEntry = gson.fromJson(getArguments().getString(PAY_ENTRY_KEY), PayEntry.class);
            assert payEntry != null;
        }
        countdownTimer = new CountdownTicker();
        assert payEntry != null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        // These keys must match the ones read in onCreate and restoreState.
        savedState.putLong("time", deadline);
        savedState.putString("payEntry", gson.toJson(payEntry));
        savedState.putString("orderResult", gson.toJson(order));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedState) {
        // All controllers bind to views inside the same root. The method controller also receives
        // the current payEntry.
        View root = inflater.inflate(R2.LayoutIds.fragment_pay, container, false);
        headerController = new BannerController(root);
        countdownController = new TimeoutController(getActivity(), root);
        orderInfoController = new OrderInfoController(getActivity(), root);
        confirmController = new PayConfirmController(getActivity(), root);
        methodsController = new PayMethodController(getActivity(), root, payEntry);
        // Listeners are attached before restoreState, because the restore path already refreshes
        // the confirm button.
        confirmController.setListener(this);
        methodsController.setListener(this);
        restoreState(savedState);
        return root;
    }

    /**
     * The restore path needs both the order and payEntry to decode as non-null; otherwise the
     * screen starts over and queries again.
     */
    private void restoreState(Bundle savedState) {
        if (savedState != null) {
            // Decoded as the concrete OrderResponse class, because Gson needs a concrete type to
            // build the field's value.
            order = gson.fromJson(savedState.getString("orderResult"), OrderResponse.class);
            payEntry = gson.fromJson(savedState.getString("payEntry"), PayEntry.class);
            if (order != null && payEntry != null) {
                // A new session is seeded with the saved order through onModelUpdate instead of
                // re-querying, then the controllers are rebound from it.
                paySession = PaySdk.create();
                paySession.setPayEntry(payEntry);
                paySession.onModelUpdate(order);
                headerController.showBanner(order);
                orderInfoController.bindPayInfo(order);
                methodsController.setPayEntry(payEntry);
                methodsController.bindPayModel(order);
                refreshConfirmButton();
                // Uses the deadline read back in onCreate, so the remaining time continues from
                // the saved value.
                startCountdown();
                checkBalance();
                return;
            }
        }
        // Nothing to restore; start over from scratch.
        PayEventDispatcher.reset();
        FallbackPayChannel.getInstance().setExtra(null);
        paySession.setPayEntry(payEntry);
        paySession.queryOrder();
        // On this path the merchant callback fires right after the query starts, not after it
        // completes.
        if (resultListener != null) {
            resultListener.onBackToMerchant();
        }
    }

    @Override
    public void onMethodsChanged(PayMethodController controller) {
        refreshConfirmButton();
    }

    /**
     * Any selected method gives READY, none gives DISABLED. Each pay outcome calls this to leave
     * the PAYING state.
     */
    private void refreshConfirmButton() {
        confirmController.updateStatus(
                !methodsController.getSelectedPayMethods().isEmpty()
                        ? PayConfirmController.Status.READY
                        : PayConfirmController.Status.DISABLED);
    }

    @Override
    public void onPayClicked() {
        // The empty check uses the payment requests, while the button state uses the selected
        // methods. A 2000 ms toast explains the refusal.
        List<PayRequest> payments = methodsController.getSelectedPayments();
        if (payments.isEmpty()) {
            me.ele.naivetoast.NaiveToast.makeText(getActivity(), "请选择支付方式", 2000).show();
            return;
        }
        methodsController.reportSelectedPayTypes();
        notifySelection(methodsController.getSelectedPayMethods());
        // Decides between requesting a pay token and confirming the items directly. Either way,
        // the result comes back through the PayCallback methods.
        boolean hasSelectedMethod = methodsController.hasSelectedMethod();
        payAccount = methodsController.getSelectedMethod();
        // The button shows PAYING until a callback such as onSucceed or onPayFail refreshes it.
        showPaying();
        if (hasSelectedMethod) {
            paySession.requestPayToken(payments);
        } else {
            if (paymentListener != null) paymentListener.onPaymentPending();
            paySession.confirmPayItems(payments);
        }
    }

    public void showPaying() {
        confirmController.updateStatus(PayConfirmController.Status.PAYING);
    }

    private void startCountdown() {
        // Count down to the order deadline
        countdownTimer.subscribe(deadline, new CountdownTicker.OnTickListener() {
            @Override
            public void onTick(long currentTime, long remainingTime) {
                if (remainingTime > 0) {
                    countdownController.showRemaining(remainingTime);
                } else {
                    countdownController.clearTime();
                    confirmController.updateStatus(PayConfirmController.Status.DISABLED);
                    MessageDialogFragment.newInstance("订单超时", "订单已超时，请重新下单。")
                            .setListener(paymentCallback).show(getFragmentManager(), "timeout");
                }
            }
        });
    }

    @Override
    public void showProgress() {
        // A listener set here wins. Otherwise the host activity is used if it implements
        // LoadingCallback, and nothing happens if neither applies.
        if (payCallback != null) {
            payCallback.showLoading();
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof LoadingCallback) {
                ((LoadingCallback) activity).showLoading();
            }
        }
    }

    @Override
    public void hideProgress() {
        if (payCallback != null) {
            payCallback.hideLoading();
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof LoadingCallback) {
                ((LoadingCallback) activity).hideLoading();
            }
        }
    }

    private void notifySelection(List<PayOption> payMethods) {
        if (selectionListener != null) {
            selectionListener.onPayMethodsChanged(payMethods);
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof PayMethodsListener) {
                ((PayMethodsListener) activity).onPayMethodsChanged(payMethods);
            }
        }
    }

    @Override
    public void onSucceed(PayMethod payMethod) {
        countdownTimer.pause();
        refreshConfirmButton();
        notifyPayMethod(payMethod);
    }

    @Override
    public void onPayCancel() {
        refreshConfirmButton();
        notifyPayError("10004", "用户取消");
    }

    @Override
    public void onPayFail(ErrorInfo error) {
        refreshConfirmButton();
        notifyPayError(error.getCode(), error.getMessage());
    }

    /**
     * Only restores the button; no listener is notified.
     */
    @Override
    public void onTransactCancel() {
        refreshConfirmButton();
    }

    private void notifyPayMethod(PayMethod payMethod) {
        // Same precedence as showProgress: set callback first, then a host activity that
        // implements PayActivityCallback.
        if (paymentCallback != null) {
            paymentCallback.onPayMethodChosen(payMethod);
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof PayActivityCallback) {
                ((PayActivityCallback) activity).onPayMethodChosen(payMethod);
            }
        }
    }

    private void notifyPayError(String errorCode, String message) {
        if (paymentCallback != null) {
            paymentCallback.onPayFailed(errorCode, message);
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof PayActivityCallback) {
                ((PayActivityCallback) activity).onPayFailed(errorCode, message);
            }
        }
    }

    @Override
    public void onNeedSetPassword(String dialogContent) {
        refreshConfirmButton();
        SetPasswordDialogFragment.newInstance(dialogContent)
                .show(getFragmentManager(), "setPassword");
    }

    @Override
    public void onWontSetPassword() {
        methodsController.reset();
    }

    @Override
    public void onNeedEnterPassword(String dialogContent) {
        // Requires order to be non-null. The amount goes through CurrencyUtil.toTenThousandUnits.
        // The dialog sends the password result straight to paySession and reports the outcome to
        // paymentListener.
        PasswordDialogFragment d = PasswordDialogFragment.newInstance(methodsController.getSelectedMethodId(),
                CurrencyUtil.toTenThousandUnits(order.getTotalAmount()), deadline, !order.isMixedPay(), dialogContent);
        d.setPayCallback(paySession);
        d.setListener(paymentListener);
        d.show(getFragmentManager(), "confirmPassword");
    }

    @Override
    public void onNeedResetPassword(String url) {
        refreshConfirmButton();
        // The expiry is cleared before the reset page opens through the implicit action with a
        // "url" extra.
        PaySdk.clearExpireAt();
        startActivity(new Intent("me.ele.intent.action.WEB").putExtra("url", url));
    }

    @Override
    public void onWontResetPassword() {
        checkBalance();
    }

    @Override
    public void onRetryPassword(PasswordInfo passwordInfo) {
        PasswordErrorDialogFragment.newInstance(passwordInfo.getTitle(), passwordInfo.getMessage())
                .show(getFragmentManager(), "passwordIncorrect");
    }

    /**
     * Does nothing unless an expiry is set. A zero expiry reports 0 immediately; otherwise each
     * tick reports the remaining time, falling to 0 once it is past or cleared. For example, an
     * expiry 5,000 ms ahead reports roughly 5,000, 4,000 and so on, then 0.
     */
    private void checkBalance() {
        if (PaySdk.isExpireAtSet()) {
            if (PaySdk.getExpireAt() == 0) {    // No expiry time: check right away
                methodsController.onOrderTimeout(0);
            } else {    // Otherwise wait until expireAt happens
                countdownTimer.subscribe(PaySdk.getExpireAt(), new CountdownTicker.OnTickListener() {
                    @Override
                    public void onTick(long currentTime, long remainingTime) {
                        if (remainingTime < 0 || !PaySdk.isExpireAtSet()) {
                            methodsController.onOrderTimeout(0);
                        } else {
                            methodsController.onOrderTimeout(remainingTime);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPasswordLocked(PasswordInfo passwordInfo) {
        // Uses payAccount from the last pay click for the account's title.
        AccountLockedDialogFragment.newInstance(payAccount.getPayCodeTitle(), passwordInfo.getTitle(),
                passwordInfo.getMessage(), passwordInfo.isSetUrl()).setListener(paymentCallback)
                .show(getFragmentManager(), "passwordFrozen");
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.trackPage("me.ele.pay.ui.PayFragment", null);
        headerController.resumeBanner();
        PayEventDispatcher.init(getActivity(), this);
        countdownTimer.tick();  // Always kick the countdown timer.
    }

    @Override
    public void onPause() {
        super.onPause();
        headerController.pauseBanner();
        PayEventDispatcher.init((Activity) null, (PayCallback) null);
        countdownTimer.stop();
    }

    @Override
    public void onQueryOrderSuccess(OrderQueryResult orderQueryResult) {
        order = orderQueryResult;
        // The deadline is measured from the client clock at the moment the response arrives.
        deadline = TimeUtil.nowMillis() + order.getTimeoutMilliseconds();
        headerController.showBanner(order);
        methodsController.bindPayModel(order);
        orderInfoController.bindPayInfo(order);

        hideProgress();
        startCountdown();

        if (resultListener != null) {
            resultListener.onOrderReady(order);
        }
    }

    @Override
    public void onQueryOrderFailed(ErrorInfo error) {
        countdownTimer.pause();
        countdownController.showEmptyTime();
        confirmController.updateStatus(PayConfirmController.Status.DISABLED);
        MessageDialogFragment.newInstance("支付失败", error.getMessage()).setListener(paymentCallback)
                .show(getFragmentManager(), "queryOrderError");

        if (resultListener != null) {
            resultListener.onOrderFailed(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void onTransactSuccess(IPayInfo[] iPayInfos) {
        if (paymentListener != null) {
            paymentListener.onPaymentSucceeded();
        }
    }

    @Override
    public void onTransactFail(ErrorInfo error) {
        if (paymentListener != null) {
            paymentListener.onPaymentFailed(error.getCode(), error.getMessage());
        }
    }

    /**
     * Business errors are ignored here.
     */
    @Override
    public void onPayBizCommonError(BizError error) {
    }
}
