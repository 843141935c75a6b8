package me.ele.youcai.restaurant.scheme;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;
import me.ele.router.RouteRequest;

public class ProductDetailSchemeHandler implements SchemeHandler {

    public static final String SCHEME = "youcai://productdetail";

    public ProductDetailSchemeHandler() {
        InstantFixClassMap.get(756, 6199);
    }

    @Override
    public void handle(SchemeRequest schemeRequest) throws Exception {
        IncrementalChange change = InstantFixClassMap.get(756, 6200);
        if (change != null) {
            change._access$dispatch(6200, this, schemeRequest);
        } else {
            // This cast sits outside the try block, so a context that is not an Activity throws
            // out of handle instead of being caught.
            Activity context = (Activity) schemeRequest.getContext();
            String skuId = schemeRequest.getParam("sku_id");
            try {
                // Long.parseLong throws on an empty or non-numeric sku_id. In that case the catch
                // prints the trace and no page opens.
                RouteRequest.create(context, "youcai://main/productdetail")
                        .put("sku_id", Long.parseLong(skuId))
                        .start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
