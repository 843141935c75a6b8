/*
 * Hosts the payment desk for one order and drives a payment session through PaySdk. start passes
 * this view as the PayCallback to PayEventDispatcher and queries the order. The SDK callbacks here
 * then bind the order, run the countdowns, open password dialogs and forward outcomes to the
 * optional biz listeners. Selections arrive from PayMethodListView through onSelectPayMethod and
 * are held in selectedMethod and selectedPromotion until confirmPay turns them into PayRequests.
 * The confirm button is disabled while paying or after a timeout, and refreshConfirmStatus
 * re-enables it after a cancel, failure or success.
 */
package me.ele.pay.uiv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.naivetoast.c;
import me.ele.pay.PayCallback;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PaySdk;
import me.ele.pay.PayTracker;
import me.ele.pay.callback.BizTransactListener;
import me.ele.pay.callback.OrderActionListener;
import me.ele.pay.callback.PayActionListener;
import me.ele.pay.callback.PayMethodsCallback;
import me.ele.pay.model.BizError;
import me.ele.pay.model.ErrorInfo;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PasswordInfo;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.PayMethodInfo;
import me.ele.pay.model.PayOption;
import me.ele.pay.model.PayRequest;
import me.ele.pay.net.CurrencyUtil;
import me.ele.pay.net.TimeUtil;
import me.ele.pay.ui.LoadingCallback;
import me.ele.pay.ui.R2;
import me.ele.pay.ui.controller.PayConfirmController;
import me.ele.pay.ui.util.CountdownTicker;
import me.ele.pay.uiv2.dialog.AlertHelper;
import me.ele.pay.uiv2.dialog.ConfirmPasswordDialog;
import me.ele.pay.uiv2.dialog.PasswordResetDialog;
import me.ele.pay.uiv2.dialog.SetPasswordDialog;
import me.ele.pay.uiv2.dialog.WrongPasswordDialog;

public class PayDeskView extends LinearLayout
  implements View.OnClickListener, PayCallback, PayMethodSelectListener {

  // region 绑定视图
  private PayOrderInfoView orderInfoView;
  private PayMethodListView methodListView;
  private Button confirmButton;
  private TextView tipsView;
  // endregion

  private CountdownTicker countDownTimer;
  private LoadingCallback loadingCallback;

  private Activity activity;

  private PayEntry payEntry;
  private PaySdk payManager;
  private OrderQueryResult orderInfo;
  /**
   * Option the user picked. It is null until a selection arrives and is reset by
   * onPayBizCommonError; confirmPay refuses to pay while it is null.
   */
  private PayOption selectedMethod;
  /**
   * Promotion chosen within that option, or null when the option is paid alone. It decides both
   * the amount shown and whether confirmPay sends one request or two.
   */
  private PayMethodInfo selectedPromotion;
  /**
   * Absolute end time in millis for the order. The password dialog also receives it as its
   * deadline.
   */
  private long deadline;
  private BizTransactListener bizTransactListener;
  private OrderActionListener bizQueryOrderListener;
  private PayActionListener bizPayResultListener;
  private PayMethodsCallback bizOnConfirmListener;
  
  public PayDeskView(Context context) {
    this(context, null);
  }

  public PayDeskView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PayDeskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The child lookups below depend on this layout already being inflated into this view.
    inflate(context, R2.LayoutIds.payv2_deskview_layout, this);

    this.orderInfoView = (PayOrderInfoView) findViewById(R2.ViewIds.pay_order_info);
    this.methodListView = (PayMethodListView) findViewById(R2.ViewIds.pay_method_list);
    this.tipsView = (TextView) findViewById(R2.ViewIds.friendly_tips);
    this.confirmButton = (Button) findViewById(R2.ViewIds.pay_confirm);

    this.methodListView.setOnSelectPayMethodListener(this);
    this.confirmButton.setOnClickListener(this);

    // One ticker serves both the order countdown and the balance countdown that
    // startBalanceCountDown subscribes later.
    this.countDownTimer = new CountdownTicker();
  }

  public void setLoadingCallback(LoadingCallback callback) {
    this.loadingCallback = callback;
  }

  public void setBizTransactListener(BizTransactListener transactListener){
    this.bizTransactListener = transactListener;
  }

  public void setBizQueryOrderListener(OrderActionListener queryOrderListener) {
    this.bizQueryOrderListener = queryOrderListener;
  }

  public void setBizPayResultListener(PayActionListener payResultListener) {
    this.bizPayResultListener = payResultListener;
  }

  public void setBizOnConfirmListener(PayMethodsCallback confirmListener) {
    this.bizOnConfirmListener = confirmListener;
  }

  /**
   * Must run before any SDK callback, because the handlers use activity, payEntry and payManager.
   * The query result comes back through onQueryOrderSuccess or onQueryOrderFailed.
   */
  public void start(Activity activity, final PayEntry entry) {
    this.activity = activity;
    this.payEntry = entry;

    PayEventDispatcher.init(activity, this);
    this.payManager = PaySdk.create();
    this.payManager.setPayEntry(entry);

    this.payManager.queryOrder();
    if (bizQueryOrderListener != null) {
      bizQueryOrderListener.onStart();
    }
  }

  private void bindOrder(OrderQueryResult orderInfo) {
    this.orderInfo = orderInfo;
    // Example: a countdown of 900000 ms bound at time T gives a deadline of T + 900000.
    this.deadline = TimeUtil.nowMillis() + orderInfo.getCountdownMillis();

    // Ticks with remaining millis update the order view, and the first tick at zero or below
    // triggers onTimeout.
    startCountDown();

    // This binds with the previous promotion. show() then reports a default option with no
    // promotion, which rebinds the amount through onSelectPayMethod when a default is found.
    orderInfoView.bind(orderInfo, selectedPromotion);
    methodListView.show(payEntry, orderInfo);
  }

  private void startCountDown() {
    countDownTimer.subscribe(deadline, new CountdownTicker.OnTickListener() {
      @Override
      public void onTick(long ah, long millis) {
        // Zero counts as expired, so the timeout fires once the time has fully run out.
        if (millis > 0) {
          orderInfoView.onTick(ah, millis);
        } else {
          onTimeout();
        }
      }
    });
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Ticking resumes when the view returns to a window and stops on detach, so ticks never update
    // views while detached.
    if (this.countDownTimer != null)
      this.countDownTimer.tick();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (this.countDownTimer != null)
      this.countDownTimer.stop();
  }

  /**
   * Runs after the user declines a password reset. If no expiry is set, nothing happens. An expiry
   * of 0 enables balance with 0. Otherwise each tick enables balance with the remaining millis;
   * once the value goes negative or the expiry is cleared, balance is disabled instead.
   */
  private void startBalanceCountDown() {
    if (!PaySdk.isExpireAtSet())
      return;

    if (PaySdk.getExpireAt() == 0L) {
      methodListView.enableBalance(0L);
      return;
    }

    countDownTimer.subscribe(PaySdk.getExpireAt(), new CountdownTicker.OnTickListener() {
      @Override
      public void onTick(long ah, long millis) {
        if (millis >= 0 && PaySdk.isExpireAtSet()) {
          methodListView.enableBalance(millis);
        } else {
          methodListView.disableBalance();
        }
      }
    });
  }

  void onTimeout() {
    // The alert prefers the activity as its context and falls back to the view's context when
    // start has not run. The button stays disabled until a later selection sets READY.
    Context context = activity;
    if(context == null){
      context = getContext();
    }
    orderInfoView.resetCountDown();
    setStatus(PayConfirmController.Status.DISABLED);
    new AlertHelper(bizPayResultListener).showAlert(context, "订单超时", "订单已超时，请重新下单。");
  }

  @Override
  public void onSelectPayMethod(PayOption payMethod, PayMethodInfo selectedPayMethod) {
    // Any selection makes the button clickable, even after a timeout disabled it.
    setStatus(PayConfirmController.Status.READY);

    // The button text comes from the promotion when one is chosen, otherwise from the option
    // itself.
    if (selectedPayMethod != null) {
      confirmButton.setText(selectedPayMethod.getButtonText());
    } else {
      confirmButton.setText(payMethod.getConfirmPayButtonMsg());
    }

    this.selectedMethod = payMethod;
    this.selectedPromotion = selectedPayMethod;

    // The tip shows only for a promotion with non-empty tip text; picking an option alone hides
    // it.
    if (selectedPayMethod != null && !TextUtils.isEmpty(selectedPayMethod.getTip())) {
      tipsView.setVisibility(VISIBLE);
      tipsView.setText(selectedPayMethod.getTip());
    } else {
      tipsView.setVisibility(GONE);
    }
    // Rebinds the amount so it shows the promotion's amount or the order total.
    orderInfoView.bind(orderInfo, selectedPayMethod);
  }

  // region 支付交易

  @Override
  public void onClick(View view) {
    if (view.getId() == R2.ViewIds.pay_confirm) {
      confirmPay(view);
    }
  }

  private void confirmPay(View view) {
    if (this.selectedMethod == null) {
      c.a(view.getContext(), "请选择支付方式", 2000).f();
      return;
    }

    // With a promotion, two requests are built. The first uses the selected option's pay code with
    // the promotion's amount. The second uses the promotion's own pay method with its payAmount
    // and extra. Without a promotion, a single request carries only the pay code.
    List<PayRequest> payRequests = new ArrayList<>();
    if (selectedPromotion != null) {
      payRequests.add(new PayRequest(this.selectedMethod.getPayCode(), selectedPromotion.getAmount(), null));
      payRequests.add(new PayRequest(selectedPromotion.getPayMethod(), selectedPromotion.getPayAmount(), selectedPromotion.getExtra()));
    } else {
      payRequests.add(new PayRequest(this.selectedMethod.getPayCode()));
    }

    // The button is disabled before dispatching, so another tap cannot start a second payment.
    setStatus(PayConfirmController.Status.PAYING);
    // Account pay requests a token first. Other methods confirm the items directly and notify the
    // transact listener that the transaction has started.
    if (selectedMethod.isAccountPay()) {
      payManager.requestPayToken(payRequests);
    } else {
      if (bizTransactListener != null) {
        bizTransactListener.onStart();
      }
      this.payManager.confirmPayItems(payRequests);
    }

    if (bizOnConfirmListener != null) {
      // Reports the chosen option as a one-element list with its promotion, after the request has
      // already been sent.
      bizOnConfirmListener.onResult(Arrays.asList(selectedMethod), selectedPromotion);
    }

    Map<String, String> attributes = new HashMap<>();
    attributes.put("pay_type", this.selectedMethod.getPayCode().name());
    PayTracker.trackPageEvent("1477", attributes);
  }

  /**
   * DISABLED and PAYING both disable the button; only READY enables it.
   */
  void setStatus(PayConfirmController.Status status) {
    switch (status) {
    case DISABLED:
      confirmButton.setEnabled(false);
      break;
    case PAYING:
      confirmButton.setEnabled(false);
      break;
    case READY:
      confirmButton.setEnabled(true);
      break;
    }
  }

  /**
   * The button is enabled whenever the list holds any option, even with nothing selected;
   * confirmPay guards the null selection itself.
   */
  private void refreshConfirmStatus() {
    if (methodListView.getPaymentTypes() == null || methodListView.getPaymentTypes().isEmpty()) {
      setStatus(PayConfirmController.Status.DISABLED);
    } else {
      setStatus(PayConfirmController.Status.READY);
    }
  }

  @Override
  public void onQueryOrderSuccess(OrderQueryResult orderInfo) {
    // Binding happens before progress is hidden, so the list and the default selection are in
    // place when loading ends.
    bindOrder(orderInfo);
    hideProgress();
    if(bizQueryOrderListener != null) {
      bizQueryOrderListener.onOrder(orderInfo);
    }
  }

  @Override
  public void onQueryOrderFailed(ErrorInfo errorInfo) {
    // Same context fallback as onTimeout, so the alert can show even if start has not set an
    // activity.
    Context ctx = activity;
    if(ctx == null){
      ctx = getContext();
    }
    if (countDownTimer != null)
      countDownTimer.pause();
    new AlertHelper(bizPayResultListener).showAlert(ctx, "支付失败", errorInfo.getMessage());

    if (bizQueryOrderListener != null) {
      bizQueryOrderListener.onError(errorInfo.getCode(), errorInfo.getMessage());
    }
  }

  @Override
  public void onTransactSuccess(IPayInfo[] payInfos) {
    if (bizTransactListener != null) {
      bizTransactListener.onSuccess();
    }
  }

  @Override
  public void onTransactFail(ErrorInfo errorInfo) {
    if (bizTransactListener != null) {
      bizTransactListener.onError(errorInfo.getCode(), errorInfo.getMessage());
    }
  }

  @Override
  public void onTransactCancel() {
    // A transaction cancel only re-enables the button; the transact listener is not told.
    refreshConfirmStatus();
  }

  @Override
  public void onSucceed(PayMethod payMethod) {
    // Pausing the ticker on success keeps a later tick from reporting a timeout for a paid order.
    if (countDownTimer != null)
      countDownTimer.pause();
    refreshConfirmStatus();
    if (bizPayResultListener != null) {
      bizPayResultListener.onPayMethod(payMethod);
    }
  }

  @Override
  public void onPayCancel() {
    refreshConfirmStatus();
    if (bizPayResultListener != null) {
      // A user cancel is reported to the pay result listener with the fixed code 10004.
      bizPayResultListener.onError("10004", "用户取消");
    }
  }

  @Override
  public void onPayFail(ErrorInfo errorInfo) {
    refreshConfirmStatus();
    if (bizPayResultListener != null) {
      bizPayResultListener.onError(errorInfo.getCode(), errorInfo.getMessage());
    }
  }

  @Override
  public void onPasswordLocked(PasswordInfo passwordInfo) {
    // Reads selectedMethod's title, so a selection must exist when the SDK reports a lock.
    new PasswordResetDialog(getContext(),bizPayResultListener)
        .showLockedDialog(selectedMethod.getPayCodeTitle(),
            passwordInfo.getTitle(),
            passwordInfo.getMessage(),
            passwordInfo.isResettable());
  }

  @Override
  public void onWontSetPassword() {
  }

  @Override
  public void onNeedSetPassword(String scenesCode) {
    refreshConfirmStatus();
    new SetPasswordDialog(getContext()).showSetPasswordPrompt(scenesCode);
  }

  @Override
  public void showProgress() {
    if (this.loadingCallback != null)
      this.loadingCallback.showLoading();
  }

  @Override
  public void hideProgress() {
    if (this.loadingCallback != null)
      this.loadingCallback.hideLoading();
  }

  @Override
  public void onNeedEnterPassword(String scenesCode) {
    // Only account pay passes a title. The amount is the order total in ten-thousand units, and a
    // password is required unless the order is password-free. Both selectedMethod and orderInfo
    // must be set.
    String title = selectedMethod.isAccountPay() ? selectedMethod.getPayCodeTitle() : null;
    new ConfirmPasswordDialog(getContext(), payManager,bizTransactListener)
        .show(title,
            CurrencyUtil.toTenThousandUnits(orderInfo.getTotalAmount()),
            deadline,
            !orderInfo.isPasswordFree(),
            scenesCode);
  }

  @Override
  public void onNeedResetPassword(String resetUrl) {
    refreshConfirmStatus();
    // The balance expiry is cleared before the reset page opens through an implicit intent that
    // carries the URL as the "url" extra.
    PaySdk.clearExpireAt();
    getContext().startActivity(new Intent("me.ele.intent.action.WEB").putExtra("url", resetUrl));
  }

  @Override
  public void onWontResetPassword() {
    // Declining a reset restarts the balance countdown from PaySdk's stored expiry.
    startBalanceCountDown();
  }

  @Override
  public void onRetryPassword(PasswordInfo passwordInfo) {
    new WrongPasswordDialog(getContext()).showPasswordError(passwordInfo.getTitle(), passwordInfo.getMessage());
  }

  @Override
  public void onPayBizCommonError(BizError bizError) {
    // Both selections are dropped before re-querying. onQueryOrderSuccess then rebuilds the list
    // and picks a default, and confirmPay cannot use a stale option meanwhile.
    this.selectedPromotion = null;
    this.selectedMethod = null;
    this.payManager.queryOrder();
    c.a(bizError.getMessage(), 2000).f();
  }
  // endregion
}
