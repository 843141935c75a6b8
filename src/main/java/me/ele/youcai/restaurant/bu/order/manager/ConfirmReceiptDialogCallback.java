/*
 * Keeps the manager, activity and order so the dialog's positive button can pass all three to
 * OrderManager.dispatchConfirmOrder; no other button is overridden here.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import me.ele.youcai.restaurant.model.Order;

/**
 * Confirm-receipt dialog: the positive button sends the confirm-received request.
 */
public class ConfirmReceiptDialogCallback extends MaterialDialog.ButtonCallback{
    public final OrderManager orderManager;
    public final Activity activity;
    public final Order order;

    public ConfirmReceiptDialogCallback(OrderManager orderManager,Activity activity,Order order){
        this.orderManager=orderManager;
        this.activity=activity;
        this.order=order;
    }

    @Override
    public void onPositive(MaterialDialog dialog){
        OrderManager.dispatchConfirmOrder(this.orderManager,this.activity,this.order);
    }
}
