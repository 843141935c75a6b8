package me.ele.youcai.restaurant.bu.order.manager;

import me.ele.youcai.restaurant.view.TipDialog;

public class OrderManager$8$1 implements TipDialog.OnTipButtonClickListener{
    public final OrderManager$8 this$1;

    public OrderManager$8$1(OrderManager$8 this$1){
        this.this$1=this$1;
    }

    @Override
    public void onSure(){
        // The "back to cart" button hands control to the caller's LoadCallback.
        this.this$1.val$callback.onBackToCart();
    }
}
