/*
 * Adds two favourite suppliers on the server, opens the favourites screen and waits until the
 * first tab's adapter holds both. It then enters edit mode from the menu, selects the first row
 * and confirms removal in the dialog. Finally it checks that both the list and the server's
 * collection drop to one, with supplier 2001 left.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;

/** Favourite suppliers are listed; in edit mode the selected ones are removed after confirming. */
@RunWith(RobolectricTestRunner.class)
public class MyFavouriteActivityTest extends ShopJob {

    @Test
    public void listsAndRemovesFavouriteSuppliers() throws Exception {
        String token = session().getToken();
        post("/sso/collent/addCollect", token, "{\"supplierId\":2001}");
        post("/sso/collent/addCollect", token, "{\"supplierId\":2002}");

        // visible() and the explicit layout give the screen a size, so the recycler view has
        // laid-out rows for row(...) to return.
        final MyFavouriteActivity screen = Robolectric.buildActivity(MyFavouriteActivity.class).setup().visible().get();
        layOut(screen.getWindow().getDecorView());
        final MyFavouriteBaseFragment suppliers = screen.fragments[0];
        assertEquals("供应商", screen.tabLayout.getTabAt(0).getText().toString());
        // The adapter is created only when data arrives, so the null check guards the wait until
        // both favourites have loaded.
        idleUntil(() -> suppliers.adapter != null && suppliers.adapter.getItemCount() == 2);

        shadowOf(screen).clickMenuItem(R.id.edit);
        row(suppliers.recyclerView.getRecyclerView(), 0).itemView.performClick();
        assertEquals(1, suppliers.getSelectedCount());
        idle();
        screen.cancelCollectTv.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The title counts the selected suppliers, so one selected row gives 1 in the message.
        assertEquals("确定取消收藏1个供应商吗？", confirm.getTitleView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        idleUntil(() -> suppliers.adapter.getItemCount() == 1);
        assertEquals(1, suppliers.adapter.getItemCount());
        // the newest favourite (2002) was first in the list and is gone on the server too
        idleUntil(() -> get("/sso/collent/queryCollect", token).getAsJsonArray("data").size() == 1);
        assertEquals(2001, get("/sso/collent/queryCollect", token).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong());
    }
}
