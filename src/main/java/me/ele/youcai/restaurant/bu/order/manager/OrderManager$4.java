package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import me.ele.wp.common.commonutils.EventBusHolder.EventBusUtils;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.Order;

import retrofit2.Response;

public class OrderManager$4 extends BaseResponseCallback<Order>{
    public final OrderManager this$0;

    public OrderManager$4(OrderManager this$0,Activity context,String loadingMessage){
        super(context,loadingMessage);
        this.this$0=this$0;
    }

    @Override
    public void onSuccess(Order data,Response response,int code,String message){
        this.handleResult(data,response,code,message);
    }

    /**
     * Subscribers receive the loaded order in an OrderEvent after the base success handling.
     */
    public void handleResult(Order data,Response response,int code,String message){
        super.onSuccess(data,response,code,message);
        EventBusUtils.post(new OrderManager.OrderEvent(data));
    }
}
