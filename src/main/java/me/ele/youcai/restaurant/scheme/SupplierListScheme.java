package me.ele.youcai.restaurant.scheme;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.Router;
import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;

public class SupplierListScheme implements SchemeHandler {
    public static final String SCHEME = "youcai://supplierlist";

    public SupplierListScheme() {
        InstantFixClassMap.get(761, 6209);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(761, 6210);
        if ($change != null) {
            $change._access$dispatch(6210, this, request);
        } else {
            // Casting to Activity makes a non-Activity context fail with ClassCastException before
            // Router.open runs.
            Router.open((Activity) request.getContext(), "youcai://main/supplierlist");
        }
    }
}
