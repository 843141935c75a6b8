/*
 * Response callback for confirm-received. onSuccess hands off to handleResult, which runs the base
 * success handling, copies canComment onto the stored order, then passes the order and activity to
 * OrderManager.dispatchFinishOrder. An HTTP error only shows a toast, after the base failure
 * handling.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.Order;

import retrofit2.Response;

public class ConfirmReceivedCallback extends BaseResponseCallback<OrderApi.ReceiveResult>{
    public final OrderManager orderManager;
    public final Order order;
    public final Activity activity;

    /**
     * Two Activity arguments: context goes to the base class with the loading message, and
     * activity is the one later passed to dispatchFinishOrder.
     */
    public ConfirmReceivedCallback(OrderManager orderManager,Activity context,String loadingMessage,Order order,Activity activity){
        super(context,loadingMessage);
        this.orderManager=orderManager;
        this.order=order;
        this.activity=activity;
    }

    @Override
    public void onSuccess(OrderApi.ReceiveResult data,Response response,int code,String message){
        this.handleResult(data,response,code,message);
    }

    /**
     * canComment is copied from the response before finishOrder, because finishOrder reads it to
     * decide whether to open the comment screen.
     */
    public void handleResult(OrderApi.ReceiveResult data,Response response,int code,String message){
        // Calls the base onSuccess directly, since this class's override would route back into
        // handleResult.
        super.onSuccess(data,response,code,message);
        this.order.setCanComment(data.getCanComment());
        OrderManager.dispatchFinishOrder(this.orderManager,this.activity,this.order);
    }

    @Override
    public void onFailureHttpError(Response response,int code,String message){
        // The base failure handling runs before the toast.
        super.onFailureHttpError(response,code,message);
        ToastUtils.showShort(R.string.confirm_order_failed);
    }
}
