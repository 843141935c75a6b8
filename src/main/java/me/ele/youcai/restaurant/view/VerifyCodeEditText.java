/*
 * Phone-number input with a countdown button that requests a verification code. The button is
 * enabled only while the text is a valid phone number. A click validates again, starts the
 * countdown, posts focus and click-tracking events on the event bus and asks the login API for a
 * code. inflateView supplies the layout that holds the countdown view.
 */
package me.ele.youcai.restaurant.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.user.login.LoginFragment;
import me.ele.youcai.restaurant.bu.user.login.LoginValidator;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

import retrofit2.Response;

/**
 * Description: 发送验证码action的edittext
 */

public class VerifyCodeEditText extends EasyEditText {

  public CountDownTextView countDownTextView;

  public VerifyCodeEditText(Context context) {
    this(context, null, 0);
  }

  public VerifyCodeEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The constructor expects count_down_text to exist once the superclass constructor has
    // returned.
    countDownTextView = (CountDownTextView) findViewById(R.id.count_down_text);
    countDownTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onCountdownTextClicked();
      }
    });

    setTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // A null editable counts as not a phone number and disables the button.
        boolean isPhoneNumber = editable != null && StringUtils2.isPhoneNumber(editable.toString());
        countDownTextView.setEnabled(isPhoneNumber);
      }
    });
  }

  @Override
  public void inflateView() {
    LayoutInflater.from(getContext()).inflate(R.layout.verify_code_edittext, this, true);
  }

  public void onCountdownTextClicked() {
    String phone = getText();
    if (LoginValidator.getInstance().validatePhone(phone)) {
      // The countdown starts before the request, so it runs even if the call later fails.
      countDownTextView.startCountDown();
      EventBusUtils.post(new LoginFragment.FocusCodeEvent());
      EventBusUtils.post(new LoginFragment.ClickTrackEvent());
      // The view's context must be an Activity, or this cast throws ClassCastException.
      YcApiService.createService(LoginApi.class).getVerifyCode(phone, "1", new BaseResponseCallback<Void>((Activity) getContext()) {
        @Override
        public void onSuccessButNull(Response response, int errorCode, String errorMessage) {
          super.onSuccessButNull(response, errorCode, errorMessage);
          // A code other than 200 shows the server's message as a toast; 200 sends the
          // receive-code analytics event instead.
          if (errorCode != 200) {
            ToastUtils.showShort(errorMessage);
          } else {
            AnalyticsUtils.sendControlEvent(SpmConfig.PAGE_REGISTER, SpmConfig.SPM_TOP_RECEIVE);
          }
        }
      });
    }
  }

  /**
   * Stops a running countdown; the null check allows calls in any state.
   */
  public void cancel() {
    if (countDownTextView != null) {
      countDownTextView.cancel();
    }
  }

}
