package me.ele.youcai.restaurant.business.home;

import static me.ele.youcai.restaurant.bu.user.AccountTestSupport.get;
import static me.ele.youcai.restaurant.bu.user.AccountTestSupport.nextStarted;
import static me.ele.youcai.restaurant.bu.user.AccountTestSupport.session;
import static me.ele.youcai.restaurant.bu.user.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.bu.user.AccountTestSupport;
import me.ele.youcai.restaurant.bu.user.login.LoginManager;
import me.ele.youcai.restaurant.business.main.MainActivity;

/** B11: an account with two restaurants chooses at login, and from the home bar switches to its other restaurant; the server then serves that one. */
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
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager login = new LoginManager();
        login.userManager = session();
        login.login(host, false, "13800000001", AccountTestSupport.PASSWORD, null);   // the chain account
        assertEquals(HomeChooseRestaurantActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        String token = session().getLoginInfo().getToken();

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.homeFragment != null && main.homeFragment.actionBarView != null);
        main.homeFragment.actionBarView.storeNameView.performClick();
        Intent open = nextStarted(main);
        assertEquals(HomeChooseRestaurantActivity.class.getName(), open.getComponent().getClassName());
        final HomeChooseRestaurantActivity screen = Robolectric.buildActivity(HomeChooseRestaurantActivity.class, open).setup().get();
        waitUntil(() -> screen.restaurantListView.getAdapter().getItemCount() == 2);
        AccountTestSupport.row(screen.restaurantListView, 1).itemView.performClick();
        screen.sureTv.performClick();

        waitUntil(screen::isFinishing);
        assertEquals(1002, AccountTestSupport.session().getRestaurant2().getId());
        assertEquals("Seed Noodles", get("/restaurant/query", token).getAsJsonObject("data").get("name").getAsString());
    }
}
