package me.ele.youcai.restaurant.bu.user.favourite;

import static me.ele.youcai.restaurant.bu.user.AccountTestSupport.get;
import static me.ele.youcai.restaurant.bu.user.AccountTestSupport.post;
import static me.ele.youcai.restaurant.bu.user.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.user.AccountTestSupport;

/** B14: favourite suppliers are listed; in edit mode the selected ones are removed after confirming. */
@RunWith(RobolectricTestRunner.class)
public class MyFavouriteActivityTest {

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AccountTestSupport.stopBackend();
    }

    @Test
    public void listsAndRemovesFavouriteSuppliers() throws Exception {
        String token = AccountTestSupport.logIn().getToken();
        post("/sso/collent/addCollect", token, "{\"supplierId\":2001}");
        post("/sso/collent/addCollect", token, "{\"supplierId\":2002}");

        final MyFavouriteActivity screen = Robolectric.buildActivity(MyFavouriteActivity.class).setup().visible().get();
        AccountTestSupport.layOut(screen.getWindow().getDecorView());
        final MyFavouriteBaseFragment suppliers = screen.fragments[0];
        assertEquals("供应商", screen.tabLayout.getTabAt(0).getText().toString());
        waitUntil(() -> suppliers.adapter != null && suppliers.adapter.getItemCount() == 2);

        shadowOf(screen).clickMenuItem(R.id.edit);
        AccountTestSupport.row(suppliers.recyclerView.getRecyclerView(), 0).itemView.performClick();
        assertEquals(1, suppliers.getSelectedCount());
        AccountTestSupport.idle();
        screen.cancelCollectTv.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定取消收藏1个供应商吗？", confirm.getTitleView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        waitUntil(() -> suppliers.adapter.getItemCount() == 1);
        assertEquals(1, suppliers.adapter.getItemCount());
        // the newest favourite (2002) was first in the list and is gone on the server too
        waitUntil(() -> get("/sso/collent/queryCollect", token).getAsJsonArray("data").size() == 1);
        assertEquals(2001, get("/sso/collent/queryCollect", token).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong());
    }
}
