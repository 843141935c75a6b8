/*
 * Button callback for the expired-order notice that holds a ReBuyCheckDialog. A positive press
 * either goes to an InstantFixClassMap change object or runs MaterialDialog.ButtonCallback's own
 * onPositive.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Callback for the expired-order notice; its positive button adds nothing beyond the base
 * callback.
 */
public class ExpiredOrderNoticeCallback extends MaterialDialog.ButtonCallback {
    public final ReBuyCheckDialog dialog;

    /**
     * Other buttons are not overridden, so they keep the base callback's behaviour.
     */
    public ExpiredOrderNoticeCallback(ReBuyCheckDialog reBuyCheckDialog) {
        InstantFixClassMap.get(1619, 9778);
        this.dialog = reBuyCheckDialog;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        IncrementalChange change = InstantFixClassMap.get(1619, 9779);
        if (change != null) {
            change._access$dispatch(9779, this, materialDialog);
        } else {
            super.onPositive(materialDialog);
        }
    }
}
