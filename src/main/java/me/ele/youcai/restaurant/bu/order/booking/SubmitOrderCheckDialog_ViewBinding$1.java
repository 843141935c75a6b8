/*
 * Debounced click listener created by SubmitOrderCheckDialog_ViewBinding for the negative action
 * view. Each click it accepts calls onNegativeClick() on the dialog captured at construction.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SubmitOrderCheckDialog_ViewBinding$1 extends DebouncingOnClickListener {

    public final SubmitOrderCheckDialog_ViewBinding this$0;

    /**
     * Captured when the binding is made; the binding's unbind() detaches this listener from the
     * negative view.
     */
    public final SubmitOrderCheckDialog val$dialog;

    public SubmitOrderCheckDialog_ViewBinding$1(SubmitOrderCheckDialog_ViewBinding this$0, SubmitOrderCheckDialog val$dialog) {
        InstantFixClassMap.get(2344, 13204);
        this.this$0 = this$0;
        this.val$dialog = val$dialog;
    }

    @Override
    public void doClick(View p0) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2344, 13205);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13205, this, p0);
            return;
        }
        // Runs only for clicks that DebouncingOnClickListener lets through.
        this.val$dialog.onNegativeClick();
    }
}
