package me.ele.youcai.restaurant.bu.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.business.home.HomeFragment;
import me.ele.youcai.restaurant.business.main.MainCartFragment;
import me.ele.youcai.restaurant.utils.DialogManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The "mine" tab shows the restaurant (refreshed from the server on pull), the order badges, and raises the account warning. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest extends ShopJob {

    /** Listens where the home page and the cart listen for the account warning. */
    public static class Warnings {
        public int home;
        public int cart;

        public void onEvent(HomeFragment.WarningShowEvent e) {
            home++;
        }

        public void onEvent(MainCartFragment.ShowWarningEvent e) {
            cart++;
        }
    }

    @Test
    public void showsRestaurantAndOrderBadges() throws Exception {
        String token = session().getToken();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final UserCenterFragment mine = new UserCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        assertEquals("Seed Bistro", mine.restaurantName.getText().toString());
        assertEquals("李雷  13800000000", mine.restaurantConsignee.getText().toString());
        // the seed order 900001 is on its way: one "to receive" badge
        idleUntil(() -> mine.orderGatherView.deliveringBadgeView.badge == 1);
        assertEquals(1, mine.orderGatherView.deliveringBadgeView.badge);
        assertEquals(0, mine.orderGatherView.payBadgeView.badge);

        // renamed elsewhere; a pull on the page shows the server's restaurant
        patch("/restaurant/update/1001", token, "{\"name\":\"Bistro Two\"}");
        mine.pullRefreshLayout.autoRefresh(false);
        idleUntil(() -> "Bistro Two".equals(mine.restaurantName.getText().toString()));
        assertEquals("Bistro Two", mine.restaurantName.getText().toString());

        // the account is closed by an operator: the next refresh raises the warning on the home page and the cart
        final Warnings warnings = new Warnings();
        EventBus.getDefault().register(warnings);
        try {
            post("/standin/restaurant/1001/status", null, "{\"status\":3}");
            mine.pullRefreshLayout.autoRefresh(false);
            idleUntil(() -> warnings.home == 1);
            assertEquals(1, warnings.home);
            assertEquals(1, warnings.cart);
        } finally {
            EventBus.getDefault().unregister(warnings);
        }
    }

    @Test
    public void queryWithoutCallerStillUpdatesTheSession() throws Exception {
        // renamed elsewhere; a query that no screen waits on still keeps the server's restaurant in the session
        patch("/restaurant/update/1001", session().getToken(), "{\"name\":\"Bistro Two\"}");
        UserRestaurantManager manager = new UserRestaurantManager();
        manager.userService = session();
        manager.queryRestaurant(Robolectric.buildActivity(FragmentActivity.class).setup().get(), null);
        idleUntil(() -> "Bistro Two".equals(session().getRestaurant().getName()));
    }

    @Test
    public void customerServiceShowsAndDialsTheBuiltInNumber() throws Exception {
        AppInitializer2.getInstance((BaseApplication) RuntimeEnvironment.getApplication()).init(); // the start reads the config
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment mine = new UserCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        String number = host.getString(R.string.tel_customer_service);   // no service_phone setting is published

        mine.onServiceClick();
        DialogManager dialogs = DialogManager.getInstance();
        String text = ((TextView) dialogs.confirmDialog.findViewById(R.id.tv_content)).getText().toString();
        assertEquals(text, true, text.startsWith("客服电话：" + number + " "));
        dialogs.confirmDialog.findViewById(R.id.bt_sure).performClick();
        Intent dial = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getData().toString());
    }
}
