/*
 * Connects a BindNaposActivity to its layout. The constructor finds each required view under a
 * root view, stores it in the activity's fields, and attaches debounced click listeners that call
 * the activity's handlers. unbind undoes this by clearing those fields and listeners, and it works
 * only once per binding. The view references held here exist so unbind can detach the listeners,
 * including the one on the find-id view, which the activity itself never stores.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CountDownTextView;
import me.ele.youcai.restaurant.view.RichTextView;

public class BindNaposActivity_ViewBinding implements Unbinder {
    public BindNaposActivity target;

    public View viewSure;
    public View viewCountDownText;
    public View viewCustomerService;
    public View viewFindNaposId;

    @UiThread
    public BindNaposActivity_ViewBinding(BindNaposActivity target) {
        // The one-argument form searches from the window's decor view, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindNaposActivity_ViewBinding(final BindNaposActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        target.naposIdEditText = Utils.findRequiredViewAsType(source, R.id.et_napos_id, "field 'naposIdEditText'", EditText.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
        target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEditText'", EditText.class);
        // A plain View is enough because the target's sureButton field takes it without a cast;
        // findRequiredView fails with the quoted description if the id is absent from the layout.
        View sureButton = Utils.findRequiredView(source, R.id.sure, "field 'sureButton' and method 'onSureClick'");
        target.sureButton = sureButton;
        viewSure = sureButton;
        // DebouncingOnClickListener drops rapid repeat taps before doClick runs, so onSureClick is
        // not fired twice by one double tap.
        sureButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSureClick();
            }
        });
        View countDownTextView = Utils.findRequiredView(source, R.id.count_down_text, "field 'countDownTextView' and method 'onCountDownTextClick'");
        // castView checks that the found view really is a CountDownTextView and reports the field
        // description if it is not.
        target.countDownTextView = Utils.castView(countDownTextView, R.id.count_down_text, "field 'countDownTextView'", CountDownTextView.class);
        viewCountDownText = countDownTextView;
        countDownTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountDownTextClick();
            }
        });
        View customerServiceView = Utils.findRequiredView(source, R.id.customer_service, "field 'customerServiceView' and method 'onCustomerServiceClicked'");
        target.customerServiceView = Utils.castView(customerServiceView, R.id.customer_service, "field 'customerServiceView'", RichTextView.class);
        viewCustomerService = customerServiceView;
        customerServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCustomerServiceClicked();
            }
        });
        // Only a click handler is bound here and no activity field receives this view, so
        // viewFindNaposId is the only reference kept to it.
        View findNaposIdView = Utils.findRequiredView(source, R.id.tv_find_napos_id, "method 'onFindNaposIdClick'");
        viewFindNaposId = findNaposIdView;
        findNaposIdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFindNaposIdClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindNaposActivity target = this.target;
        // target also serves as the bound flag: null means unbind already ran, so a second call
        // throws instead of clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
        target.naposIdEditText = null;
        target.verifyCode = null;
        target.mobileEditText = null;
        target.sureButton = null;
        target.countDownTextView = null;
        target.customerServiceView = null;

        // Removing the listeners matters because each anonymous listener captures target, and a
        // listener left on a view would keep the activity reachable.
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewCountDownText.setOnClickListener(null);
        viewCountDownText = null;
        viewCustomerService.setOnClickListener(null);
        viewCustomerService = null;
        viewFindNaposId.setOnClickListener(null);
        viewFindNaposId = null;
    }
}
