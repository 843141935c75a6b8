package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import me.ele.youcai.restaurant.model.Order;

/**
 * The positive button of the finish-cancel dialog also sends the confirm-received request.
 */
public class OrderManager$2 extends MaterialDialog.ButtonCallback{
    public final OrderManager this$0;
    public final Activity val$activity;
    public final Order val$order;

    public OrderManager$2(OrderManager this$0,Activity activity,Order order){
        this.this$0=this$0;
        this.val$activity=activity;
        this.val$order=order;
    }

    @Override
    public void onPositive(MaterialDialog dialog){
        OrderManager.dispatchConfirmOrder(this.this$0,this.val$activity,this.val$order);
    }
}
