/*
 * Binds six required views of LoginFragment to click handlers: napos_login, sure,
 * tv_tel_verify_code, tv_voice_code_tip, tv_password_login and debug_mode. Each view gets its own
 * debouncing listener, which ignores the clicked view and calls a no-argument method on the
 * target. findRequiredView fails when an id is missing from the view tree, so every one of these
 * ids, debug_mode included, must exist in the fragment's layout. unbind is empty because no view
 * is stored on the target.
 */
package me.ele.youcai.restaurant.bu.user;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.youcai.restaurant.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.napos_login, "method 'startNaposSSOLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.startNaposSSOLogin();
        }
      });
    // The local view variable is reused for each view, which works because each listener is
    // attached before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.sure, "method 'onSureClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSureClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tel_verify_code, "method 'onTelVerifyCodeClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTelVerifyCodeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_voice_code_tip, "method 'onVoiceCodeTipViewClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onVoiceCodeTipViewClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_password_login, "method 'goPasswordLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goPasswordLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.debug_mode, "method 'goDebug'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goDebug();
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
