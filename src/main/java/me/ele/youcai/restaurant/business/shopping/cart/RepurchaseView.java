/*
 * Text view that acts as a "buy again" button for an order. Every constructor ends in init, which
 * injects the cart manager and, outside layout preview, sets the label and makes the view its own
 * click listener. A click first asks the manager to add the order's SKUs when an order id is set,
 * then notifies an optional external listener.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;

public class RepurchaseView extends AppCompatTextView implements View.OnClickListener {
    /**
     * Filled by ComponentInjector in init; onClick needs it to be non-null whenever orderId is
     * non-empty.
     */
    @Inject
    public CartManager2 repurchaseManager;
    public String orderId;
    /**
     * Extra listener run after the repurchase call, for example so that a screen can react to the
     * click.
     */
    public View.OnClickListener rebuyListener;

    /**
     * Each shorter constructor delegates to the three-argument one, so init runs exactly once
     * whichever is used.
     */
    public RepurchaseView(Context context) {
        this(context, null, 0);
        InstantFixClassMap.get(1635, 9916);
    }

    public RepurchaseView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        InstantFixClassMap.get(1635, 9917);
    }

    public RepurchaseView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        InstantFixClassMap.get(1635, 9918);
        // Injection happens during construction, before any caller can set an order id.
        init();
    }

    public void setOrderId(String orderId) {
        IncrementalChange change = InstantFixClassMap.get(1635, 9919);
        if (change != null) {
            change._access$dispatch(9919, this, orderId);
        } else {
            this.orderId = orderId;
        }
    }

    private void init() {
        IncrementalChange change = InstantFixClassMap.get(1635, 9920);
        if (change != null) {
            change._access$dispatch(9920, this);
            return;
        }
        ComponentInjector.inject(this, UiConstants.instance);
        // In layout preview neither the text nor the click handler is set, though the injection
        // call above still runs.
        if (!isInEditMode()) {
            setText(R.string.buy_again);
            setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        IncrementalChange change = InstantFixClassMap.get(1635, 9921);
        if (change != null) {
            change._access$dispatch(9921, this, view);
            return;
        }
        // Null or empty orderId adds nothing, but the external listener below is still called.
        if (StringUtils2.isNotEmpty(this.orderId)) {
            this.repurchaseManager.addSkuByCode(getContext(), this.orderId);
        }
        // Called after addSkuByCode with the same clicked view, so it runs whether or not an order
        // id was set.
        if (this.rebuyListener != null) {
            this.rebuyListener.onClick(view);
        }
    }

    public void setOnRebuyListener(View.OnClickListener onClickListener) {
        IncrementalChange change = InstantFixClassMap.get(1635, 9922);
        if (change != null) {
            change._access$dispatch(9922, this, onClickListener);
        } else {
            this.rebuyListener = onClickListener;
        }
    }
}
