/*
 * Connects FeedbackActivity's layout to its code. The constructor finds the input field and the
 * commit button in a source view, stores the field on the activity and wires the button to
 * onClick. unbind reverses this once, clearing the activity's field and the button's listener.
 */
package me.ele.youcai.restaurant.bu.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  public View commitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Lookups start from the window's decor view, so setContentView must have run first for the
    // views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.feedbackInputEt = Utils.findRequiredViewAsType(source, R.id.feedback_input_et, "field 'feedbackInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_commit_tv, "method 'onClick'");
    commitView = view;
    // Rapid repeat clicks are filtered by the debouncing listener before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackInputEt = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
