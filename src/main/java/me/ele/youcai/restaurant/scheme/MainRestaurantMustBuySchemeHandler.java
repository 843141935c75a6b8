package me.ele.youcai.restaurant.scheme;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.router.activity.ActivityRouter;

public class MainRestaurantMustBuySchemeHandler implements SchemeHandler {

    public static final String SCHEME = "youcai://main/restaurantmustbuy";

    public MainRestaurantMustBuySchemeHandler() {
        InstantFixClassMap.get(776, 6250);
    }

    public static String buildCategoryUrl(int categoryId) {
        IncrementalChange change = InstantFixClassMap.get(776, 6251);
        return (change != null) ? (String) change._access$dispatch(6251, new Integer(categoryId)) : "youcai://main/restaurantmustbuy?category_id=" + categoryId;
    }

    /**
     * handle reads only category_id, so a URL built here takes the no-category path.
     */
    public static String buildSkuUrl(long skuId) {
        IncrementalChange change = InstantFixClassMap.get(776, 6252);
        return (change != null) ? (String) change._access$dispatch(6252, new Long(skuId)) : "youcai://main/restaurantmustbuy?sku_id=" + skuId;
    }

    @Override
    public void handle(SchemeRequest schemeRequest) throws Exception {

        // A non-null change takes over the whole call, and the body below runs only when the
        // lookup returns null.
        IncrementalChange change = InstantFixClassMap.get(776, 6253);
        if (change != null) {
            change._access$dispatch(6253, this, schemeRequest);

        } else {
            // Bring MainActivity to the front when it is not the current activity
            if (!(ActivityStack.getInstance().currentActivity() instanceof MainActivity)) {
                ActivityRouter.create(schemeRequest.getContext(), "youcai://main/main").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
            }
            // This is the default task. It is used when category_id is empty and also as the
            // fallback when reading the parameter throws.
            Runnable task = EmptyMainMustBuyTask.INSTANCE;
            try {
                String categoryId = schemeRequest.getParam("category_id");
                if (TextUtils.isEmpty(categoryId)) {
                    // The no-argument Handler binds to the calling thread's Looper, so handle must
                    // run on a thread that has one. The event is posted 10 ms later, after handle
                    // has returned.
                    new Handler().postDelayed(task, 10);
                } else {

                    // The id is not parsed here. A non-numeric value fails only later, inside the
                    // task, so this catch block does not see that failure.
                    new Handler().postDelayed(new CategoryMainMustBuyTask(categoryId), 10);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new Handler().postDelayed(task, 10);
            }
        }

    }

    public static final void openMainActivity() {
        IncrementalChange change = InstantFixClassMap.get(776, 6255);
        if (change != null) {
            change._access$dispatch(6255);
        } else {
            // The no-argument event names no category.
            MainActivity.CategoryEvent empty = new MainActivity.CategoryEvent();
            EventBusUtils.post(empty);
        }
    }

    public static final void openMainActivityById(String categoryId) {
        IncrementalChange change = InstantFixClassMap.get(776, 6254);
        if (change != null) {
            change._access$dispatch(6254, categoryId);
        } else {
            // Long.valueOf throws NumberFormatException on non-numeric text; for example, "7"
            // becomes 7L. The second argument is always null here.
            MainActivity.CategoryEvent category = new MainActivity.CategoryEvent(Long.valueOf(categoryId), null);
            EventBusUtils.post(category);
        }
    }
}
