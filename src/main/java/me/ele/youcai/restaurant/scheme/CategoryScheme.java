package me.ele.youcai.restaurant.scheme;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.activity.ActivityRouter;
import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.utils.ActivityStack;

public class CategoryScheme implements SchemeHandler {
    public CategoryScheme() {
        InstantFixClassMap.get(770, 6232);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(770, 6233);
        if ($change != null) {
            $change._access$dispatch(6233, this, request);
            return;
        }
        // When MainActivity is already current, no navigation happens and only the delayed event
        // is sent.
        if (!(ActivityStack.getInstance().currentActivity() instanceof MainActivity)) {
            ActivityRouter.create(request.getContext(), "youcai://main/main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).open();
        }
        Runnable r = MainEventRunnable.INSTANCE;
        try {
            String firstCategoryId = request.getParam("first_category_id");
            String secondCategoryId = request.getParam("second_category_id");
            if (TextUtils.isEmpty(firstCategoryId)) {
                // new Handler() binds to the calling thread's Looper, so handle must run on a
                // thread that has one; the 10 ms delay makes the event go out after handle
                // returns.
                new Handler().postDelayed(r, 10);
            } else {
                // The parse result is discarded because it only validates: for example,
                // first_category_id "12a" throws NumberFormatException and the catch posts the
                // plain main event instead.
                Long.parseLong(firstCategoryId);
                // An empty second id skips validation and is allowed, but a non-empty non-numeric
                // one such as "x" falls through to the catch.
                if (!TextUtils.isEmpty(secondCategoryId)) {
                    Long.parseLong(secondCategoryId);
                }
                new Handler().postDelayed(new CategoryRunnable(firstCategoryId, secondCategoryId), 10);
            }
        } catch (Exception e) {
            // Any exception raised while reading or checking the ids still schedules the plain
            // main event.
            e.printStackTrace();
            new Handler().postDelayed(r, 10);
        }
    }

    public static final void postMainEvent() {
        IncrementalChange $change = InstantFixClassMap.get(770, 6235);
        if ($change != null) {
            $change._access$dispatch(6235, new Object[0]);
        } else {
            EventBusUtils.post(new MainActivity.CategoryEvent());
        }
    }

    public static final void postCategoryEvent(String firstCategoryId, String secondCategoryId) {
        IncrementalChange $change = InstantFixClassMap.get(770, 6234);
        if ($change != null) {
            $change._access$dispatch(6234, firstCategoryId, secondCategoryId);
        } else {
            // Long.valueOf repeats the parse done in handle, so ids arriving from CategoryRunnable
            // are already known to be numeric; for "5" and "" this posts CategoryEvent(5, null).
            EventBusUtils.post(new MainActivity.CategoryEvent(Long.valueOf(firstCategoryId), TextUtils.isEmpty(secondCategoryId) ? null : Long.valueOf(secondCategoryId)));
        }
    }
}
