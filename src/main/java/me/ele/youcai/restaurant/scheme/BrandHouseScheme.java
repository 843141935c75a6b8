package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.Router;
import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;

public class BrandHouseScheme implements SchemeHandler {
    public BrandHouseScheme() {
        InstantFixClassMap.get(758, 6203);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(758, 6204);
        if ($change != null) {
            $change._access$dispatch(6204, this, request);
        } else {
            // Unlike CartScheme, the context is passed without a cast, so an Activity is not
            // required here.
            Router.open(request.getContext(), "youcai://main/brandhouse");
        }
    }
}
