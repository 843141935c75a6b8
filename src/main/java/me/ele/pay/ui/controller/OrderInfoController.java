/*
 * Shows the order's total amount and name on the cashier page, and opens a detail dialog with the
 * order memo when the name row is tapped. bindPayInfo stores the result that onClick reads, so a
 * tap does nothing until it has run. It also decides whether the description indicator next to the
 * name is visible.
 */
package me.ele.pay.ui.controller;

import android.app.Activity;
import android.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.ele.pay.PayTracker;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.net.CurrencyUtil;
import me.ele.pay.ui.R2;
import me.ele.pay.ui.util.TextFormats;

public class OrderInfoController extends BaseController implements View.OnClickListener {

    private Activity activity;
    private OrderQueryResult payInfo;
    private TextView orderNameView;
    private TextView amountView;
    private View orderNameContainer;
    private View descView;

    public OrderInfoController(Activity activity, View rootView) {
        super(activity);
        this.activity = activity;
        orderNameView = (TextView) rootView.findViewById(R2.ViewIds.pay_order_name);
        amountView = (TextView) rootView.findViewById(R2.ViewIds.pay_amount);
        orderNameContainer = rootView.findViewById(R2.ViewIds.container_order_name);
        descView = rootView.findViewById(R2.ViewIds.expand_order_desc);
        orderNameContainer.setOnClickListener(this);
    }

    /**
     * Any exception while building or showing the dialog is caught and ignored.
     */
    private void showOrderDetail() {
        try {
            DialogFragment newFragment = PayDetailDialog.newInstance(payInfo.getOrderName(),
                payInfo.getOrderMemo());
            newFragment.show(activity.getFragmentManager(), "payDetail");
        } catch (Exception e) {
        }

    }

    private void setDescVisible(boolean visible) {
        descView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void bindPayInfo(OrderQueryResult payInfo) {
        this.payInfo = payInfo;
        long amount = payInfo.getTotalAmount();
        // The total is converted with CurrencyUtil.toTenThousandUnits, formatted by
        // TextFormats.formatMoney and inserted into the amount format string.
        String text = getContext().getString(R2.StringIds.pay_order_amount_format,
            TextFormats.formatMoney(CurrencyUtil.toTenThousandUnits(amount)));
        amountView.setText(text);
        // With no order name the memo takes the name slot and the indicator is hidden; with a
        // name, the indicator shows only when a memo exists.
        if (TextUtils.isEmpty(payInfo.getOrderName())) {
            orderNameView.setText(payInfo.getOrderMemo());
            setDescVisible(false);
        } else {
            orderNameView.setText(payInfo.getOrderName());
            setDescVisible(!TextUtils.isEmpty(payInfo.getOrderMemo()));
        }
    }

    @Override
    public void onClick(View v) {
        if (payInfo == null) {
            return;
        }
        // Only a non-empty memo opens the dialog and records the tracking event.
        if (!TextUtils.isEmpty(payInfo.getOrderMemo())) {
            showOrderDetail();
            PayTracker.trackEvent("1478");
        }

    }
}
