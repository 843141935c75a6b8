/*
 * Opens the product detail for sku 4003 and taps its goods card's add button, then polls the
 * server cart until the minimum quantity arrives. It then taps "+" and checks that the quantity
 * rose by one. Each idleFor of 600 ms advances the main looper's clock so that work the card posts
 * with a delay runs before the cart is queried. The cart quantity is read through
 * CartFragmentTest.quantity.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A goods card's "add to cart" (product detail of 土豆, bought from 2 pieces) puts the minimum quantity in the cart, "+" one more. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class AddToCartTest extends ShopJob {

    @Test
    public void addFromGoodsCard() throws Exception {
        SkuActivity sku = open("youcai://main/productdetail", "sku_id", 4003L);
        BaseSkuOperationView card = (BaseSkuOperationView) sku.findViewById(R.id.sku_operation);
        // The wait requires the card to have bound this sku and the add button to be shown, so the
        // tap reaches a ready card.
        idleUntil(() -> card.skuId == 4003 && sku.findViewById(R.id.tv_add_sku).isShown());

        click(sku.findViewById(R.id.tv_add_sku));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The first add puts in the minimum of 2 pieces, not 1.
        idleUntil(() -> CartFragmentTest.quantity(4003) == 2);

        // The card's count must read 2 before "+" is tapped, so the next step starts from the
        // synced value and expects 2 + 1 = 3.
        idleUntil(() -> "2".equals(String.valueOf(card.skuSizeView.getText())));
        click(card.addSkuView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil(() -> CartFragmentTest.quantity(4003) == 3);
        assertEquals(3, CartFragmentTest.quantity(4003));
    }
}
