/*
 * Loads one order and publishes it: onSuccess routes to handleResult, which first runs the base
 * success handling and then posts an OrderManager.OrderEvent carrying the order on the event bus.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import me.ele.wp.common.commonutils.EventBusHolder.EventBusUtils;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.Order;

import retrofit2.Response;

public class LoadOrderCallback extends BaseResponseCallback<Order>{
    public final OrderManager orderManager;

    public LoadOrderCallback(OrderManager orderManager,Activity context,String loadingMessage){
        super(context,loadingMessage);
        this.orderManager=orderManager;
    }

    @Override
    public void onSuccess(Order data,Response response,int code,String message){
        this.handleResult(data,response,code,message);
    }

    /**
     * Subscribers receive the loaded order in an OrderEvent after the base success handling.
     */
    public void handleResult(Order data,Response response,int code,String message){
        // The explicit super call is needed because this class overrides onSuccess; without it the
        // base success handling would never run.
        super.onSuccess(data,response,code,message);
        EventBusUtils.post(new OrderManager.OrderEvent(data));
    }
}
