/*
 * Lets the user enter remarks per basket in one flattened list and returns the baskets under
 * "basket_list" on confirm. onCreate reads the baskets, builds the rows with buildItems and hands
 * them to a RemarkItemAdapter. The rows hold references to the same basket objects that
 * onSureClicked returns. Launch it with start and read the result in onActivityResult.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.WindowManager;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseActivity;
import me.ele.youcai.restaurant.bu.shopping.cart.model.CartItem;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 添加订单备注界面。
 *
 */
@ContentView(R.layout.activity_input_remark)
public class InputRemarkActivity extends BaseActivity {

    @InjectView(R.id.recycle_view)
    private EMRecyclerView recycleView;

    private ArrayList<OrderBasket> baskets;

    private RemarkItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("备注");
        baskets = (ArrayList<OrderBasket>) getIntent().getSerializableExtra("basket_list");
        // Without the extra the screen closes before any rows are built, so buildItems never
        // iterates a null list.
        if (baskets == null) {
            finish();
        } else {
            // Keeps the keyboard hidden at first and resizes the window when it opens, so the list
            // stays scrollable above it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            adapter = new RemarkItemAdapter(this);
            adapter.setItems(buildItems());
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(adapter);
        }
    }

    /**
     * For each basket, emits a type-1 row, one type-2 row per cart item, then type-3 and type-4
     * rows. Example: two baskets holding 3 and 1 items give 6 + 4 = 10 rows.
     */
    private List<RemarkListItem> buildItems() {
        List<RemarkListItem> items = new ArrayList<>();
        for (OrderBasket basket : baskets) {   // 每一个basket显示一个remark view。
            items.add(new RemarkListItem(1, basket));
            for (CartItem cartItem : basket.getItems()) {
                items.add(new RemarkListItem(2, cartItem));
            }
            items.add(new RemarkListItem(3, basket));
            items.add(new RemarkListItem(4, basket));
        }
        return items;
    }

    @OnClick(R.id.tv_sure)
    public void onSureClicked() {
        Intent intent = new Intent();
        intent.putExtra("basket_list", baskets);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A null activity makes this a no-op; the key matches what onCreate reads.
     */
    public static void start(Activity activity, ArrayList<OrderBasket> baskets, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, InputRemarkActivity.class);
            intent.putExtra("basket_list", baskets);
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
