/*
 * Response callback for the check before a cancel. onSuccess passes straight to handleResult,
 * which runs the base success handling and then posts a MessageEvent whose message depends on the
 * result's alert flag.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import me.ele.wp.common.commonutils.EventBusHolder.EventBusUtils;
import me.ele.youcai.restaurant.http.BaseResponseCallback;

import retrofit2.Response;

public class CheckCancelOrderCallback extends BaseResponseCallback<CheckCancelOrderResult>{
    public final OrderManager orderManager;

    public CheckCancelOrderCallback(OrderManager orderManager,Activity context,String message){
        super(context,message);
        this.orderManager=orderManager;
    }

    @Override
    public void onSuccess(CheckCancelOrderResult data,Response response,int code,String message){
        this.handleResult(data,response,code,message);
    }

    /**
     * A MessageEvent is posted either way, so listeners always hear back. Its message is the
     * server message when an alert is needed, otherwise null.
     */
    public void handleResult(CheckCancelOrderResult data,Response response,int code,String message){
        // Calls the base class's onSuccess directly, because this class's own override would loop
        // back into handleResult.
        super.onSuccess(data,response,code,message);
        // Reads isAlert on the body, so this path needs a non-null result.
        if(data.isAlert()){
            EventBusUtils.post(new OrderManager.MessageEvent(message));
        }else{
            EventBusUtils.post(new OrderManager.MessageEvent(null));
        }
    }
}
