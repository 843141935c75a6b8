/*
 * Fetches the per-status order counts and broadcasts them: onSuccess passes the data to
 * handleResult, which wraps it in an OrderManager.SummaryEvent and posts it on the event bus for
 * subscribers.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import me.ele.wp.common.commonutils.EventBusHolder.EventBusUtils;
import me.ele.youcai.restaurant.http.BaseResponseCallback;

import retrofit2.Response;

public class OrderCountCallback extends BaseResponseCallback<OrderStatusCount>{
    public final OrderManager orderManager;

    public OrderCountCallback(OrderManager orderManager,Activity context){
        super(context);
        this.orderManager=orderManager;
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
