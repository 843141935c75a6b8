/*
 * Logs in the chain account, which owns two restaurants, and checks that login opens the
 * restaurant chooser. It then opens MainActivity and waits for the home to show the first
 * restaurant's zone. Tapping the store name reaches the chooser again; picking the second row and
 * confirming switches both the session and the server to restaurant 1002, and the home reloads
 * with the other zone's supplier. A second test checks that an empty list yields no selected
 * restaurant.
 */
package me.ele.youcai.restaurant.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.user.login.LoginManager;
import me.ele.youcai.restaurant.business.main.MainActivity;

/**
 * An account with two restaurants chooses at login, and from the home bar switches to its other restaurant; the
 * server then serves that one and the home reloads with the suppliers of its delivery zone.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeChooseRestaurantActivityTest extends ShopJob {

    public HomeChooseRestaurantActivityTest() {
        // Passes false to ShopJob; the test logs in itself below through LoginManager with another
        // account.
        super(false);
    }

    @Test
    public void switchesToOtherRestaurant() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager login = new LoginManager();
        // The manager's userManager is set by hand to the test's session, so the login lands in
        // it.
        login.userManager = session();
        login.login(host, false, "13800000001", PASSWORD, null);   // the chain account
        assertEquals(HomeChooseRestaurantActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        // Token of the chain account, used below to ask the server which restaurant it now serves.
        String token = session().getLoginInfo().getToken();

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment and its action bar appear after the activity, so both are null-checked
        // inside the wait.
        idleUntil(() -> main.homeFragment != null && main.homeFragment.actionBarView != null
                && texts(main.homeFragment.stickyRecyclerView).contains("粮油批发"));   // Seed Bistro's zone
        main.homeFragment.actionBarView.storeNameView.performClick();
        Intent open = nextStarted(main);
        assertEquals(HomeChooseRestaurantActivity.class.getName(), open.getComponent().getClassName());
        final HomeChooseRestaurantActivity screen = Robolectric.buildActivity(HomeChooseRestaurantActivity.class, open).setup().get();
        idleUntil(() -> screen.restaurantListView.getAdapter().getItemCount() == 2);
        // Index 1 selects the second of the two restaurants.
        row(screen.restaurantListView, 1).itemView.performClick();
        screen.sureTv.performClick();

        idleUntil(screen::isFinishing);
        // The switch is checked on both sides: the app's session holds 1002 and the server answers
        // with that restaurant's name.
        assertEquals(1002, session().getRestaurant().getId());
        assertEquals("Seed Noodles", get("/restaurant/query", token).getAsJsonObject("data").get("name").getAsString());

        // the home refreshes for Seed Noodles' zone (浦东: 鲜肉铺, no 粮油批发) and its refresh indicator goes
        idleUntil(() -> texts(main.homeFragment.stickyRecyclerView).contains("鲜肉铺"));
        String shown = texts(main.homeFragment.stickyRecyclerView);
        // The refresh indicator's text must be gone too, so the check proves the reload has ended.
        assertFalse(shown, shown.contains("粮油批发") || shown.contains("正在刷新"));
    }

    @Test
    public void loginChoiceWithNoRestaurantsSelectsNothing() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseRestaurantAdapter adapter = new ChooseRestaurantAdapter(host);
        // An empty list with -1 as the last argument; getSelectedRestaurant must return null
        // rather than fail.
        adapter.setData(new ArrayList<>(), true, -1);
        assertNull(adapter.getSelectedRestaurant());
    }
}
