package me.ele.youcai.restaurant.scheme;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.RouteRequest;
import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;

public class ProductDetailScheme implements SchemeHandler {
    public ProductDetailScheme() {
        InstantFixClassMap.get(763, 6213);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(763, 6214);
        if ($change != null) {
            $change._access$dispatch(6214, this, request);
            return;
        }
        Activity activity = (Activity) request.getContext();
        String skuId = request.getParam("sku_id");
        try {
            // Long.parseLong throws NumberFormatException for a missing or non-numeric sku_id such
            // as "abc"; the catch prints it and no page opens.
            RouteRequest.create(activity, "youcai://main/productdetail").putParam("sku_id", Long.valueOf(Long.parseLong(skuId))).open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
