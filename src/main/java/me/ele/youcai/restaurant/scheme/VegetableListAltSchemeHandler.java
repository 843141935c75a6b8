package me.ele.youcai.restaurant.scheme;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.StringUtils;

public class VegetableListAltSchemeHandler implements SchemeHandler {

    public VegetableListAltSchemeHandler() {
        InstantFixClassMap.get(754, 6195);
    }

    @Override
    public void handle(SchemeRequest schemeRequest) throws Exception {
        IncrementalChange change = InstantFixClassMap.get(754, 6196);
        if (change != null) {
            change._access$dispatch(6196, this, schemeRequest);
        } else {
            try {
                // Integer.valueOf throws on a non-numeric supplier_id. Control then jumps to the
                // catch and the list is not opened.
                int supplierId = Integer.valueOf(schemeRequest.getParam("supplier_id"));
                String jumpSkuId = schemeRequest.getParam("jump_sku_id");
                // Example: an empty jump_sku_id gives 0, and "42" gives 42. A non-numeric value
                // throws, and the catch skips navigation.
                long skuId = Long.valueOf(StringUtils.isEmpty(jumpSkuId) ? "0" : jumpSkuId);
                RouteRequest.create(schemeRequest.getContext(), "youcai://main/vegetablelist")
                        .put("supplier_id", supplierId)
                        .put("jump_sku_id", skuId)
                        .start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
