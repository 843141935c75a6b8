package me.ele.youcai.restaurant.scheme;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.Router;
import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;

public class CartScheme implements SchemeHandler {
    public CartScheme() {
        InstantFixClassMap.get(757, 6201);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(757, 6202);
        if ($change != null) {
            $change._access$dispatch(6202, this, request);
        } else {
            // The cast requires an Activity context; any other context type throws
            // ClassCastException before routing.
            Router.open((Activity) request.getContext(), "youcai://main/cart");
        }
    }
}
