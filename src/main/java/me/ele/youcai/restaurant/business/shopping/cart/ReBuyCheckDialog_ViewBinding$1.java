/*
 * Debounced click listener that the rebuy dialog's binding attaches to the positive action view,
 * calling the dialog's onPositiveClick for each accepted click.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ReBuyCheckDialog_ViewBinding$1 extends DebouncingOnClickListener {
    public final ReBuyCheckDialog_ViewBinding this$0;
    public final ReBuyCheckDialog val$target;

    public ReBuyCheckDialog_ViewBinding$1(ReBuyCheckDialog_ViewBinding reBuyCheckDialog_ViewBinding, ReBuyCheckDialog reBuyCheckDialog) {
        InstantFixClassMap.get(1702, 10241);
        this.this$0 = reBuyCheckDialog_ViewBinding;
        this.val$target = reBuyCheckDialog;
    }

    @Override
    public void doClick(View view) {
        // If the incremental-change runtime provides a replacement, the click goes to it and
        // onPositiveClick is skipped.
        IncrementalChange change = InstantFixClassMap.get(1702, 10242);
        if (change != null) {
            change._access$dispatch(10242, this, view);
        } else {
            this.val$target.onPositiveClick();
        }
    }
}
