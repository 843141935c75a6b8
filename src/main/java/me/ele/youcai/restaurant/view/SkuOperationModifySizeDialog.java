/*
 * Shows a dialog for editing a cart item's quantity, with minus and plus image buttons around an
 * editable number field. show() builds the dialog around the view from createView(), which wires
 * both buttons and fills the field with initSize through updateUI. The positive button reads the
 * field with getInputTextSize, hands the number to the OnModifyCallback, then calls dismiss().
 * dismiss() nulls context, cartSku and the views, so each instance works once: a later show()
 * returns at its guard.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import me.ele.wp.common.commonutils.KeyboardUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.yc.views.MaterialDialogWrapper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;

/**
 * 菜品数量修改对话框.
 */

public class SkuOperationModifySizeDialog {
    public Context context;
    public CartSku cartSku;

    public MaterialDialogWrapper dialog;
    public ImageView increaseView;
    public ImageView decreaseView;

    public EditText editText;
    /**
     * Quantity written into the field when the view is built; the buttons and typing change only
     * the field, never this value.
     */
    public final int initSize;
    public OnModifyCallback onModifyCallback;

    /**
     * Receives the quantity read from the field when the positive button is pressed.
     */
    interface OnModifyCallback {
        void onModify(int size);
    }

    /**
     * Instantiates a new Sku operation modify size dialog.
     *
     * @param context     the context
     * @param cartSku     the cart sku
     * @param currentSize the current size
     */
    public SkuOperationModifySizeDialog(Context context, CartSku cartSku, final int currentSize) {
        this.context = context;
        this.cartSku = cartSku;
        this.initSize = currentSize;
    }

    /**
     * Sets on modify callback.
     *
     * @param onModifyCallback the on modify callback
     */
    public void setOnModifyCallback(OnModifyCallback onModifyCallback) {
        this.onModifyCallback = onModifyCallback;
    }

    /**
     * Dismiss.
     */
    public void dismiss() {
        // A dialog may not exist when show() returned early or dismiss() already ran.
        if (dialog != null) {
            dialog.dismiss();
        }
        KeyboardUtils.hideKeyboardFromView(context, editText);
        dialog = null;
        increaseView = null;
        decreaseView = null;
        editText = null;
        context = null;
        cartSku = null;
    }

    /**
     * Show.
     */
    public void show() {
        // Both are null after dismiss(), so a dismissed instance never shows again.
        if (context == null || cartSku == null) {
            return;
        }
        dialog = new MaterialDialogWrapper(context)
                .setTitle(R.string.modify_size_dialog_title)
                .setCustomView(createView(), false)
                .setNegativeText(R.string.cancel)
                .setPositiveText(R.string.ok)
                .setCallback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The typed number is passed on as read, with no stock or limit check in
                        // this path; an empty field gives 0.
                        int size = getInputTextSize();
                        if (onModifyCallback != null) {
                            onModifyCallback.onModify(size);
                        }
                        // Runs after the callback so the callback can still read fields that
                        // dismiss() clears.
                        dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dismiss();
                    }
                }).build();
        dialog.show();

        // Called after dialog.show(), when the field belongs to the displayed dialog.
        KeyboardUtils.showKeyboard(context, editText);
    }

    /**
     * create dialog view
     */
    private View createView() {
        View view = View.inflate(context, R.layout.layout_sku_operation_dialog, null);
        decreaseView = ((ImageView) view.findViewById(R.id.sku_iv_minus));
        increaseView = ((ImageView) view.findViewById(R.id.sku_iv_add));
        editText = ((EditText) view.findViewById(R.id.sku_tv_size));

        decreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = getInputTextSize();
                // At the minimum order quantity the count drops straight to 0, otherwise it falls
                // by one; with minQty 5, 5 becomes 0 and 7 becomes 6. At 0 with minQty above 0 the
                // result is -1, which updateUI shows as 0.
                size = (size == cartSku.getMinQty()) ? 0 : size - 1;
                updateUI(size);
            }
        });
        increaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = getInputTextSize();
                // Stock is checked before the effective limit; with stock 10 and limit 8, 8 stays
                // 8 with the limit toast, and 12 becomes 10 with the stock toast.
                if (size >= cartSku.getStock()) {
                    size = cartSku.getStock();

                    ToastUtils.showShort("该商品最多购买" + cartSku.getStock() + "件");
                } else if (size >= cartSku.getEffectiveLimit()) {
                    size = cartSku.getEffectiveLimit();

                    ToastUtils.showShort(R.string.beyond_the_purchase);
                } else {
                    // From 0 the count jumps to the minimum order quantity, e.g. 0 becomes 5 when
                    // minQty is 5; otherwise it rises by one.
                    size = (size == 0 && cartSku.getMinQty() > 0) ? cartSku.getMinQty() : size + 1;
                }
                updateUI(size);
            }
        });

        updateUI(initSize);
        return view;
    }

    /**
     * update ui
     */
    private void updateUI(int size) {
        // Negative sizes display as 0, and the minus button is disabled at 0 or below.
        editText.setText(String.valueOf(size > 0 ? size : 0));
        decreaseView.setEnabled(size > 0);
        // Keeps the cursor after the last digit.
        editText.setSelection(editText.length());
        // Only the icon changes at limited stock or stock; the plus button stays clickable and its
        // click handler does the clamping.
        int inc = size < cartSku.getLimitedStock() && size < cartSku.getStock() ?
                R.drawable.food_button_add : R.drawable.food_button_add_empty;
        increaseView.setImageResource(inc);
    }

    /**
     * edittext 数字
     */
    final int getInputTextSize() {
        // After dismiss() editText is null, so this returns 0.
        if (editText == null || editText.getText() == null) {
            return 0;
        }
        String sizeStr = editText.getText().toString();
        return TextUtils.isEmpty(sizeStr) ? 0 : Integer.valueOf(sizeStr);
    }
}
