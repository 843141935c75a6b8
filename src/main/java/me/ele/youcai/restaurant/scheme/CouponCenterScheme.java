package me.ele.youcai.restaurant.scheme;

import android.app.Activity;
import android.content.Intent;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.activity.ComponentRouter;
import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;

public class CouponCenterScheme implements SchemeHandler {
    public CouponCenterScheme() {
        InstantFixClassMap.get(767, 6222);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(767, 6223);
        if ($change != null) {
            $change._access$dispatch(6223, this, request);
            return;
        }
        // This cast sits outside the try, so a non-Activity context throws to the caller instead
        // of being printed.
        Activity activity = (Activity) request.getContext();
        try {
            ComponentRouter.create(activity, "youcai://main/couponcenter").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
