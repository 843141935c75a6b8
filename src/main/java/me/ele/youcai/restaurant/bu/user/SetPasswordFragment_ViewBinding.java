/*
 * Finds the password fragment's input fields and tip views by id under the given root view and
 * stores them in the fragment. It also wires debounced clicks for the voice-code link and the
 * confirm button. The confirm button gets only a listener and no fragment field. Both clickable
 * views stay in this binder, so unbind can remove their listeners after nulling the fragment's
 * fields; unbind works once and throws if called again.
 */
package me.ele.youcai.restaurant.bu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.EasyEditText;
import me.ele.youcai.restaurant.view.VerifyCodeEditText;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null tells unbind that the bindings are already cleared.
   */
  public SetPasswordFragment target;

  public View telVerifyCodeView;

  public View sureView;

  @UiThread
  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mobileEditText'", VerifyCodeEditText.class);
    target.easyEditText = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'easyEditText'", EasyEditText.class);
    target.passwordView0 = Utils.findRequiredViewAsType(source, R.id.et_password0, "field 'passwordView0'", EasyEditText.class);
    target.passwordView1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'passwordView1'", EasyEditText.class);
    target.voiceCodeTipView = Utils.findRequiredViewAsType(source, R.id.tv_voice_code_tip, "field 'voiceCodeTipView'", TextView.class);
    // This view both fills telTextView and triggers onTelVerifyCodeClick, so it is found first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_tel_verify_code, "field 'telTextView' and method 'onTelVerifyCodeClick'");
    target.telTextView = Utils.castView(view, R.id.tv_tel_verify_code, "field 'telTextView'", TextView.class);
    telVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTelVerifyCodeClick();
      }
    });
    // The confirm button is only found, never cast, because the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onSureClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordFragment target = this.target;
    // Makes unbind single-use; a repeated call throws instead of touching nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEditText = null;
    target.easyEditText = null;
    target.passwordView0 = null;
    target.passwordView1 = null;
    target.voiceCodeTipView = null;
    target.telTextView = null;

    // Removes both listeners, which capture the fragment, so the views stop referring to it.
    telVerifyCodeView.setOnClickListener(null);
    telVerifyCodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
