/*
 * Extends the invalid-SKU dialog binding for ReBuyCheckDialog: the parent constructor binds the
 * four shared views first, then this one attaches the debounced positive-button listener. unbind
 * removes that listener before the parent clears the shared fields, and like the parent it may run
 * only once.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class ReBuyCheckDialog_ViewBinding extends InvalidSkuListDialog_ViewBinding {
    /**
     * Separate from the parent's target field; each one is cleared by its own unbind.
     */
    public ReBuyCheckDialog target;

    /**
     * The same view as the dialog's positiveView field, stored again so unbind can remove the
     * listener.
     */
    public View positiveView;

    @UiThread
    public ReBuyCheckDialog_ViewBinding(ReBuyCheckDialog target) {
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(1564, 9490);
    }

    @UiThread
    public ReBuyCheckDialog_ViewBinding(final ReBuyCheckDialog target, View source) {
        // Must run first so that the shared view fields are filled before the listener is
        // attached.
        super(target, source);
        InstantFixClassMap.get(1564, 9491);

        this.target = target;

        // Looking it up again throws if R.id.tv_action_positive is missing, a check the parent has
        // already made.
        positiveView = Utils.findRequiredView(source, R.id.tv_action_positive, "method 'onPositiveClick'");
        positiveView.setOnClickListener(new ReBuyCheckDialog_ViewBinding$1(this, target));
    }

    @Override
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(1564, 9492);
        if (change != null) {
            change._access$dispatch(9492, this);
            return;
        }
        // This check fires on a second call before the parent's own check is reached.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        positiveView.setOnClickListener(null);
        positiveView = null;

        // Runs last so that the parent's check and field clearing follow the removal of this
        // class's listener.
        super.unbind();
    }
}
