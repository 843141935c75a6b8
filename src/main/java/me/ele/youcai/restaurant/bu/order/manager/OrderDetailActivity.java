/*
 * Displays one order's status, items and the buttons that fit its state, and reloads the order
 * whenever the screen resumes. The order id arrives in the "_order_id" extra, from start or from
 * the route; an id of "-1" asks the server for recent orders instead. Loading goes through the
 * injected OrderManager, and the OrderEvent that follows sets the order field and runs showOrder;
 * that one field then drives every button label and click handler. An OrderResultEvent for the
 * same order triggers a reload, and a CancelOrderEvent closes the screen.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import javax.inject.Inject;

import me.ele.config.LegacyConfig;
import me.ele.router.Route;
import me.ele.router.RouterAlias;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.TouchAreaExpander;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.order.booking.OrderDetailListView;
import me.ele.youcai.restaurant.business.shopping.cart.RepurchaseView;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.Order;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ConfirmDialog;

/**
 * The alias matches the URI that OrderCompleteActivity opens with an "_order_id" extra, so that
 * request lands on this screen.
 */
@Route(patterns = {":S{_order_id}+"})
@RouterAlias("youcai://main/orderinfo")
public class OrderDetailActivity extends TrackedActivity {
    public static final String EXTRA_ORDER_ID = "_order_id";

    // Filled by injection rather than in this class; requestOrder and onActionPositiveClicked call
    // it directly.
    @Inject
    public OrderManager presenter;

    @BindView(R.id.tv_order_action_buyAgain)
    public RepurchaseView buyAgainView;

    @BindView(R.id.tv_copy_order_id)
    public TextView copyTextView;

    @BindView(R.id.order_detail_orderInfo)
    public TextView orderInfoTv;
    public String orderId;

    @BindView(R.id.order_detail_list)
    public OrderDetailListView orderDetailListView;

    @BindView(R.id.order_detail_status)
    public OrderDetailStatusView orderDetailStatusView;

    @BindView(R.id.tv_order_id_info)
    public TextView orderIdTextView;
    // Null until the first OrderEvent sets it; onResume checks it to choose which id to reload by.
    public Order order;

    @BindView(R.id.order_detail_container)
    public View orderDetailContainer;

    @BindView(R.id.tv_action_comment)
    public TextView actionCommentView;

    @BindView(R.id.tv_order_action_cancel)
    public TextView actionNegativeView;

    @BindView(R.id.tv_order_action_pay)
    public TextView actionPositiveView;
    // Created with each activity instance and used only by fetchLatestOrder.
    public OrderApi orderApi = YcApiService.createService(OrderApi.class);

    public OrderDetailActivity() {
        super();
        InstantFixClassMap.get(2505, 13867);
    }

    // Lets the order list callback load an order through the private requestOrder.
    public static void requestOrderFor(OrderDetailActivity activity, String orderId, String loadingText) {
        IncrementalChange change = InstantFixClassMap.get(2505, 13886);
        if (change != null) {
            change._access$dispatch(13886, new Object[] { activity, orderId, loadingText });
            return;
        }
        activity.requestOrder(orderId, loadingText);
    }

    public static void start(Context context, String orderId) {
        IncrementalChange change = InstantFixClassMap.get(2505, 13868);
        if (change != null) {
            change._access$dispatch(13868, new Object[] { context, orderId });
            return;
        }
        // The instanceof test also rejects null, and it rejects non-activity contexts, which would
        // need FLAG_ACTIVITY_NEW_TASK to start a screen; in those cases the call does nothing.
        if ((context != null) && (context instanceof Activity)) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("_order_id", orderId);
            // CLEAR_TOP reuses a detail screen already in the task by closing what sits above it,
            // instead of piling up copies.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(2505, 13869);
        if (change != null) {
            change._access$dispatch(13869, new Object[] { this, savedInstanceState });
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setTitle(R.string.order_detail);
        this.orderId = getIntent().getStringExtra("_order_id");
        // Kept invisible until showOrder has an order to fill it, so the empty layout is never
        // seen.
        this.orderDetailContainer.setVisibility(View.INVISIBLE);
        // Widens the copy link's touch area by 20 so the small text is easier to hit.
        TouchAreaExpander.expandTouchArea(this.copyTextView, 20);
        // Three outcomes: an empty id closes the screen, "-1" fetches recent orders and picks one,
        // and any other id is handed to the repurchase view now while the order itself is loaded
        // in onResume, which follows onCreate.
        if (!StringUtils2.isEmpty(this.orderId))
            if (this.orderId.equals("-1"))
                fetchLatestOrder();
            else
                this.buyAgainView.setOrderId(this.orderId);
        else
            finish();
    }

    @Override
    public void onResume() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13870);
        if (change != null) {
            change._access$dispatch(13870, new Object[] { this });
            return;
        }
        super.onResume();
        // Once an order has been shown, reload by its own id, which also covers screens opened
        // with "-1" where orderId holds no real id. Before that, load by the extra unless it is
        // "-1", since fetchLatestOrder already handles that path. Example: opened with "-1", the
        // first resume loads nothing; after an order arrives, returning to the screen reloads by
        // order.getOrderId().
        if (this.order != null)
            requestOrder(this.order.getOrderId(), getString(R.string.request_order_detail));
        else if ((!StringUtils2.isEmpty(this.orderId)) && (!this.orderId.equals("-1")))
            requestOrder(this.orderId, getString(R.string.request_order_detail));
    }

    private void fetchLatestOrder() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13871);
        if (change != null) {
            change._access$dispatch(13871, new Object[] { this });
            return;
        }
        // The reply is handled by LatestOrderCallback, which loads the first child order it
        // finds. An empty reply leaves the screen without an order.
        this.orderApi.getOrders(0, 10, 2, new LatestOrderCallback(this, this));
    }

    // Called only from the OrderEvent handler, after order is set. The container becomes visible
    // first, each child view is then filled from the order, and the three action buttons decide
    // their own visibility last.
    private void showOrder() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13872);
        if (change != null) {
            change._access$dispatch(13872, new Object[] { this });
            return;
        }
        this.orderDetailContainer.setVisibility(View.VISIBLE);
        this.orderDetailStatusView.setOrder(this.order);
        this.orderDetailListView.bindOrder(2, this.order, null);
        // order_id is a format string whose single argument is the order id.
        this.orderIdTextView.setText(getString(R.string.order_id, new Object[] { this.order.getOrderId() }));
        this.orderInfoTv.setText(this.order.getOrderSeriesInfo(this));
        updatePositiveAction();
        updateNegativeAction();
        updateCommentAction();
    }

    private void updateCommentAction() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13873);
        if (change != null) {
            change._access$dispatch(13873, new Object[] { this });
            return;
        }
        // Hidden unless the order allows comments; when shown, the label depends on whether a
        // comment already exists.
        if (this.order.canComment()) {
            this.actionCommentView.setVisibility(View.VISIBLE);
            this.actionCommentView.setText(this.order.isCommented() ? R.string.continue_comment : R.string.comment_order);
        } else {
            this.actionCommentView.setVisibility(View.GONE);
        }
    }

    private void updatePositiveAction() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13874);
        if (change != null) {
            change._access$dispatch(13874, new Object[] { this });
            return;
        }
        // Made visible first and hidden only in the final branch, so a button hidden for an
        // earlier state reappears when a refreshed order needs it. The first matching check wins:
        // an order waiting for payment shows the pay label even if a later check would also hold.
        // Example: not waiting for payment, no failed return, delivering gives the confirm label.
        this.actionPositiveView.setVisibility(View.VISIBLE);
        if (this.order.isWaitingPay())
            this.actionPositiveView.setText(R.string.order_action_pay);
        else if (this.order.isReturnFailed())
            this.actionPositiveView.setText(R.string.finish_cancel_order);
        else if (this.order.isDelivering())
            this.actionPositiveView.setText(R.string.order_action_confirm);
        else
            this.actionPositiveView.setVisibility(View.GONE);
    }

    private void updateNegativeAction() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13875);
        if (change != null) {
            change._access$dispatch(13875, new Object[] { this });
            return;
        }
        // Same pattern as the positive action: canCancel outranks canRequestCancel, which outranks
        // hasRefundInfo, and onActionNegativeClicked tests the same three in the same order, so
        // the label and the action agree.
        this.actionNegativeView.setVisibility(View.VISIBLE);
        if (this.order.canCancel())
            this.actionNegativeView.setText(R.string.order_action_cancel);
        else if (this.order.canRequestCancel())
            this.actionNegativeView.setText(R.string.order_action_request_cancel);
        else if (this.order.hasRefundInfo())
            this.actionNegativeView.setText(R.string.order_action_view_cancel_info);
        else
            this.actionNegativeView.setVisibility(View.GONE);
    }

    @OnClick({2131820895})
    public void onActionComment() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13876);
        if (change != null) {
            change._access$dispatch(13876, new Object[] { this });
            return;
        }
        // Uses the loaded order's id rather than orderId, which may hold "-1".
        OrderEvaluationActivity.start(this, this.order.getOrderId());
    }

    @OnClick({2131820858})
    public void onActionServiceClicked() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13877);
        if (change != null) {
            change._access$dispatch(13877, new Object[] { this });
            return;
        }
        // Phone number and hours come from LegacyConfig, falling back to string resources when the
        // keys are unset.
        String servicePhone = LegacyConfig.getString("me.ele.youcai.restaurant", "service_phone", getString(R.string.tel_customer_service));
        String serviceTime = LegacyConfig.getString("me.ele.youcai.restaurant", "service_time", getString(R.string.work_time));
        // The message puts the service phone and working hours on two lines; only the confirm
        // button acts, by dialing the service phone, while onCancel does nothing.
        DialogManager.getInstance().showConfirmTextWithButtons(this, R.string.warning_tip, "客服电话：" + servicePhone + " \n" + "客服工作时间：" + serviceTime, R.string.call_out, R.string.cancel, new ConfirmDialog.OnConfirmButtonClickListener() {
            {
                InstantFixClassMap.get(2533, 14004);
            }

            @Override
            public void onCancel() {
                IncrementalChange change = InstantFixClassMap.get(2533, 14005);
                if (change != null) {
                    change._access$dispatch(14005, new Object[] { this });
                    return;
                }
            }

            @Override
            public void onSure() {
                IncrementalChange change = InstantFixClassMap.get(2533, 14006);
                if (change != null) {
                    change._access$dispatch(14006, new Object[] { this });
                    return;
                }
                // OrderDetailActivity.this reaches the outer screen from inside the anonymous
                // listener.
                UiUtils.dialServicePhone(OrderDetailActivity.this.asFragmentActivity());
            }
        });
    }

    @OnClick({2131820894})
    public void onActionNegativeClicked() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13878);
        if (change != null) {
            change._access$dispatch(13878, new Object[] { this });
            return;
        }
        // Both cancel cases hand the whole order to CancelOrderActivity; a CancelOrderEvent,
        // handled below, closes this screen. When none of the checks holds, the click does
        // nothing, matching the hidden button.
        if ((this.order.canCancel()) || (this.order.canRequestCancel()))
            CancelOrderActivity.start(this, this.order);
        else if (this.order.hasRefundInfo())
            OrderCancelDetailActivity.start(this, this.order.getOrderId());
    }

    @OnClick({2131820893})
    public void onActionPositiveClicked() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13879);
        if (change != null) {
            change._access$dispatch(13879, new Object[] { this });
            return;
        }
        // The presenter chooses what happens for the order's current state; the label set by
        // updatePositiveAction is not consulted here.
        this.presenter.handleOrderAction(this, this.order, true);
    }

    @OnClick({2131820889})
    public void onCopyOrderId() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13880);
        if (change != null) {
            change._access$dispatch(13880, new Object[] { this });
            return;
        }
        // getSystemService can return null; then nothing is copied and no toast is shown.
        ClipboardManager clipboardManager = (ClipboardManager)getSystemService("clipboard");
        ClipData clipData = ClipData.newPlainText("orderId", this.order.getOrderId());
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.showShort(R.string.copy_success);
        }
    }

    public void onEvent(OrderManager.OrderResultEvent event) {
        IncrementalChange change = InstantFixClassMap.get(2505, 13881);
        if (change != null) {
            change._access$dispatch(13881, new Object[] { this, event });
            return;
        }
        // Failed results and results for other orders are ignored, so only a successful action on
        // the displayed order triggers a reload, shown with the updating text.
        if ((event.isSuccess()) && (StringUtils2.equals(this.order.getOrderId(), event.getOrderId())))
            requestOrder(event.getOrderId(), getString(R.string.updating_order));
    }

    private void requestOrder(@NonNull String orderId, @NonNull String loadingText) {
        IncrementalChange change = InstantFixClassMap.get(2505, 13882);
        if (change != null) {
            change._access$dispatch(13882, new Object[] { this, orderId, loadingText });
            return;
        }
        // onResume, requestOrderFor and the OrderResultEvent handler all reach the presenter
        // through here, differing only in the loading text.
        this.presenter.loadOrder(this, orderId, loadingText);
    }

    public void onEvent(OrderManager.OrderEvent event) {
        IncrementalChange change = InstantFixClassMap.get(2505, 13883);
        if (change != null) {
            change._access$dispatch(13883, new Object[] { this, event });
            return;
        }
        // updateOrderType runs before showOrder so the status view and the button checks see the
        // updated order type.
        this.order = event.getOrder();
        this.order.updateOrderType();
        showOrder();
    }

    public void onEvent(CancelOrderActivity.CancelOrderEvent event) {
        IncrementalChange change = InstantFixClassMap.get(2505, 13884);
        if (change != null) {
            change._access$dispatch(13884, new Object[] { this, event });
            return;
        }
        // Any cancel event closes the screen, without checking which order it concerned.
        finish();
    }

    @Override
    public String getReferer() {
        IncrementalChange change = InstantFixClassMap.get(2505, 13885);
        if (change != null)
            return (String)change._access$dispatch(13885, new Object[] { this });
        // Page identifier this screen reports through the TrackedActivity referer hook.
        return SpmConfig.SPM_PAGE_ORDER_DETAIL;
    }
}
