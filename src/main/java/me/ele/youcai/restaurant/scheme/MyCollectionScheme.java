package me.ele.youcai.restaurant.scheme;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.Router;
import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;

public class MyCollectionScheme implements SchemeHandler {
    public MyCollectionScheme() {
        InstantFixClassMap.get(764, 6215);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(764, 6216);
        if ($change != null) {
            $change._access$dispatch(6216, this, request);
            return;
        }
        Activity activity = (Activity) request.getContext();
        // Router.open receives the request's own context, not a cast Activity.
        Router.open(request.getContext(), "youcai://main/mycollection");
    }
}
