package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.RouteRequest;
import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;
import me.ele.youcai.restaurant.http.H5Path;

public class FullCutAreaScheme implements SchemeHandler {
    public static final String SCHEME = "youcai://activity";

    public FullCutAreaScheme() {
        InstantFixClassMap.get(768, 6224);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(768, 6225);
        if ($change != null) {
            $change._access$dispatch(6225, this, request);
        } else {
            // The id is appended by plain string concatenation, so if getParam returns null, the
            // text null is appended to the URL.
            RouteRequest.create(request.getContext(), "youcai://main/web").putParam("url", H5Path.FULL_CUT_AREA.getUrlByNewNomainName(0) + request.getParam("id")).open();
        }
    }
}
