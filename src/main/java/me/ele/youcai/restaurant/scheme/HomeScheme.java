/*
 * Brings MainActivity to the front when it is not the current activity. About 10 ms later it posts
 * a MainActivity.CartTabEvent on the event bus through HomeRunnable. CategoryScheme follows the
 * same steps but posts a CategoryEvent.
 */
package me.ele.youcai.restaurant.scheme;

import android.content.Intent;
import android.os.Handler;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.activity.ActivityRouter;
import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.utils.ActivityStack;

public class HomeScheme implements SchemeHandler {
    public HomeScheme() {
        InstantFixClassMap.get(774, 6245);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(774, 6246);
        if ($change != null) {
            $change._access$dispatch(6246, this, request);
            return;
        }
        // When MainActivity is already on top, no navigation happens and only the event is sent.
        if (!(ActivityStack.getInstance().currentActivity() instanceof MainActivity)) {
            ActivityRouter.create(request.getContext(), "youcai://main/main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).open();
        }
        // new Handler() binds to the calling thread's Looper, so handle must be called on a thread
        // that has one.
        new Handler().postDelayed(HomeRunnable.INSTANCE, 10);
    }

    public static final void postHomeEvent() {
        IncrementalChange $change = InstantFixClassMap.get(774, 6247);
        if ($change != null) {
            $change._access$dispatch(6247, new Object[0]);
        } else {
            EventBusUtils.post(new MainActivity.CartTabEvent());
        }
    }
}
