/*
 * Drives the brand hall in Robolectric against the seeded data and waits for the hot brands to
 * load. It then opens one brand's goods from the hot grid, comes back to the same hall fragment,
 * and checks that the A-Z list puts brands in order of their initials. A second test needs no
 * screen: it parses a BrandProduct from JSON, writes it to a Parcel and reads it back, so the
 * image list is checked on its own.
 */
package me.ele.youcai.restaurant.bu.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.model.brand.BrandProduct;

/** Brand hall: hot brands and brand cards, all brands A-Z, a brand's goods. */
@RunWith(RobolectricTestRunner.class)
public class BrandJobTest extends ShopJob {

    @Test
    public void brandHallAllBrandsAndABrandsGoods() throws Exception {
        final BrandsActivity activity = open("youcai://main/brandhouse");
        final View root = activity.getWindow().getDecorView();
        // The hall loads asynchronously, so the test waits for one brand's name before it asserts
        // on the other.
        idleUntil(() -> texts(root).contains("丰粮"));
        assertTrue(texts(root), texts(root).contains("鲜农"));

        // a brand's goods: 鲜农 sells 猪五花 and 三黄鸡
        final MainBrandsFragment hall = (MainBrandsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_brand);
        // The order of the hot cards is not fixed, so the position is picked by name: 0 if the
        // first card is 鲜农, else 1. This assumes 鲜农 is one of the first two cards.
        hall.hotBrandGrid.performItemClick(null, "鲜农".equals(hall.hotBrands.get(0).getCardName()) ? 0 : 1, 0);
        idleUntil(() -> texts(root).contains("三黄鸡"));
        // The absence of 东北大米, another brand's goods, shows the page is filtered to this one
        // brand.
        assertTrue(texts(root), texts(root).contains("猪五花") && !texts(root).contains("东北大米"));

        // back to the hall, then all brands A-Z: 丰粮 under F before 鲜农 under X
        activity.onBackPressed();
        // Back must bring back the very same hall fragment, so identity (==) is checked and not
        // the type.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_brand) == hall);
        hall.showAllView.performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_brand) instanceof BrandCategoryFragment
                && texts(root).contains("鲜农"));
        String shown = texts(root);
        // indexOf on the joined screen text compares on-screen order: 丰粮 in the F section must
        // come before 鲜农 in the X section.
        assertTrue(shown, shown.indexOf("丰粮") < shown.indexOf("鲜农"));
    }

    @Test
    public void aBrandProductRebuiltFromAParcelKeepsItsImages() {
        // Only productImgDtos is set and every other field keeps its Gson default, so the round
        // trip tests the image list alone.
        BrandProduct product = new Gson().fromJson("{\"productImgDtos\":[{\"imgUrl\":\"https://img.example/1.jpg\"}]}", BrandProduct.class);
        Parcel parcel = Parcel.obtain();
        product.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading; otherwise createFromParcel would start
        // reading past the written data.
        parcel.setDataPosition(0);
        assertEquals("https://img.example/1.jpg", BrandProduct.CREATOR.createFromParcel(parcel).getProductImgItems().get(0).getImgUrl());
        parcel.recycle();
    }
}
