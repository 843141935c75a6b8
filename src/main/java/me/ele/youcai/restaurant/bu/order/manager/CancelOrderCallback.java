/*
 * Response callback for cancelling an order. On success and on HTTP failure it shows a toast and
 * posts an OrderResultEvent, so subscribers learn the outcome for the stored order id.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import me.ele.wp.common.commonutils.EventBusHolder.EventBusUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.BaseResponseCallback;

import retrofit2.Response;

public class CancelOrderCallback extends BaseResponseCallback<Void>{
    public final OrderManager orderManager;
    /**
     * Carried into every event so subscribers can match the result to their order.
     */
    public final String orderId;

    public CancelOrderCallback(OrderManager orderManager,Activity activity,String loadingMessage,String orderId){
        super(activity,loadingMessage);
        this.orderManager=orderManager;
        this.orderId=orderId;
    }

    /**
     * Success arrives here because the response type is Void. Both outcomes post an
     * OrderResultEvent carrying the order id, with success set to true or false.
     */
    @Override
    public void onSuccessButNull(Response response,int code,String message){
        // The base handling runs first, and the toast and event follow it.
        super.onSuccessButNull(response,code,message);
        ToastUtils.showShort(R.string.cancel_order_success);
        EventBusUtils.post(new OrderManager.OrderResultEvent(true,this.orderId));
    }

    @Override
    public void onFailureHttpError(Response response,int code,String message){
        super.onFailureHttpError(response,code,message);
        ToastUtils.showShort(R.string.cancel_order_failed);
        EventBusUtils.post(new OrderManager.OrderResultEvent(false,this.orderId));
    }
}
