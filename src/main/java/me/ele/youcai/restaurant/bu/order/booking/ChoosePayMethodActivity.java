/*
 * Shows one OrderBasketView per basket received under "basket_list", lets the user change pay
 * methods, and returns the same list as the activity result. Every basket view reports changes to
 * one shared listener built on this activity, and updatePayMethod writes a new method into the
 * baskets by supplier id. onSureClick puts the edited list back under the same key, so the caller
 * opens the screen with start and reads the list in onActivityResult.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.OnClick;

import java.util.ArrayList;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseActivity;
import me.ele.youcai.restaurant.view.OrderBasketView;
import me.ele.youcai.restaurant.view.PayMethodChangedListener;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 选择支付方式界面。
 *
 */
@ContentView(R.layout.activity_choose_pay_method)
public class ChoosePayMethodActivity extends BaseActivity {

    @InjectView(R.id.pay_method_container)
    private LinearLayout payMethodContainer;

    private ArrayList<OrderBasket> baskets;

    /**
     * One listener instance is shared by every basket view created in onCreate.
     */
    private PayMethodChangedListener payMethodListener = new ChoosePayMethodListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("调整支付方式");
        baskets = (ArrayList<OrderBasket>) getIntent().getSerializableExtra("basket_list");
        // A missing extra closes the screen at once, so the screen never shows with a null basket
        // list.
        if (baskets == null) {
            finish();
        } else {
            for (OrderBasket basket : baskets) {
                OrderBasketView bv = new OrderBasketView(this);
                bv.setOrderBasket(basket);
                bv.setOnPayMethodChangedListener(payMethodListener);
                payMethodContainer.addView(bv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Updates every basket with the given supplier id, not only the first; with no match the list
     * is left unchanged.
     */
    final void updatePayMethod(int supplierId, int payMethod) {
        for (OrderBasket basket : baskets) {
            if (basket.getSupplierId() == supplierId) {
                basket.setPayMethod(payMethod);
            }
        }
    }

    @OnClick(R.id.tv_sure)
    public void onSureClick() {
        Intent intent = new Intent();
        intent.putExtra("basket_list", baskets);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A null activity makes this a no-op; the list goes under the same key that onCreate reads and
     * onSureClick returns.
     */
    public static void start(Activity activity, ArrayList<OrderBasket> baskets, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, ChoosePayMethodActivity.class);
            intent.putExtra("basket_list", baskets);
            activity.startActivityForResult(intent, requestCode);
        }
    }


}
