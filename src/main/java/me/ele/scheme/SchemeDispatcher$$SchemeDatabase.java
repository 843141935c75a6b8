/*
 * A fixed index of route handler classes keyed by youcai URL strings without a query, together
 * with an empty handler table. Each call builds a new HashMap, so callers may change the result
 * without affecting later calls.
 */
package me.ele.scheme;

import java.util.HashMap;
import java.util.Map;

import me.ele.scheme.database.SchemeIndex;
import me.ele.youcai.restaurant.scheme.BrandHouseScheme;
import me.ele.youcai.restaurant.scheme.CartScheme;
import me.ele.youcai.restaurant.scheme.CategoryScheme;
import me.ele.youcai.restaurant.scheme.CloseScheme;
import me.ele.youcai.restaurant.scheme.CouponCenterScheme;
import me.ele.youcai.restaurant.scheme.FullCutAreaScheme;
import me.ele.youcai.restaurant.scheme.HomeScheme;
import me.ele.youcai.restaurant.scheme.LoginScheme;
import me.ele.youcai.restaurant.scheme.MainRestaurantMustBuySchemeHandler;
import me.ele.youcai.restaurant.scheme.MyCollectionScheme;
import me.ele.youcai.restaurant.scheme.OrderSchemeHandler;
import me.ele.youcai.restaurant.scheme.PaySchemeHandler;
import me.ele.youcai.restaurant.scheme.ProductDetailScheme;
import me.ele.youcai.restaurant.scheme.ProductDetailSchemeHandler;
import me.ele.youcai.restaurant.scheme.RestaurantMustBuySchemeHandler;
import me.ele.youcai.restaurant.scheme.SinglePageScheme;
import me.ele.youcai.restaurant.scheme.SpecialAreaScheme;
import me.ele.youcai.restaurant.scheme.SupplierListScheme;
import me.ele.youcai.restaurant.scheme.VegetableListAltSchemeHandler;
import me.ele.youcai.restaurant.scheme.VegetableListSchemeHandler;
import me.ele.youcai.restaurant.scheme.ViewUrlScheme;

public class SchemeDispatcher$$SchemeDatabase implements SchemeIndex {

    @Override
    public Map<String, Class> getRoutes() {
        // When SchemeDispatcher uses these routes, it matches keys by exact string against a
        // request's base URL and creates the class with newInstance, so every class here must
        // implement SchemeHandler and have an accessible no-argument constructor.
        Map<String, Class> mapping = new HashMap<String, Class>();
        // All 21 keys are distinct; a repeated key would silently replace the earlier class.
        mapping.put("youcai://finish", CloseScheme.class);
        mapping.put("youcai://historybuy", HomeScheme.class);
        mapping.put("youcai://brandhouse", BrandHouseScheme.class);
        mapping.put("youcai://couponcenter", CouponCenterScheme.class);
        mapping.put("youcai://main/restaurantmustbuy", MainRestaurantMustBuySchemeHandler.class);
        mapping.put("youcai://specialarea", SpecialAreaScheme.class);
        mapping.put("youcai://main/productdetail", ProductDetailScheme.class);
        mapping.put("youcai://supplierlist", SupplierListScheme.class);
        mapping.put("youcai://vegetablelist", VegetableListSchemeHandler.class);
        mapping.put("youcai://restaurantmustbuy", RestaurantMustBuySchemeHandler.class);
        mapping.put("youcai://productdetail", ProductDetailSchemeHandler.class);
        mapping.put("youcai://external", ViewUrlScheme.class);
        mapping.put("youcai://main/cart", CartScheme.class);
        mapping.put("youcai://pay", PaySchemeHandler.class);
        mapping.put("youcai://login", LoginScheme.class);
        mapping.put("youcai://main/vegetablelist", VegetableListAltSchemeHandler.class);
        mapping.put("youcai://mycollection", MyCollectionScheme.class);
        mapping.put("youcai://order", OrderSchemeHandler.class);
        mapping.put("youcai://category", CategoryScheme.class);
        mapping.put("youcai://activity", FullCutAreaScheme.class);
        mapping.put("youcai://singlepage", SinglePageScheme.class);
        return mapping;
    }

    @Override
    public Map<String, Class> getHandlers() {
        // Always empty, so a lookup by name in this table finds nothing.
        Map<String, Class> mapping = new HashMap<String, Class>();
        return mapping;
    }

}
