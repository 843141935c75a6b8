/*
 * Connects the settings screen's views to its fields and click handlers, and detaches them again
 * later. The constructor looks up two TextViews and six clickable rows by id in the given root
 * view. It stores each row in a field and gives it a debouncing listener that forwards to the
 * matching SettingActivity method. unbind may be called only once, and it clears the activity's
 * view fields, removes every listener and drops the stored references.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards to mark the bindings as cleared.
   */
  public SettingActivity target;

  /**
   * The row views are kept only so that unbind can remove their click listeners.
   */
  public View passwordLayout;

  public View checkUpdateLayout;

  public View aboutLayout;

  public View logOutLayout;

  public View userPolicyLayout;

  public View logoutButton;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window,
    // including the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong type, and the quoted
    // text names the field in that error.
    target.modifyPasswordText = Utils.findRequiredViewAsType(source, R.id.tv_modify_password, "field 'modifyPasswordText'", TextView.class);
    target.versionInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'versionInfoTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.setting_password_ll, "method 'onPasswordClick'");
    passwordLayout = view;
    // The debouncing listener drops clicks that come in quick succession after one it has just
    // handled, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_check_update_ll, "method 'onCheckUpdateClick'");
    checkUpdateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_youcai_ll, "method 'onAboutYoucaiClick'");
    aboutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutYoucaiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_log_out, "method 'onLogOutClick'");
    logOutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogOutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_user_policy, "method 'onUserPolicyClick'");
    userPolicyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_logout_tv, "method 'onLogoutClick'");
    logoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of going on to work with views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so the check above catches any later call.
    this.target = null;

    target.modifyPasswordText = null;
    target.versionInfoTv = null;

    // Removing the listeners stops taps from reaching the activity after unbind.
    passwordLayout.setOnClickListener(null);
    passwordLayout = null;
    checkUpdateLayout.setOnClickListener(null);
    checkUpdateLayout = null;
    aboutLayout.setOnClickListener(null);
    aboutLayout = null;
    logOutLayout.setOnClickListener(null);
    logOutLayout = null;
    userPolicyLayout.setOnClickListener(null);
    userPolicyLayout = null;
    logoutButton.setOnClickListener(null);
    logoutButton = null;
  }
}
