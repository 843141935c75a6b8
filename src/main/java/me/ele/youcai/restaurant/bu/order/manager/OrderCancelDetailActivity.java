/*
 * Shows the refund reason and refund progress steps for one order, and offers a call to customer
 * service. start passes the order id as an extra. onCreate checks that id, sets up the list, then
 * requests the refund details through OrderApi. On success the reason goes into a text view and
 * the events into OrderCancelProcessAdapter. The service button shows the stored phone number and
 * hours in a confirm dialog and dials only on confirm.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ConfirmDialog;

import retrofit2.Response;

public class OrderCancelDetailActivity extends TrackedActivity {
    public static final String ORDER_ID_EXTRA = "_order_id";

    @BindView(R.id.tv_order_cancel_reason)
    public TextView refundReasonView;
    @BindView(R.id.recycle_view)
    public EMRecyclerView recyclerView;

    public OrderCancelProcessAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel_detail);
        setTitle(R.string.order_refund_detail);

        String orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
        // When StringUtils2.isEmpty rejects the id, the screen ends before the adapter exists or
        // any request is sent; the return is needed because finish does not stop the rest of
        // onCreate.
        if (StringUtils2.isEmpty(orderId)) {
            finish();
            return;
        }
        adapter = new OrderCancelProcessAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        loadDetail(orderId);
    }

    private void loadDetail(String orderId) {
        // The callback is given this activity and a message string, and its super.onSuccess runs
        // before the result is shown.
        YcApiService.createService(OrderApi.class).getRefundOptions(orderId, new BaseResponseCallback<OrderCancelResult>(this, getString(R.string.order_get_refund_detail)) {
            @Override
            public void onSuccess(OrderCancelResult result, Response response, int rc, String em) {
                super.onSuccess(result, response, rc, em);
                updateResult(OrderCancelDetailActivity.this, result);
            }
        });
    }

    /**
     * Static route from the anonymous callback into the private showResult.
     */
    public static void updateResult(OrderCancelDetailActivity activity, OrderCancelResult result) {
        activity.showResult(result);
    }

    private void showResult(OrderCancelResult result) {
        refundReasonView.setText(result.getCancelReason());
        // Events reach the list in the order the response gives them, and the adapter draws the
        // row at position 0 with the "on" indicator.
        adapter.addAll(result.getEvents());
    }

    @OnClick(R.id.tv_order_action_service)
    public void onActionServiceClicked() {
        // Phone and hours are read from stored settings, with the app's string resources passed as
        // fallback values.
        String phone = AppSettings.getString("me.ele.youcai.restaurant", "service_phone", getString(R.string.tel_customer_service));
        String serviceTime = AppSettings.getString("me.ele.youcai.restaurant", "service_time", getString(R.string.work_time));
        // The number and working hours are labelled on separate lines. onCancel is empty, so
        // cancelling does nothing further.
        DialogManager.getInstance().showConfirmTextWithButtons(this, R.string.warning_tip, "客服电话：" + phone + " \n客服工作时间：" + serviceTime, R.string.call_out, R.string.cancel,
                new ConfirmDialog.OnConfirmButtonClickListener() {
                    @Override
                    public void onSure() {
                        UiUtils.dialServicePhone(OrderCancelDetailActivity.this.asFragmentActivity());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public static void start(Activity runtimeContext, String orderId) {
        // A null context is ignored; the order id is not checked here but in onCreate.
        if (runtimeContext != null) {
            Intent intent = new Intent(runtimeContext, OrderCancelDetailActivity.class);
            intent.putExtra(ORDER_ID_EXTRA, orderId);
            runtimeContext.startActivity(intent);
        }
    }

    @Override
    public String getReferer() {
        return SpmConfig.SPM_PAGE_RETURN_CANCEL;
    }
}
