package me.ele.youcai.restaurant.business.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.user.login.LoginManager;
import me.ele.youcai.restaurant.business.main.MainActivity;

/** B11: an account with two restaurants chooses at login, and from the home bar switches to its other restaurant; the server then serves that one. */
@RunWith(RobolectricTestRunner.class)
public class HomeChooseRestaurantActivityTest extends ShopJob {

    public HomeChooseRestaurantActivityTest() {
        super(false);
    }

    @Test
    public void switchesToOtherRestaurant() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager login = new LoginManager();
        login.userManager = session();
        login.login(host, false, "13800000001", PASSWORD, null);   // the chain account
        assertEquals(HomeChooseRestaurantActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        String token = session().getLoginInfo().getToken();

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.homeFragment != null && main.homeFragment.actionBarView != null);
        main.homeFragment.actionBarView.storeNameView.performClick();
        Intent open = nextStarted(main);
        assertEquals(HomeChooseRestaurantActivity.class.getName(), open.getComponent().getClassName());
        final HomeChooseRestaurantActivity screen = Robolectric.buildActivity(HomeChooseRestaurantActivity.class, open).setup().get();
        idleUntil(() -> screen.restaurantListView.getAdapter().getItemCount() == 2);
        row(screen.restaurantListView, 1).itemView.performClick();
        screen.sureTv.performClick();

        idleUntil(screen::isFinishing);
        assertEquals(1002, session().getRestaurant2().getId());
        assertEquals("Seed Noodles", get("/restaurant/query", token).getAsJsonObject("data").get("name").getAsString());
    }
}
