/*
 * Modal dialog listing the cart items a check rejected, fed by a CartCheckResponse and built
 * entirely in the constructor. The constructor inflates the layout, binds the views with
 * ButterKnife, fills and sizes the list, then registers itself as dismiss listener and blocks
 * cancelling. show chooses between this dialog and a tip dialog that can close the host activity
 * and post BackToCartEvent. Subclasses are expected to supply the button actions.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.view.TipDialog;

public abstract class InvalidSkuListDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * The activity passed in at construction; the tip path and finishActivity act on this one, not
     * on the dialog's own context.
     */
    public Activity activity;
    @BindView(R.id.list_view)
    public ListView listView;
    @BindView(R.id.tv_action_negative)
    public TextView negativeView;
    @BindView(R.id.tv_action_positive)
    public TextView positiveView;
    public String title;
    @BindView(R.id.tv_title)
    public TextView titleView;
    /**
     * Required non-null: initList reads its invalid items and show reads its limit flag.
     */
    public CartCheckResponse checkResult;

    // Lets the tip button listener close the host activity.
    public static void finishHostActivity(InvalidSkuListDialog invalidSkuListDialog) {
        IncrementalChange change = InstantFixClassMap.get(1597, 9693);
        if (change != null) {
            change._access$dispatch(9693, invalidSkuListDialog);
        } else {
            invalidSkuListDialog.finishActivity();
        }
    }

    public InvalidSkuListDialog(Activity activity, @NonNull CartCheckResponse checkResult, String title) {
        // R.style.Dialog sets the window appearance before any content is inflated.
        super(activity, R.style.Dialog);
        InstantFixClassMap.get(1597, 9686);
        this.activity = activity;
        this.checkResult = checkResult;
        this.title = title;
        // Runs before the subclass constructor body, so subclasses can already use the bound views
        // such as positiveView and negativeView.
        initView();
        setOnDismissListener(this);
        // Combined with setCancelable(false) in initView, neither a back press nor an outside
        // touch closes the dialog; only code that calls dismiss can.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        IncrementalChange change = InstantFixClassMap.get(1597, 9687);
        if (change != null) {
            change._access$dispatch(9687, this);
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.invalid_sku_list_dialog, null);
        setContentView(view);
        // ButterKnife finds the binding class for the runtime class of this object, so a subclass
        // with its own binding gets its extra click wiring here as well.
        ButterKnife.bind(this, view);
        // The views are usable only after the bind call on the line above, which must come first.
        this.titleView.setText(this.title);
        initList();
        setCancelable(false);
    }

    private void initList() {
        IncrementalChange change = InstantFixClassMap.get(1597, 9688);
        if (change != null) {
            change._access$dispatch(9688, this);
            return;
        }
        // The adapter gets the response's invalid item list as returned, with no copy or filtering
        // here.
        this.listView.setAdapter(new CartSkuAdapter(getContext(), this.checkResult.getInvalidItems()));
        this.listView.setDivider(ResourcesCompat.getDrawable(this.listView.getResources(), R.drawable.divider_vertical, null));
        adjustListHeight(this.listView);
    }

    private void adjustListHeight(ListView listView) {
        IncrementalChange change = InstantFixClassMap.get(1597, 9689);
        if (change != null) {
            change._access$dispatch(9689, this, listView);
            return;
        }
        // The layout params must be LinearLayout.LayoutParams, so the list's parent in
        // invalid_sku_list_dialog must be a LinearLayout or the cast throws; with a row height of
        // 60 px the list becomes (int)(3.7 × 60) = 222 px, and 55 px gives 203.5 truncated to 203
        // px, so the last row shows only partly.
        Resources resources = getContext().getResources();
        // Height of about 3.7 rows
        ((LinearLayout.LayoutParams) listView.getLayoutParams()).height = (int) (3.7d * resources.getDimension(R.dimen.simple_sku_item_height));
    }

    private void finishActivity() {
        IncrementalChange change = InstantFixClassMap.get(1597, 9690);
        if (change != null) {
            change._access$dispatch(9690, this);
        } else if (this.activity != null && !(this.activity instanceof MainActivity) && !(this.activity instanceof CartActivity)) {
            this.activity.finish();
        }
    }

    @Override
    public void show() {
        IncrementalChange change = InstantFixClassMap.get(1597, 9691);
        if (change != null) {
            change._access$dispatch(9691, this);
        } else if (this.checkResult.isBelowLimitPrice()) {
            DialogManager.getInstance().showTipTextWithButton(this.activity, this.title, R.string.back_cart_add_sku, new TipDialog.OnTipButtonClickListener() {
                {
                    InstantFixClassMap.get(1561, 9455);
                }

                @Override
                public void onSure() {
                    IncrementalChange change = InstantFixClassMap.get(1561, 9456);
                    if (change != null) {
                        change._access$dispatch(9456, this);
                        return;
                    }
                    // The host activity is finished first, then BackToCartEvent is posted so that
                    // subscribers can bring the cart forward.
                    InvalidSkuListDialog.finishHostActivity(InvalidSkuListDialog.this);
                    EventBusUtils.post(new BackToCartEvent());
                }
            });
        } else {
            super.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Apart from the incremental-change dispatch, dismissing runs no code here.
        IncrementalChange change = InstantFixClassMap.get(1597, 9692);
        if (change != null) {
            change._access$dispatch(9692, this, dialogInterface);
        }
    }
}
