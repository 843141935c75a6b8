package me.ele.youcai.restaurant.external;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.RouteHandler;
import me.ele.router.RouteRequest;
import me.ele.router.RouterAlias;
import me.ele.wp.common.commonutils.StringUtils2;

@RouterAlias("youcai://external")
public class ExternalScheme implements RouteHandler {
    public ExternalScheme() {
        InstantFixClassMap.get(2, 2);
    }

    @Override
    public void handle(RouteRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(2, 3);
        if ($change != null) {
            $change._access$dispatch(3, this, request);
            return;
        }
        String url = request.getString("url");
        if (StringUtils2.isNotEmpty(url)) {
            // The context is cast to Activity, so a route request from any other context type
            // throws ClassCastException.
            Activity activity = (Activity) request.getContext();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector keeps the intent implicit, so the system picks the
            // target from the data URI and the BROWSABLE category.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setData(Uri.parse(url));
            // If no installed app accepts the URI, this throws ActivityNotFoundException, which
            // propagates out of handle.
            activity.startActivity(intent);
        }
    }
}
