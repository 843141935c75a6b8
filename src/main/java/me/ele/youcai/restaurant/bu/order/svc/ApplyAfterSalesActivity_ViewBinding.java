/*
 * Connects ApplyAfterSalesActivity's fields and click handlers to views in its layout, and later
 * undoes that. The constructor looks up each required view by id and assigns it to the activity.
 * It also wires three views to the activity's click methods through debounced listeners, and keeps
 * those three views in its own fields so unbind can detach them. unbind clears the activity's
 * references and the listeners, and it may be called only once.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.manager.ListReasonView;
import me.ele.youcai.restaurant.view.NumberOperationView;
import me.ele.youcai.restaurant.view.RichTextView;

public class ApplyAfterSalesActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    public ApplyAfterSalesActivity target;

    /**
     * Kept only so that unbind can remove the listener from the camera view.
     */
    public View imageContainerView;

    public View showTipView;

    public View sureView;

    @UiThread
    public ApplyAfterSalesActivity_ViewBinding(ApplyAfterSalesActivity target) {
        // Uses the window's decor view as the lookup root, so every id must be somewhere in the
        // activity's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyAfterSalesActivity_ViewBinding(final ApplyAfterSalesActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has a different type. The
        // quoted text names the field in that error.
        target.afterSalesContainer = Utils.findRequiredViewAsType(source, R.id.after_sales_container, "field 'afterSalesContainer'", LinearLayout.class);
        target.refundListView = Utils.findRequiredViewAsType(source, R.id.tv_title_refund, "field 'refundListView'", ListReasonView.class);
        target.salesListView = Utils.findRequiredViewAsType(source, R.id.tv_sales_status, "field 'salesListView'", ListReasonView.class);
        target.reasonListView = Utils.findRequiredViewAsType(source, R.id.tv_title_reason, "field 'reasonListView'", ListReasonView.class);
        target.imageLinearLayout = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imageLinearLayout'", LinearLayout.class);
        // The camera view is both a field and a click target. It is found once and cast for the
        // field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'cameraView' and method 'onImageContainerClicked'");
        target.cameraView = Utils.castView(view, R.id.iv_camera, "field 'cameraView'", ImageView.class);
        imageContainerView = view;
        // The debouncing listener ignores clicks that arrive before its pending re-enable runs on
        // the main thread, so rapid repeated taps are not all delivered to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onImageContainerClicked();
            }
        });
        target.refundMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'refundMoneyView'", RichTextView.class);
        target.tipView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipView'", TextView.class);
        target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.et_refund_money, "field 'moneyEditText'", EditText.class);
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.et_refund_extra, "field 'commentEditText'", EditText.class);
        target.skuImageView = Utils.findRequiredViewAsType(source, R.id.sku_iv_img, "field 'skuImageView'", ImageView.class);
        target.skuNameTextView = Utils.findRequiredViewAsType(source, R.id.sku_tv_name, "field 'skuNameTextView'", TextView.class);
        target.skuNumTextView = Utils.findRequiredViewAsType(source, R.id.sku_tv_num, "field 'skuNumTextView'", TextView.class);
        target.skuDescTextView = Utils.findRequiredViewAsType(source, R.id.sku_tv_description, "field 'skuDescTextView'", TextView.class);
        target.numberOperationView = Utils.findRequiredViewAsType(source, R.id.nov_number, "field 'numberOperationView'", NumberOperationView.class);
        target.exchangeLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_after_sales_exchange, "field 'exchangeLinearLayout'", LinearLayout.class);
        target.moneyLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_after_sales_money, "field 'moneyLinearLayout'", LinearLayout.class);
        // These two views are needed only for their click handlers, so the activity gets no field
        // for them.
        view = Utils.findRequiredView(source, R.id.tv_show_tip, "method 'onShowTipClicked'");
        showTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShowTipClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onSureClicked'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSureClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyAfterSalesActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops the activity from referencing views after
        // unbinding.
        target.afterSalesContainer = null;
        target.refundListView = null;
        target.salesListView = null;
        target.reasonListView = null;
        target.imageLinearLayout = null;
        target.cameraView = null;
        target.refundMoneyView = null;
        target.tipView = null;
        target.moneyEditText = null;
        target.commentEditText = null;
        target.skuImageView = null;
        target.skuNameTextView = null;
        target.skuNumTextView = null;
        target.skuDescTextView = null;
        target.numberOperationView = null;
        target.exchangeLinearLayout = null;
        target.moneyLinearLayout = null;

        // Listeners are removed before the references are dropped. Each listener captures the
        // activity, so a view that stayed alive would otherwise keep the activity reachable.
        imageContainerView.setOnClickListener(null);
        imageContainerView = null;
        showTipView.setOnClickListener(null);
        showTipView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
