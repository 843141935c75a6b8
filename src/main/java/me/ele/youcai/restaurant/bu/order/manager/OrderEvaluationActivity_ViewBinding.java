/*
 * Connects the activity's annotated fields and its submit click to views found under a root, and
 * releases them in unbind. The constructor looks up each view, assigns it to the activity, and
 * keeps the submit view so its listener can be removed later. unbind clears every field and may
 * run only once.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class OrderEvaluationActivity_ViewBinding implements Unbinder {
  private OrderEvaluationActivity target;

  private View submitView;

  @UiThread
  public OrderEvaluationActivity_ViewBinding(OrderEvaluationActivity target) {
    // The window's decor view is the root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluationActivity_ViewBinding(final OrderEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description when a view is missing or of the wrong
    // type.
    target.skuContainer = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'skuContainer'", LinearLayout.class);
    target.qualityBar = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'qualityBar'", RatingBar.class);
    target.serviceBar = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'serviceBar'", RatingBar.class);
    target.logisticsBar = Utils.findRequiredViewAsType(source, R.id.rb_logistics, "field 'logisticsBar'", RatingBar.class);
    target.serviceQualityView = Utils.findRequiredView(source, R.id.service_quality, "field 'serviceQualityView'");
    target.supplierCommentView = Utils.findRequiredView(source, R.id.tv_supplier_comment, "field 'supplierCommentView'");
    target.supplierCommentContainer = Utils.findRequiredView(source, R.id.supplier_evaluation_container, "field 'supplierCommentContainer'");
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClicked'");
    // Kept so unbind can detach the click listener.
    submitView = view;
    // The debouncing listener drops rapid repeat clicks, limiting duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluationActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuContainer = null;
    target.qualityBar = null;
    target.serviceBar = null;
    target.logisticsBar = null;
    target.serviceQualityView = null;
    target.supplierCommentView = null;
    target.supplierCommentContainer = null;

    // Removing the listener means the submit view no longer calls into the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
