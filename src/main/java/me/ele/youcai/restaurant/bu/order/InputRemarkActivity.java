/*
 * Shows a remark screen for each basket and hands the baskets back to the caller. start puts the
 * basket list into the intent under "basket_list". onCreate reads the list back, finishes at once
 * if it is missing, and otherwise flattens it into typed rows for RemarkAdapter. The confirm view
 * returns that same list object under the same key with RESULT_OK, so changes made to those
 * baskets while the screen is open are what the caller receives.
 */
package me.ele.youcai.restaurant.bu.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.WindowManager;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.BaseActivity;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.cart.model.CartItem;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_input_remark)
public class InputRemarkActivity extends BaseActivity {

    @InjectView(R.id.recycle_view)
    private EMRecyclerView recyclerView;

    private RemarkAdapter adapter;
    /**
     * The rows built from this list refer to these same basket objects.
     */
    private ArrayList<OrderBasket> baskets;

    /**
     * Does nothing when context is null. The request code comes back to the caller's
     * onActivityResult.
     */
    public static void start(Activity context, ArrayList<OrderBasket> baskets, int requestCode) {
        if (context != null) {
            Intent intent = new Intent(context, InputRemarkActivity.class);
            intent.putExtra("basket_list", baskets);
            context.startActivityForResult(intent, requestCode);
        }
    }

    // Item types: 1 supplier title, 2 cart item, 3 line, 4 remark input
    private List<RemarkItem> buildRemarkItems() {
        // Each basket adds a title row, one row per item, a separator row and a remark row, in
        // that order. For example, baskets holding 3 items and 1 item give 6 + 4 = 10 rows.
        List<RemarkItem> remarkItems = new ArrayList<>();
        for (OrderBasket basket : baskets) {
            remarkItems.add(new RemarkItem(1, basket));
            for (CartItem cartItem : basket.getItems()) {
                remarkItems.add(new RemarkItem(2, cartItem));
            }
            remarkItems.add(new RemarkItem(3, basket));
            remarkItems.add(new RemarkItem(4, basket));
        }
        return remarkItems;
    }

    @OnClick(R.id.tv_sure)
    public void onSureClicked() {
        Intent intent = new Intent();
        intent.putExtra("basket_list", baskets);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("备注");
        // A missing extra yields null, which is handled just below.
        baskets = (ArrayList<OrderBasket>) getIntent().getSerializableExtra("basket_list");
        if (baskets == null) {
            finish();
        } else {
            // Resize mode keeps the remark rows reachable above the keyboard, and the keyboard
            // starts out hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            adapter = new RemarkAdapter(this);
            adapter.setItems(buildRemarkItems());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }

    }

}
