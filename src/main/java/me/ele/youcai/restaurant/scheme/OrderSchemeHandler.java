package me.ele.youcai.restaurant.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;
import me.ele.router.RouteRequest;
import me.ele.router.activity.ComponentRouter;
import me.ele.wp.common.commonutils.StringUtils;

public class OrderSchemeHandler implements SchemeHandler {

    public static final String ORDER_ID_KEY = "orderId";
    public static final String TYPE_KEY = "type";

    public OrderSchemeHandler() {
        InstantFixClassMap.get(766, 6220);
    }

    @Override
    public void handle(SchemeRequest schemeRequest) throws Exception {
        IncrementalChange change = InstantFixClassMap.get(766, 6221);
        if (change != null) {
            change._access$dispatch(6221, this, schemeRequest);
        } else {
            Context context = schemeRequest.getContext();
            // A context that is not an Activity, such as an application context, falls through
            // silently.
            if (context instanceof Activity) {
                if (StringUtils.isNotEmpty(schemeRequest.getParam(ORDER_ID_KEY))) {
                    // getParam is called a second time here to read the same value that was just
                    // checked.
                    ComponentRouter.create(context, "youcai://main/orderinfo").addParam("_order_id", schemeRequest.getParam(ORDER_ID_KEY))
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .start();
                } else {
                    // _page 0 opens the list at its first page.
                    RouteRequest.create(context, "youcai://main/orderlist").put("_page", 0).start();
                }
            }
        }

    }
}
