package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.RouteRequest;
import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;

public class SinglePageScheme implements SchemeHandler {
    public SinglePageScheme() {
        InstantFixClassMap.get(755, 6197);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(755, 6198);
        if ($change != null) {
            $change._access$dispatch(6198, this, request);
        } else {
            // The id goes through as the string read from the request, with no parsing here,
            // unlike ProductDetailScheme.
            RouteRequest.create(request.getContext(), "youcai://main/singlepage").putParam("singlePageId", request.getParam("id")).open();
        }
    }
}
