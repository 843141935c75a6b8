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

public class RestaurantMustBuySchemeHandler implements SchemeHandler {

    public static final String SCHEME = "youcai://restaurantmustbuy";

    public RestaurantMustBuySchemeHandler() {
        InstantFixClassMap.get(769, 6226);
    }

    public static String buildCategoryUrl(int categoryId) {
        IncrementalChange change = InstantFixClassMap.get(769, 6227);
        return (change != null) ? (String) change._access$dispatch(6227, new Integer(categoryId)) : "youcai://restaurantmustbuy?category_id=" + categoryId;
    }

    /**
     * handle never reads sku_id, so a URL built here is handled like one with no category.
     */
    public static String buildSkuUrl(long skuId) {
        IncrementalChange change = InstantFixClassMap.get(769, 6228);
        return (change != null) ? (String) change._access$dispatch(6228, new Long(skuId)) : "youcai://restaurantmustbuy?sku_id=" + skuId;
    }

    @Override
    public void handle(SchemeRequest schemeRequest) throws Exception {

        // The body below runs only when the lookup returns null; otherwise the returned change
        // handles the request.
        IncrementalChange change = InstantFixClassMap.get(769, 6229);
        if (change != null) {
            change._access$dispatch(6229, this, schemeRequest);

        } else {
            // Bring MainActivity to the front when it is not the current activity
            if (!(ActivityStack.getInstance().currentActivity() instanceof MainActivity)) {
                ActivityRouter.create(schemeRequest.getContext(), "youcai://main/main").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
            }
            // This shared task is the default and also the fallback when reading the parameter
            // throws.
            Runnable task = EmptyMustBuyTask.INSTANCE;
            try {
                String categoryId = schemeRequest.getParam("category_id");
                if (TextUtils.isEmpty(categoryId)) {
                    // The no-argument Handler uses the current thread's Looper, so handle needs a
                    // Looper thread. The task runs 10 ms after handle returns.
                    new Handler().postDelayed(task, 10);
                } else {
                    // The id stays a string here, so a parse failure happens later inside the task
                    // and is not caught by this block.
                    new Handler().postDelayed(new CategoryMustBuyTask(categoryId), 10);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new Handler().postDelayed(task, 10);
            }
        }

    }

    public static final void openMainActivity() {
        IncrementalChange change = InstantFixClassMap.get(769, 6231);
        if (change != null) {
            change._access$dispatch(6231);
        } else {
            // The no-argument event carries no category.
            MainActivity.CategoryEvent empty = new MainActivity.CategoryEvent();
            EventBusUtils.post(empty);
        }
    }

    public static final void openMainActivityById(String categoryId) {
        IncrementalChange change = InstantFixClassMap.get(769, 6230);
        if (change != null) {
            change._access$dispatch(6230, categoryId);
        } else {
            // For example, "7" is parsed by Long.valueOf to 7L. Text that is not a number throws
            // NumberFormatException to whoever runs the task.
            MainActivity.CategoryEvent category = new MainActivity.CategoryEvent(Long.valueOf(categoryId), null);
            EventBusUtils.post(category);
        }
    }
}
