package me.ele.youcai.restaurant.business.home;

import static me.ele.youcai.restaurant.bu.user.AccountTestSupport.get;
import static me.ele.youcai.restaurant.bu.user.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.bu.user.AccountTestSupport;

/** B11: from the home bar the account switches to its other restaurant; the server then serves that one. */
@RunWith(RobolectricTestRunner.class)
public class HomeChooseRestaurantActivityTest {

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AccountTestSupport.stopBackend();
    }

    @Test
    public void switchesToOtherRestaurant() throws Exception {
        String token = AccountTestSupport.logIn().getToken();
        Intent open = new Intent().putExtra(HomeChooseRestaurantActivity.loginChooseExtra, false);
        final HomeChooseRestaurantActivity screen = Robolectric.buildActivity(HomeChooseRestaurantActivity.class, open).setup().get();
        waitUntil(() -> screen.restaurantListView.getAdapter().getItemCount() == 2);
        AccountTestSupport.row(screen.restaurantListView, 1).itemView.performClick();
        screen.sureTv.performClick();

        waitUntil(screen::isFinishing);
        assertEquals(1002, AccountTestSupport.session().getRestaurant2().getId());
        assertEquals("Seed Noodles", get("/restaurant/query", token).getAsJsonObject("data").get("name").getAsString());
    }
}
