package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import me.ele.wp.common.commonutils.EventBusHolder.EventBusUtils;
import me.ele.youcai.restaurant.http.BaseResponseCallback;

import retrofit2.Response;

public class OrderManager$7 extends BaseResponseCallback<OrderStatusCount>{
    public final OrderManager this$0;

    public OrderManager$7(OrderManager this$0,Activity context){
        super(context);
        this.this$0=this$0;
    }

    @Override
    public void onSuccess(OrderStatusCount data,Response response,int code,String message){
        this.handleResult(data,response,code,message);
    }

    /**
     * Only posts the counts. No loading message is passed, and the base onSuccess is not called
     * here.
     */
    public void handleResult(OrderStatusCount data,Response response,int code,String message){
        EventBusUtils.post(new OrderManager.SummaryEvent(data));
    }
}
