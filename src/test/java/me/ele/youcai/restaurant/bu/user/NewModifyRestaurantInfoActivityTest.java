/*
 * Edits the seeded restaurant through its info screens and reads back each change from
 * /restaurant/query with the token saved in setUp. Child screens are not started by the framework
 * here. The intent that info starts is taken with nextStarted and handed to a freshly built
 * activity, and a picker's result is fed back through receiveResult. The info activity from setUp
 * is shared across the steps of each test, so later checks on it see earlier edits. The address
 * test also drives LocationActivity on its own in select mode and checks the result it sets.
 */
package me.ele.youcai.restaurant.bu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.location.LocationActivity;
import me.ele.youcai.restaurant.bu.location.LocationFragment;
import me.ele.youcai.restaurant.business.user.restaurant.ChooseRestaurantCategoryActivity;
import me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivity;
import me.ele.youcai.restaurant.model.Address;

/** Edit restaurant name and categories, edit consignee/phone/address and pick an address inside a delivery zone. */
@RunWith(RobolectricTestRunner.class)
public class NewModifyRestaurantInfoActivityTest extends ShopJob {

    /**
     * The session's token, used for every backend read in both tests.
     */
    String token;
    NewModifyRestaurantInfoActivity info;

    @Before
    public void setUp() throws Exception {
        token = session().getToken();
        info = Robolectric.buildActivity(NewModifyRestaurantInfoActivity.class).setup().get();
    }

    @Test
    public void renamesAndAddsCategory() throws Exception {
        // The seeded name shows the screen loaded the current restaurant before any edit.
        assertEquals("Seed Bistro", info.restaurantNameEt.getText().toString());
        info.restaurantNameEt.setText("Bistro Renamed");

        info.findViewById(R.id.choose_restaurant_type).performClick();
        Intent pick = nextStarted(info);
        final ChooseRestaurantCategoryActivity picker = Robolectric.buildActivity(ChooseRestaurantCategoryActivity.class, pick).setup().get();
        // Both main categories must be loaded before index 1 can be clicked.
        idleUntil(() -> picker.mainCategoryListView.getAdapter().getCount() == 2);
        clickItem(picker.mainCategoryListView, 1);      // 快餐小吃
        clickItem(picker.gridView, 0);                  // 快餐, next to the restaurant's 中餐
        picker.findViewById(R.id.save_category).performClick();
        // The picker's result code and intent are delivered to info by hand, since no activity
        // stack runs the return.
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // idle lets info apply the returned categories before sure sends the form.
        idle();
        info.findViewById(R.id.sure).performClick();
        idleUntil(info::isFinishing);
        JsonObject r = get("/restaurant/query", token).getAsJsonObject("data");
        assertEquals("Bistro Renamed", r.get("name").getAsString());
        // The restaurant keeps its first category and gains the new one at index 1, with id 3.
        assertEquals(2, r.getAsJsonArray("categories").size());
        assertEquals(3, r.getAsJsonArray("categories").get(1).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void editsConsigneeAndPicksAddressInZone() throws Exception {
        info.findViewById(R.id.tv_edit).performClick();
        // The edit screen is built from the intent that tv_edit started, so it receives the extras
        // info passed.
        ModifyLocationActivity edit = Robolectric.buildActivity(ModifyLocationActivity.class, nextStarted(info)).setup().get();
        edit.consigneeEt.setText("王五");
        edit.phoneNumberTv.setText("13700000000");
        edit.detailsAddressEt.setText("3楼");
        edit.saveTv.performClick();
        idleUntil(edit::isFinishing);
        JsonObject r = get("/restaurant/query", token).getAsJsonObject("data");
        assertEquals("王五", r.get("consignee").getAsString());
        assertEquals("13700000000", r.get("mobile").getAsString());
        assertEquals("3楼", r.getAsJsonObject("deliveryAddressInfo").get("detailAddress").getAsString());
        // info is read after the edit screen finishes, and its consignee field shows the new name
        // too.
        assertEquals("王五", ((TextView) info.findViewById(R.id.et_consignee_name)).getText().toString());

        // the address picker: a typed place is looked up and its delivery zone checked
        Intent pick = new Intent().putExtra(LocationFragment.VIEW_TYPE_KEY, LocationFragment.MODE_SELECT);
        final LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        // onQueryTextChange is called straight on the activity, as if the text had been typed, and
        // the result list is then awaited.
        location.onQueryTextChange("南京东路");
        final android.support.v7.widget.RecyclerView list = ((EMRecyclerView) location.findViewById(R.id.location_recycler)).getRecyclerView();
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).itemView.performClick();
        idleUntil(location::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        // zoneId defaults to -1 when absent, so reading 1 shows a zone id was sent back with the
        // picked address.
        assertEquals(1, shadowOf(location).getResultIntent().getIntExtra("zoneId", -1));
        assertTrue(((Address) shadowOf(location).getResultIntent().getSerializableExtra("address")).getAddress().contains("南京东路"));

        // the receiving-info form (consignee, phone, address) sends what is filled in
        ModifyRestaurantInfoActivity.launch(info, session().getRestaurant(), ModifyRestaurantInfoActivity.TYPE_MODIFY_LOGISTICS);
        ModifyRestaurantInfoActivity form = Robolectric.buildActivity(ModifyRestaurantInfoActivity.class, nextStarted(info)).setup().get();
        form.restaurantInfoFragment.consigneeName.setText("赵六");
        form.restaurantInfoFragment.detailsAddressEt.setText("5楼");
        form.restaurantInfoFragment.sure.performClick();
        // Only the consignee and detail address are changed; the phone keeps the value saved
        // earlier in the test.
        idleUntil(form::isFinishing);
        r = get("/restaurant/query", token).getAsJsonObject("data");
        assertEquals("赵六", r.get("consignee").getAsString());
        assertEquals("5楼", r.getAsJsonObject("deliveryAddressInfo").get("detailAddress").getAsString());
    }
}
