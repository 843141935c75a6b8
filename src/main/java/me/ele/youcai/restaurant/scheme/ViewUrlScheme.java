/*
 * Opens the request's url parameter outside the app with an implicit ACTION_VIEW intent in the
 * BROWSABLE category. It does the same work as ExternalScheme but reads the parameter through
 * SchemeRequest.getParam.
 */
package me.ele.youcai.restaurant.scheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;
import me.ele.wp.common.commonutils.StringUtils2;

public class ViewUrlScheme implements SchemeHandler {
    public ViewUrlScheme() {
        InstantFixClassMap.get(778, 6258);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(778, 6259);
        if ($change != null) {
            $change._access$dispatch(6259, this, request);
            return;
        }
        String url = request.getParam("url");
        // When the url is empty, nothing is started and the request is dropped without any error.
        if (StringUtils2.isNotEmpty(url)) {
            Activity activity = (Activity) request.getContext();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With component and selector both null, the system resolves the target from the URI;
            // if nothing matches, startActivity throws ActivityNotFoundException to the caller.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
