/*
 * Binds the login fragment's views and click handlers to its layout. The constructor looks up each
 * view by id in source, stores it in the fragment's fields, and attaches debounced click listeners
 * that call fragment methods. Views used only for clicks are also kept in this object so unbind
 * can detach their listeners. unbind must run once after the constructor; it nulls the fragment's
 * view fields and this binding's references, and a second call throws.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CountDownTextView;
import me.ele.youcai.restaurant.view.EasyEditText;
import me.ele.youcai.restaurant.view.VerifyCodeEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the bindings as already released.
   */
  public LoginFragment target;

  /**
   * Kept only so its listener can be removed in unbind; the same holds for the other View fields
   * below.
   */
  public View viewTelVerifyCode;

  public View viewCodeLogin;

  public View viewPasswordLogin;

  public View viewNaposLogin;

  public View viewSure;

  public View viewRegister;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumber'", VerifyCodeEditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'codeEditText'", EasyEditText.class);
    target.countDownTextView = Utils.findRequiredViewAsType(source, R.id.count_down_text, "field 'countDownTextView'", CountDownTextView.class);
    // The view is fetched once as a plain View and then cast, so the same instance serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_tel_verify_code, "field 'telTextView' and method 'onTelVerifyCodeClick'");
    target.telTextView = Utils.castView(view, R.id.tv_tel_verify_code, "field 'telTextView'", TextView.class);
    viewTelVerifyCode = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // quick double tap calls onTelVerifyCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTelVerifyCodeClick();
      }
    });
    target.voiceCodeTipView = Utils.findRequiredViewAsType(source, R.id.tv_voice_code_tip, "field 'voiceCodeTipView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'codeLoginButton' and method 'changeLoginType'");
    target.codeLoginButton = Utils.castView(view, R.id.tv_code_login, "field 'codeLoginButton'", RadioButton.class);
    viewCodeLogin = view;
    // Both radio buttons call the same changeLoginType and pass the clicked view as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLoginType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'passwordLoginButton' and method 'changeLoginType'");
    target.passwordLoginButton = Utils.castView(view, R.id.tv_password_login, "field 'passwordLoginButton'", RadioButton.class);
    viewPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLoginType(v);
      }
    });
    target.naposLoginView = Utils.findRequiredView(source, R.id.napos_login_container, "field 'naposLoginView'");
    target.agreementLinkTv = Utils.findRequiredViewAsType(source, R.id.tv_agreement_link, "field 'agreementLinkTv'", TextView.class);
    // This view has no fragment field; only this binding holds it, through viewNaposLogin.
    view = Utils.findRequiredView(source, R.id.napos_login, "method 'startNaposSSOLogin'");
    viewNaposLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startNaposSSOLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onSureClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'goPasswordLogin'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPasswordLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the check and the clearing use it after the field is
    // nulled.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.codeEditText = null;
    target.countDownTextView = null;
    target.telTextView = null;
    target.voiceCodeTipView = null;
    target.codeLoginButton = null;
    target.passwordLoginButton = null;
    target.naposLoginView = null;
    target.agreementLinkTv = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, which they
    // capture as target.
    viewTelVerifyCode.setOnClickListener(null);
    viewTelVerifyCode = null;
    viewCodeLogin.setOnClickListener(null);
    viewCodeLogin = null;
    viewPasswordLogin.setOnClickListener(null);
    viewPasswordLogin = null;
    viewNaposLogin.setOnClickListener(null);
    viewNaposLogin = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
