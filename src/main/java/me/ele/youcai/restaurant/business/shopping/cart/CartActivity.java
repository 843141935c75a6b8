/*
 * Opens the cart screen: onCreate sets the container layout and puts a new CartFragment into
 * R.id.container, and launch starts the activity from any Context.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import javax.inject.Inject;
import me.ele.router.RouterAlias;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.utils.SpmConfig;

/**
 * The cart as a screen of its own (route youcai://main/cart): hosts CartFragment, the same cart the
 * main screen shows in its cart tab.
 */
@RouterAlias("youcai://main/cart")
public class CartActivity extends TrackedActivity {

    @Inject
    public CartManager cartManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        // A new CartFragment is created on every onCreate, and savedInstanceState is handed to
        // replaceFragment along with it.
        replaceFragment(savedInstanceState, R.id.container, new CartFragment());
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        // CLEAR_TOP: if a CartActivity is already in the task, the activities above it are closed
        // instead of a second cart screen being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return SpmConfig.SPM_PAGE_CART;
    }
}
