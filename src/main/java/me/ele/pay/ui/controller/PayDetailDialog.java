/*
 * Shows an order's name and its memo, rendered as limited HTML, in a frameless translucent dialog
 * fragment. newInstance stores both strings in the arguments bundle, onCreateView reads them back
 * to fill the layout, and a tap on the close view dismisses the dialog.
 */
package me.ele.pay.ui.controller;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.ele.pay.ui.R2;

public class PayDetailDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Values travel through the arguments bundle, which the fragment framework keeps when it
     * recreates the dialog.
     */
    public static PayDetailDialog newInstance(String name, String desc) {

        PayDetailDialog f = new PayDetailDialog();

        Bundle bundle = new Bundle();
        bundle.putString("orderName", name);
        bundle.putString("orderDesc", desc);

        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R2.LayoutIds.fragment_pay_detail, container, false);
        TextView orderNameTV = (TextView) view.findViewById(R2.ViewIds.pay_order_detail_name);
        TextView orderDescTV = (TextView) view.findViewById(R2.ViewIds.pay_order_desc);
        View closeButton = view.findViewById(R2.ViewIds.close_order_desc);

        closeButton.setOnClickListener(this);

        orderNameTV.setText(getArguments().getString("orderName"));

        String detail = getArguments().getString("orderDesc");
        // escape every tag except a few simple formatting ones before rendering as HTML
        detail = detail.replaceAll("<(?!\\s*/?\\s*(b|i|em|strong|font|span|br|p)(\\s+.*)?/?>)", "&lt;");
        // After the escaping, a memo like "<script>" reaches Html.fromHtml as "&lt;script>" and
        // shows as literal text, while "<b>" or "</p>" still render as formatting.
        orderDescTV.setText(Html.fromHtml(detail));
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the pay-detail style as the window's animation style, which then governs how the
        // dialog enters and exits.
        dialog.getWindow().getAttributes().windowAnimations = R2.StyleIds.Theme_ElemePay_PayDetail;
        return dialog;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
