/*
 * Handles the reply to a multi-order submit request. The base callback drives the lifecycle:
 * onStart and onFinish call the caller's load hooks. A reply with data goes to handleSuccess, and
 * a failed reply with data opens the check dialog. A successful reply without data is handled by
 * its code. After a success the user is sent to payment or to the order list, then a CartNoop
 * event is posted and the order is reported through OrderManager with the cart and request kept
 * from construction.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import me.ele.scheme.SchemeDispatcher;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.EventBusHolder.EventBusUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.booking.OrderCart;
import me.ele.youcai.restaurant.bu.order.booking.SubmitOrderCheckDialog;
import me.ele.youcai.restaurant.bu.pay.PayActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartNoop;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.MultiOrderResult;
import me.ele.youcai.restaurant.scheme.PaySchemeHandler;
import me.ele.youcai.restaurant.utils.DialogManager;

import retrofit2.Response;

/**
 * Handles order creation: load hooks, navigation after success, cart reset, and tracking.
 */
public class CreateOrderCallback extends BaseResponseCallback<MultiOrderResult>{
    /**
     * Handed back to OrderManager.dispatchReportOrder after a successful submit, together with
     * cart and request.
     */
    public final OrderManager orderManager;
    /**
     * Receives onLoadStart and onLoadFinish; it must be non-null, since both hooks call it without
     * a check.
     */
    public final OrderManager.LoadCallback callback;
    /**
     * Used for navigation, dialogs and string lookup in the reply handlers; it is a separate
     * parameter from the context given to the base class.
     */
    public final Activity activity;
    public final OrderCart cart;
    public final OrderApi.MultiOrderRequest request;

    /**
     * context and loadingMessage go only to the base callback; the other arguments are kept for
     * the reply handlers.
     */
    public CreateOrderCallback(OrderManager orderManager,Activity context,String loadingMessage,OrderManager.LoadCallback loadCallback,Activity activity
    ,OrderCart cart,OrderApi.MultiOrderRequest request){
        super(context,loadingMessage);
        this.orderManager=orderManager;
        this.callback=loadCallback;
        this.activity=activity;
        this.cart=cart;
        this.request=request;
    }

    @Override
    public void onResponseFailed(MultiOrderResult data,Response response,int code,String message){
        this.handleFailure(data,response,code,message);
    }

    @Override
    public void onSuccess(MultiOrderResult data,Response response,int code,String message){
        this.handleSuccess(data,response,code,message);
    }

    /**
     * onStart and onFinish bracket the request with the caller's load start and finish hooks.
     */
    @Override
    public void onStart(){
        this.callback.onLoadStart();
    }

    public void handleSuccess(MultiOrderResult data,Response response,int code,String message){
        // data is dereferenced without a null check. Example: online ids [a, b] with parent id P1
        // open the pay page for P1, while an empty online id list sends the user to the order list
        // even when P1 is set.
        String orderId=data.getParentOrderId();
        // The pay page opens only when some online order ids exist and the parent id is non-empty.
        // Otherwise the user goes to the order list with a success message.
        if(CollectionUtils.isNotEmpty(data.getOnlineOrderIds())&&StringUtils2.isNotEmpty(orderId)){
            SchemeDispatcher.getInstance().dispatch(this.activity,PaySchemeHandler.buildPayUrl(orderId));
        }else{
            PayActivity.navigateToOrderList(this.activity,this.activity.getString(R.string.order_success),true);
        }
        // The cart reset event and tracking run only after navigation has been triggered.
        EventBusUtils.post(new CartNoop());
        OrderManager.dispatchReportOrder(this.orderManager,this.cart,this.request,data);
    }

    @Override
    public void onSuccessButNull(Response response,int code,String message){
        // these codes offer the user a way back to the cart
        if(code == 4991 || code == 4104 || code == 4992){
            // The server message becomes the dialog text, and BackToCartListener gets this
            // callback so its button can act on the activity.
            DialogManager.getInstance().showTipTextWithButton(this.activity,message,R.string.back_to_cart,new BackToCartListener(this));
        }else{
            // Any other code only shows the server message.
            ToastUtils.showShort(message);
        }
    }

    /**
     * A failed response still carries data, which the check dialog shows together with the
     * message.
     */
    public void handleFailure(MultiOrderResult data,Response response,int code,String message){
        // A new dialog is built for every failed reply, and data is handed over as received,
        // without a check here.
        new SubmitOrderCheckDialog(this.activity,data,message).show();
    }

    @Override
    public void onFinish(){
        this.callback.onLoadFinish();
    }
}
