package me.ele.rc;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static lookup of named registries, each turned into a Map<Object, Class> by map() or a
 * Set<Class> by set(). Data comes either from tables written into this class or from the
 * registry_central.json asset, chosen by downgrade. Every method that changes valuesMap or
 * classMapCache runs under the class lock.
 */
public final class RegistryCentral {

    /**
     * Read by initValuesMap() whenever map() or set() takes the asset path and valuesMap is still
     * null.
     */
    private static final String JSON_FILE_NAME = "registry_central.json";


    /**
     * Only static members are used; no instance is ever created.
     */
    private RegistryCentral() {

    }

    /**
     * Registry name to Values. Null until the built-in tables or the asset fill it. map() and
     * set() treat null as nothing available and return empty collections.
     */
    private static Map<String, Values> valuesMap;
    /**
     * Starts true, so map() reads the asset unless this is set to false before its first call.
     * Setting it to false while init is false makes the next map() call build the built-in tables,
     * replacing anything already loaded from the asset. After that, setting it back to true
     * changes nothing, because valuesMap is already filled.
     */
    public static AtomicBoolean downgrade = new AtomicBoolean(true);
    /**
     * Set only by map() after it builds the built-in tables, and never cleared, so map() triggers
     * that build at most once.
     */
    private static AtomicBoolean init = new AtomicBoolean(false);


    /**
     * Replaces both valuesMap and classMapCache outright, including anything map() had loaded or
     * cached from the asset. Only Exception is caught. An Error, such as NoClassDefFoundError
     * while resolving a class literal in initClassMapCache_0, reaches the caller. This method is
     * public but does not set init.
     */
    public static synchronized void initCache() {
        try {
            // Runs first so that valuesMap is complete before the cache is built. If
            // initClassMapCache_0 stops part-way, classMapCache holds only the registries put
            // before the failure, and map() builds the rest from this valuesMap.
            initValuesMap_0();
            initClassMapCache_0();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static synchronized void initValuesMap_0() {
        // Five registries follow. Each capacity passed below matches that table's entry count: 5
        // registries, 25 routes, 2, 87, 87 and 1. Update them alongside the entries; a wrong value
        // only costs resizing, never lost entries.
        valuesMap = new HashMap<String, Values>(5);
        Values values;
        Map<String, String> valuesStrMap;


        // Each block reuses values and valuesStrMap for a new registry; the braces only group
        // statements. Entries go into valuesStrMap after it is attached to values, which works
        // because the same map object is shared.
        values = new Values();
        {
        // STR_MAP keeps these keys as strings in map(). They are route URIs and are never passed
        // to Class.forName.
        values.type = Values.Type.STR_MAP;
        valuesStrMap = new HashMap<String, String>(25);
        values.map = valuesStrMap;
        

            // A repeated key replaces the earlier entry, so each URI must appear once. Keep this
            // table in step with the "router" block in initClassMapCache_0, which is what map()
            // returns once that cache exists.
            valuesStrMap.put("youcai://external", "me.ele.youcai.restaurant.f.a");

            valuesStrMap.put("youcai://main/web", "me.ele.youcai.restaurant.component.YcWebActivity");

            valuesStrMap.put("youcai://main/brandhouse", "me.ele.youcai.restaurant.bu.brand.BrandsActivity");

            valuesStrMap.put("youcai://main/category", "me.ele.youcai.restaurant.bu.home.HomeCategoryActivity");

            valuesStrMap.put("youcai://main/chooseRestaurant", "me.ele.youcai.restaurant.bu.home.HomeChooseRestaurantActivity");

            valuesStrMap.put("youcai://main/mycollection", "me.ele.youcai.restaurant.bu.user.favourite.MyFavouriteActivity");

            valuesStrMap.put("youcai://main/bindnapos", "me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity");

            valuesStrMap.put("youcai://main/setting", "me.ele.youcai.restaurant.bu.user.SettingActivity");

            valuesStrMap.put("youcai://main/newmodifyresturantinfo", "me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoActivity");

            valuesStrMap.put("youcai://main/feedback", "me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivity");

            valuesStrMap.put("youcai://main/notificationlist", "me.ele.youcai.restaurant.bu.user.notification.NotificationActivity");

            valuesStrMap.put("youcai://main/supplierlist", "me.ele.youcai.restaurant.bu.shopping.supplier.SupplierListActivity");

            valuesStrMap.put("youcai://main/singlepage", "me.ele.youcai.restaurant.bu.shopping.supplier.ChoiceStoreActivity");

            valuesStrMap.put("youcai://main/cart", "me.ele.youcai.restaurant.bu.shopping.cart.CartActivity");

            valuesStrMap.put("youcai://main/productdetail", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity");

            valuesStrMap.put("youcai://main/vegetablelist", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity");

            valuesStrMap.put("youcai://main/main", "me.ele.youcai.restaurant.bu.main.MainActivity");

            valuesStrMap.put("youcai://main/searchresult", "me.ele.youcai.restaurant.bu.search.SearchResultActivity");

            valuesStrMap.put("youcai://main/search", "me.ele.youcai.restaurant.bu.search.SearchActivity");

            valuesStrMap.put("youcai://main/historybuy", "me.ele.youcai.restaurant.bu.search.BuyHistoryActivity");

            valuesStrMap.put("youcai://main/restaurantmustbuy", "me.ele.youcai.restaurant.bu.mustbuy.MustBuyActivity");

            valuesStrMap.put("youcai://main/couponcenter", "me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity");

            valuesStrMap.put("youcai://main/mycoupon", "me.ele.youcai.restaurant.bu.order.booking.MyTicketsActivity");

            valuesStrMap.put("youcai://main/orderlist", "me.ele.youcai.restaurant.bu.order.manager.OrderActivity");

            valuesStrMap.put("youcai://main/orderinfo", "me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivity");

        }

        valuesMap.put("router", values);


        values = new Values();
        {
        values.type = Values.Type.STR_MAP;
        valuesStrMap = new HashMap<String, String>(2);
        values.map = valuesStrMap;
        

            // The $ is the binary-name separator for a nested class, the form Class.forName and
            // class loaders accept. A dot in its place would not resolve.
            valuesStrMap.put("info", "me.ele.youcai.restaurant.component.YcWebActivity$LoginInfo");

            valuesStrMap.put("router_support", "me.ele.youcai.restaurant.model.RouterSupport");

        }

        valuesMap.put("route_model", values);


        values = new Values();
        {
        // CLZ_MAP makes map() load each key with Class.forName when it builds from valuesMap. Keys
        // must therefore be fully qualified class names, and an entry whose key class is absent is
        // dropped.
        values.type = Values.Type.CLZ_MAP;
        valuesStrMap = new HashMap<String, String>(87);
        values.map = valuesStrMap;
        

            // Keyed by the same 87 classes as "ok_components" below, each paired with a different
            // class. The two tables list their keys in different orders, which HashMap ignores.
            valuesStrMap.put("me.ele.youcai.restaurant.component.i", "me.ele.youcai.restaurant.component.o");

            valuesStrMap.put("me.ele.youcai.restaurant.component.LauncherActivity", "me.ele.youcai.restaurant.component.h");

            valuesStrMap.put("me.ele.youcai.restaurant.e.a.a", "me.ele.youcai.restaurant.e.a.f");

            valuesStrMap.put("me.ele.youcai.restaurant.view.BaseSkuOperationView", "me.ele.youcai.restaurant.view.BaseSkuOperationView_OKComponentBuilder");

            valuesStrMap.put("me.ele.youcai.restaurant.utils.ak", "me.ele.youcai.restaurant.utils.ap");

            valuesStrMap.put("me.ele.youcai.restaurant.utils.UILImageLoader", "me.ele.youcai.restaurant.utils.aj");

            valuesStrMap.put("me.ele.youcai.restaurant.base.t", "me.ele.youcai.restaurant.base.y");

            valuesStrMap.put("me.ele.youcai.restaurant.base.BaseApplication", "me.ele.youcai.restaurant.base.n");

            valuesStrMap.put("me.ele.youcai.restaurant.base.a", "me.ele.youcai.restaurant.base.g");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.BrandCategoryFragment", "me.ele.youcai.restaurant.bu.brand.g");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.MainBrandsFragment", "me.ele.youcai.restaurant.bu.brand.o");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.holder.c", "me.ele.youcai.restaurant.bu.brand.holder.h");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.detail.BrandDetailFragment", "me.ele.youcai.restaurant.bu.brand.detail.f");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.home.HomeFragment", "me.ele.youcai.restaurant.bu.home.ad");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.home.HomeCategoryFragment", "me.ele.youcai.restaurant.bu.home.p");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.home.HomeChooseRestaurantActivity", "me.ele.youcai.restaurant.bu.home.u");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.home.CouponSkuView", "me.ele.youcai.restaurant.bu.home.f");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.ao", "me.ele.youcai.restaurant.bu.user.au");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity", "me.ele.youcai.restaurant.bu.user.napos.e");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.NaposInvokeActivity", "me.ele.youcai.restaurant.bu.user.napos.ae");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.NaposOauthActivity", "me.ele.youcai.restaurant.bu.user.napos.aj");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.s", "me.ele.youcai.restaurant.bu.user.napos.y");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.ChooseNaposRestaurantActivity", "me.ele.youcai.restaurant.bu.user.napos.k");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.ModifyPasswordActivity", "me.ele.youcai.restaurant.bu.user.t");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoActivity", "me.ele.youcai.restaurant.bu.user.y");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.logoff.a.b", "me.ele.youcai.restaurant.bu.user.logoff.a.g");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivity", "me.ele.youcai.restaurant.bu.user.feedback.f");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.SetPasswordFragment", "me.ele.youcai.restaurant.bu.user.ai");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.restaurant.ModifyRestaurantInfoActivity", "me.ele.youcai.restaurant.bu.user.restaurant.s");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.restaurant.ModifyMobileActivity", "me.ele.youcai.restaurant.bu.user.restaurant.n");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.restaurant.RestaurantInfoFragment", "me.ele.youcai.restaurant.bu.user.restaurant.y");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.restaurant.AddRestaurantActivity", "me.ele.youcai.restaurant.bu.user.restaurant.e");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.SettingActivity", "me.ele.youcai.restaurant.bu.user.an");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.UserCenterFragment", "me.ele.youcai.restaurant.bu.user.ba");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.LoginActivity", "me.ele.youcai.restaurant.bu.user.login.h");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.LoginFragment", "me.ele.youcai.restaurant.bu.user.login.x");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.i", "me.ele.youcai.restaurant.bu.user.login.p");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.ModifyLocationActivity", "me.ele.youcai.restaurant.bu.user.o");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.RegisterActivity", "me.ele.youcai.restaurant.bu.user.ad");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment", "me.ele.youcai.restaurant.bu.shopping.category.m");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.a", "me.ele.youcai.restaurant.bu.shopping.category.g");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListView", "me.ele.youcai.restaurant.bu.shopping.category.z");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.supplier.SupplierDetailActivity", "me.ele.youcai.restaurant.bu.shopping.supplier.w");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.supplier.FirstLevelCategoryViewWrapper", "me.ele.youcai.restaurant.bu.shopping.supplier.k");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.f", "me.ele.youcai.restaurant.bu.shopping.cart.k");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.ah", "me.ele.youcai.restaurant.bu.shopping.cart.an");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.RepurchaseView", "me.ele.youcai.restaurant.bu.shopping.cart.bq");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.av", "me.ele.youcai.restaurant.bu.shopping.cart.ba");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.CartSkuViewHolder", "me.ele.youcai.restaurant.bu.shopping.cart.au");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.CartFragment", "me.ele.youcai.restaurant.bu.shopping.cart.v");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.CartItemHeaderHolder", "me.ele.youcai.restaurant.bu.shopping.cart.ae");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.CartActivity", "me.ele.youcai.restaurant.bu.shopping.cart.e");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListFragment", "me.ele.youcai.restaurant.bu.shopping.vegetable.bg");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.bj", "me.ele.youcai.restaurant.bu.shopping.vegetable.bo");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuInfoFragment", "me.ele.youcai.restaurant.bu.shopping.vegetable.aq");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity", "me.ele.youcai.restaurant.bu.shopping.vegetable.w");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity", "me.ele.youcai.restaurant.bu.shopping.vegetable.ax");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.CartStateBarView", "me.ele.youcai.restaurant.bu.shopping.vegetable.f");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.ae", "me.ele.youcai.restaurant.bu.shopping.vegetable.aj");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.x", "me.ele.youcai.restaurant.bu.shopping.vegetable.ad");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.base.a", "me.ele.youcai.restaurant.bu.base.g");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.pay.PayActivity", "me.ele.youcai.restaurant.bu.pay.f");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.main.MainActivity", "me.ele.youcai.restaurant.bu.main.i");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.SearchResultFilterFragment", "me.ele.youcai.restaurant.bu.search.ar");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.j", "me.ele.youcai.restaurant.bu.search.o");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.ResultFilterFragment", "me.ele.youcai.restaurant.bu.search.ac");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.SearchSkuListResultActivity", "me.ele.youcai.restaurant.bu.search.aw");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.SearchResultActivity", "me.ele.youcai.restaurant.bu.search.al");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.FilterPanel", "me.ele.youcai.restaurant.bu.search.t");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.mustbuy.e", "me.ele.youcai.restaurant.bu.mustbuy.h");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.mustbuy.SelectedFragment", "me.ele.youcai.restaurant.bu.mustbuy.q");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.location.LocationFragment", "me.ele.youcai.restaurant.bu.location.f");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.special.FullCutShopListActivity", "me.ele.youcai.restaurant.bu.special.h");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.special.view.FullCutStateBarView", "me.ele.youcai.restaurant.bu.special.view.f");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.svc.ApplyAfterSalesActivity", "me.ele.youcai.restaurant.bu.order.svc.g");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.OrderDetailListView", "me.ele.youcai.restaurant.bu.order.booking.ah");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.MyTicketsActivity", "me.ele.youcai.restaurant.bu.order.booking.ac");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity", "me.ele.youcai.restaurant.bu.order.booking.m");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderActivity", "me.ele.youcai.restaurant.bu.order.booking.g");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderGatherView", "me.ele.youcai.restaurant.bu.order.manager.al");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderListItemViewHolder", "me.ele.youcai.restaurant.bu.order.manager.ar");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.u", "me.ele.youcai.restaurant.bu.order.manager.aa");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.SkuCommentActivity", "me.ele.youcai.restaurant.bu.order.manager.ay");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivity", "me.ele.youcai.restaurant.bu.order.manager.ag");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.LogisticsInfoActivity", "me.ele.youcai.restaurant.bu.order.manager.t");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.CancelOrderActivity", "me.ele.youcai.restaurant.bu.order.manager.e");

            valuesStrMap.put("me.ele.youcai.restaurant.plugin.YCBusiness", "me.ele.youcai.restaurant.plugin.g");

        }

        // These registry names are the lookup keys for map() and set(). They must match the names
        // used in initClassMapCache_0 and in the asset.
        valuesMap.put("ok_component_builders", values);


        values = new Values();
        {
        // Same key classes as "ok_component_builders", with different paired classes.
        values.type = Values.Type.CLZ_MAP;
        valuesStrMap = new HashMap<String, String>(87);
        values.map = valuesStrMap;
        

            valuesStrMap.put("me.ele.youcai.restaurant.component.i", "me.ele.youcai.restaurant.component.j");

            valuesStrMap.put("me.ele.youcai.restaurant.component.LauncherActivity", "me.ele.youcai.restaurant.component.c");

            valuesStrMap.put("me.ele.youcai.restaurant.e.a.a", "me.ele.youcai.restaurant.e.a.b");

            valuesStrMap.put("me.ele.youcai.restaurant.view.BaseSkuOperationView", "me.ele.youcai.restaurant.view.BaseSkuOperationView_DaggerComponent");

            valuesStrMap.put("me.ele.youcai.restaurant.utils.ak", "me.ele.youcai.restaurant.utils.al");

            valuesStrMap.put("me.ele.youcai.restaurant.utils.UILImageLoader", "me.ele.youcai.restaurant.utils.ae");

            valuesStrMap.put("me.ele.youcai.restaurant.base.BaseApplication", "me.ele.youcai.restaurant.base.i");

            valuesStrMap.put("me.ele.youcai.restaurant.base.a", "me.ele.youcai.restaurant.base.b");

            valuesStrMap.put("me.ele.youcai.restaurant.base.t", "me.ele.youcai.restaurant.base.u");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.holder.c", "me.ele.youcai.restaurant.bu.brand.holder.d");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.MainBrandsFragment", "me.ele.youcai.restaurant.bu.brand.k");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.detail.BrandDetailFragment", "me.ele.youcai.restaurant.bu.brand.detail.a");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.BrandCategoryFragment", "me.ele.youcai.restaurant.bu.brand.c");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.home.CouponSkuView", "me.ele.youcai.restaurant.bu.home.b");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.home.HomeChooseRestaurantActivity", "me.ele.youcai.restaurant.bu.home.q");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.home.HomeFragment", "me.ele.youcai.restaurant.bu.home.x");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.home.HomeCategoryFragment", "me.ele.youcai.restaurant.bu.home.l");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.ModifyPasswordActivity", "me.ele.youcai.restaurant.bu.user.p");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.NaposInvokeActivity", "me.ele.youcai.restaurant.bu.user.napos.z");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.ChooseNaposRestaurantActivity", "me.ele.youcai.restaurant.bu.user.napos.g");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity", "me.ele.youcai.restaurant.bu.user.napos.a");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.s", "me.ele.youcai.restaurant.bu.user.napos.t");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.NaposOauthActivity", "me.ele.youcai.restaurant.bu.user.napos.af");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.logoff.a.b", "me.ele.youcai.restaurant.bu.user.logoff.a.c");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.UserCenterFragment", "me.ele.youcai.restaurant.bu.user.av");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoActivity", "me.ele.youcai.restaurant.bu.user.u");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivity", "me.ele.youcai.restaurant.bu.user.feedback.b");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.restaurant.ModifyMobileActivity", "me.ele.youcai.restaurant.bu.user.restaurant.j");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.restaurant.RestaurantInfoFragment", "me.ele.youcai.restaurant.bu.user.restaurant.u");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.restaurant.AddRestaurantActivity", "me.ele.youcai.restaurant.bu.user.restaurant.a");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.restaurant.ModifyRestaurantInfoActivity", "me.ele.youcai.restaurant.bu.user.restaurant.o");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.ao", "me.ele.youcai.restaurant.bu.user.ap");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.RegisterActivity", "me.ele.youcai.restaurant.bu.user.z");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.LoginActivity", "me.ele.youcai.restaurant.bu.user.login.d");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.i", "me.ele.youcai.restaurant.bu.user.login.k");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.LoginFragment", "me.ele.youcai.restaurant.bu.user.login.r");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.SettingActivity", "me.ele.youcai.restaurant.bu.user.aj");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.ModifyLocationActivity", "me.ele.youcai.restaurant.bu.user.k");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.SetPasswordFragment", "me.ele.youcai.restaurant.bu.user.ae");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListView", "me.ele.youcai.restaurant.bu.shopping.category.v");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment", "me.ele.youcai.restaurant.bu.shopping.category.h");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.a", "me.ele.youcai.restaurant.bu.shopping.category.b");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.supplier.FirstLevelCategoryViewWrapper", "me.ele.youcai.restaurant.bu.shopping.supplier.g");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.supplier.SupplierDetailActivity", "me.ele.youcai.restaurant.bu.shopping.supplier.r");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.CartFragment", "me.ele.youcai.restaurant.bu.shopping.cart.p");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.CartSkuViewHolder", "me.ele.youcai.restaurant.bu.shopping.cart.aq");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.av", "me.ele.youcai.restaurant.bu.shopping.cart.aw");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.CartActivity", "me.ele.youcai.restaurant.bu.shopping.cart.a");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.RepurchaseView", "me.ele.youcai.restaurant.bu.shopping.cart.bm");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.ah", "me.ele.youcai.restaurant.bu.shopping.cart.ai");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.CartItemHeaderHolder", "me.ele.youcai.restaurant.bu.shopping.cart.aa");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.cart.f", "me.ele.youcai.restaurant.bu.shopping.cart.g");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity", "me.ele.youcai.restaurant.bu.shopping.vegetable.r");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.x", "me.ele.youcai.restaurant.bu.shopping.vegetable.y");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuInfoFragment", "me.ele.youcai.restaurant.bu.shopping.vegetable.al");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.ae", "me.ele.youcai.restaurant.bu.shopping.vegetable.af");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListFragment", "me.ele.youcai.restaurant.bu.shopping.vegetable.az");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.CartStateBarView", "me.ele.youcai.restaurant.bu.shopping.vegetable.b");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity", "me.ele.youcai.restaurant.bu.shopping.vegetable.ar");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.bj", "me.ele.youcai.restaurant.bu.shopping.vegetable.bk");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.base.a", "me.ele.youcai.restaurant.bu.base.c");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.pay.PayActivity", "me.ele.youcai.restaurant.bu.pay.b");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.main.MainActivity", "me.ele.youcai.restaurant.bu.main.b");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.SearchResultFilterFragment", "me.ele.youcai.restaurant.bu.search.an");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.ResultFilterFragment", "me.ele.youcai.restaurant.bu.search.y");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.SearchResultActivity", "me.ele.youcai.restaurant.bu.search.ag");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.j", "me.ele.youcai.restaurant.bu.search.k");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.FilterPanel", "me.ele.youcai.restaurant.bu.search.p");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.search.SearchSkuListResultActivity", "me.ele.youcai.restaurant.bu.search.as");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.mustbuy.e", "me.ele.youcai.restaurant.bu.mustbuy.f");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.mustbuy.SelectedFragment", "me.ele.youcai.restaurant.bu.mustbuy.k");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.location.LocationFragment", "me.ele.youcai.restaurant.bu.location.b");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.special.view.FullCutStateBarView", "me.ele.youcai.restaurant.bu.special.view.b");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.special.FullCutShopListActivity", "me.ele.youcai.restaurant.bu.special.c");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.svc.ApplyAfterSalesActivity", "me.ele.youcai.restaurant.bu.order.svc.c");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.OrderDetailListView", "me.ele.youcai.restaurant.bu.order.booking.ad");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity", "me.ele.youcai.restaurant.bu.order.booking.i");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderActivity", "me.ele.youcai.restaurant.bu.order.booking.b");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.MyTicketsActivity", "me.ele.youcai.restaurant.bu.order.booking.y");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.CancelOrderActivity", "me.ele.youcai.restaurant.bu.order.manager.a");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.u", "me.ele.youcai.restaurant.bu.order.manager.v");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderGatherView", "me.ele.youcai.restaurant.bu.order.manager.ah");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.SkuCommentActivity", "me.ele.youcai.restaurant.bu.order.manager.au");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivity", "me.ele.youcai.restaurant.bu.order.manager.ac");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.LogisticsInfoActivity", "me.ele.youcai.restaurant.bu.order.manager.p");

            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderListItemViewHolder", "me.ele.youcai.restaurant.bu.order.manager.an");

            valuesStrMap.put("me.ele.youcai.restaurant.plugin.YCBusiness", "me.ele.youcai.restaurant.plugin.b");

        }

        valuesMap.put("ok_components", values);


        values = new Values();
        {
        values.type = Values.Type.STR_MAP;
        valuesStrMap = new HashMap<String, String>(1);
        values.map = valuesStrMap;
        

            // Single-entry registry. The key stays a string because the type is STR_MAP.
            valuesStrMap.put("AppChannel", "me.ele.youcai.restaurant.utils.b");

        }

        valuesMap.put("hawk", values);

    }

    /**
     * Created at class load so map() can query it before initCache() has ever run. On the asset
     * path it fills one registry at a time, on each registry's first lookup.
     */
    private static Map<String, Map<Object, Class>> classMapCache = new HashMap<String, Map<Object, Class>>();

    /**
     * Builds the cache that map() consults before valuesMap. STR_MAP registries get string keys
     * and CLZ_MAP registries get Class keys, matching what map() would build from valuesMap. Only
     * initCache() calls this, under the class lock.
     */
    private static void initClassMapCache_0() {
        // A fresh map replaces any entries map() had cached from the asset.
        classMapCache = new HashMap<String, Map<Object, Class>>(5);

        ClassMap classMap;


        classMap = new ClassMap();
        {

            classMap.putClassName("youcai://external", "me.ele.youcai.restaurant.f.a");

            classMap.putClassName("youcai://main/web", "me.ele.youcai.restaurant.component.YcWebActivity");

            classMap.putClassName("youcai://main/brandhouse", "me.ele.youcai.restaurant.bu.brand.BrandsActivity");

            classMap.putClassName("youcai://main/category", "me.ele.youcai.restaurant.bu.home.HomeCategoryActivity");

            classMap.putClassName("youcai://main/chooseRestaurant", "me.ele.youcai.restaurant.bu.home.HomeChooseRestaurantActivity");

            classMap.putClassName("youcai://main/mycollection", "me.ele.youcai.restaurant.bu.user.favourite.MyFavouriteActivity");

            classMap.putClassName("youcai://main/bindnapos", "me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity");

            classMap.putClassName("youcai://main/setting", "me.ele.youcai.restaurant.bu.user.SettingActivity");

            classMap.putClassName("youcai://main/newmodifyresturantinfo", "me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoActivity");

            classMap.putClassName("youcai://main/feedback", "me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivity");

            classMap.putClassName("youcai://main/notificationlist", "me.ele.youcai.restaurant.bu.user.notification.NotificationActivity");

            classMap.putClassName("youcai://main/supplierlist", "me.ele.youcai.restaurant.bu.shopping.supplier.SupplierListActivity");

            classMap.putClassName("youcai://main/singlepage", "me.ele.youcai.restaurant.bu.shopping.supplier.ChoiceStoreActivity");

            classMap.putClassName("youcai://main/cart", "me.ele.youcai.restaurant.bu.shopping.cart.CartActivity");

            classMap.putClassName("youcai://main/productdetail", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity");

            classMap.putClassName("youcai://main/vegetablelist", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity");

            classMap.putClassName("youcai://main/main", "me.ele.youcai.restaurant.bu.main.MainActivity");

            classMap.putClassName("youcai://main/searchresult", "me.ele.youcai.restaurant.bu.search.SearchResultActivity");

            classMap.putClassName("youcai://main/search", "me.ele.youcai.restaurant.bu.search.SearchActivity");

            classMap.putClassName("youcai://main/historybuy", "me.ele.youcai.restaurant.bu.search.BuyHistoryActivity");

            classMap.putClassName("youcai://main/restaurantmustbuy", "me.ele.youcai.restaurant.bu.mustbuy.MustBuyActivity");

            classMap.putClassName("youcai://main/couponcenter", "me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity");

            classMap.putClassName("youcai://main/mycoupon", "me.ele.youcai.restaurant.bu.order.booking.MyTicketsActivity");

            classMap.putClassName("youcai://main/orderlist", "me.ele.youcai.restaurant.bu.order.manager.OrderActivity");

            classMap.putClassName("youcai://main/orderinfo", "me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivity");

        }

        // String keys, mirroring the "router" STR_MAP table in initValuesMap_0.
        classMapCache.put("router", classMap);



        classMap = new ClassMap();
        {

            classMap.putClassName("info", "me.ele.youcai.restaurant.component.YcWebActivity$LoginInfo");

            classMap.putClassName("router_support", "me.ele.youcai.restaurant.model.RouterSupport");

        }

        classMapCache.put("route_model", classMap);



        classMap = new ClassMap();
        {

            // A class literal loads the key class when this line runs but, unlike Class.forName in
            // map(), does not run its static initializer. Every class named here must be present
            // at compile time.
            classMap.putClassName(me.ele.youcai.restaurant.component.i.class, "me.ele.youcai.restaurant.component.o");

            classMap.putClassName(me.ele.youcai.restaurant.component.LauncherActivity.class, "me.ele.youcai.restaurant.component.h");

            classMap.putClassName(me.ele.youcai.restaurant.e.a.a.class, "me.ele.youcai.restaurant.e.a.f");

            classMap.putClassName(me.ele.youcai.restaurant.view.BaseSkuOperationView.class, "me.ele.youcai.restaurant.view.BaseSkuOperationView_OKComponentBuilder");

            classMap.putClassName(me.ele.youcai.restaurant.utils.ak.class, "me.ele.youcai.restaurant.utils.ap");

            classMap.putClassName(me.ele.youcai.restaurant.utils.UILImageLoader.class, "me.ele.youcai.restaurant.utils.aj");

            classMap.putClassName(me.ele.youcai.restaurant.base.t.class, "me.ele.youcai.restaurant.base.y");

            classMap.putClassName(me.ele.youcai.restaurant.base.BaseApplication.class, "me.ele.youcai.restaurant.base.n");

            classMap.putClassName(me.ele.youcai.restaurant.base.a.class, "me.ele.youcai.restaurant.base.g");

            classMap.putClassName(me.ele.youcai.restaurant.bu.brand.BrandCategoryFragment.class, "me.ele.youcai.restaurant.bu.brand.g");

            classMap.putClassName(me.ele.youcai.restaurant.bu.brand.MainBrandsFragment.class, "me.ele.youcai.restaurant.bu.brand.o");

            classMap.putClassName(me.ele.youcai.restaurant.bu.brand.holder.c.class, "me.ele.youcai.restaurant.bu.brand.holder.h");

            classMap.putClassName(me.ele.youcai.restaurant.bu.brand.detail.BrandDetailFragment.class, "me.ele.youcai.restaurant.bu.brand.detail.f");

            classMap.putClassName(me.ele.youcai.restaurant.business.home.HomeFragment.class, "me.ele.youcai.restaurant.bu.home.ad");

            classMap.putClassName(me.ele.youcai.restaurant.business.home.HomeCategoryFragment.class, "me.ele.youcai.restaurant.bu.home.p");

            classMap.putClassName(me.ele.youcai.restaurant.business.home.HomeChooseRestaurantActivity.class, "me.ele.youcai.restaurant.bu.home.u");

            classMap.putClassName(me.ele.youcai.restaurant.business.home.CouponSkuView.class, "me.ele.youcai.restaurant.bu.home.f");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.ao.class, "me.ele.youcai.restaurant.bu.user.au");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity.class, "me.ele.youcai.restaurant.bu.user.napos.e");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.napos.NaposInvokeActivity.class, "me.ele.youcai.restaurant.bu.user.napos.ae");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.napos.NaposOauthActivity.class, "me.ele.youcai.restaurant.bu.user.napos.aj");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.napos.s.class, "me.ele.youcai.restaurant.bu.user.napos.y");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.napos.ChooseNaposRestaurantActivity.class, "me.ele.youcai.restaurant.bu.user.napos.k");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.ModifyPasswordActivity.class, "me.ele.youcai.restaurant.bu.user.t");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoActivity.class, "me.ele.youcai.restaurant.bu.user.y");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.logoff.a.b.class, "me.ele.youcai.restaurant.bu.user.logoff.a.g");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivity.class, "me.ele.youcai.restaurant.bu.user.feedback.f");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.SetPasswordFragment.class, "me.ele.youcai.restaurant.bu.user.ai");

            classMap.putClassName(me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivity.class, "me.ele.youcai.restaurant.bu.user.restaurant.s");

            classMap.putClassName(me.ele.youcai.restaurant.business.user.restaurant.ModifyMobileActivity.class, "me.ele.youcai.restaurant.bu.user.restaurant.n");

            classMap.putClassName(me.ele.youcai.restaurant.business.user.restaurant.RestaurantInfoFragment.class, "me.ele.youcai.restaurant.bu.user.restaurant.y");

            classMap.putClassName(me.ele.youcai.restaurant.business.user.restaurant.AddRestaurantActivity.class, "me.ele.youcai.restaurant.bu.user.restaurant.e");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.SettingActivity.class, "me.ele.youcai.restaurant.bu.user.an");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.UserCenterFragment.class, "me.ele.youcai.restaurant.bu.user.ba");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.login.LoginActivity.class, "me.ele.youcai.restaurant.bu.user.login.h");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.login.LoginFragment.class, "me.ele.youcai.restaurant.bu.user.login.x");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.login.i.class, "me.ele.youcai.restaurant.bu.user.login.p");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.ModifyLocationActivity.class, "me.ele.youcai.restaurant.bu.user.o");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.RegisterActivity.class, "me.ele.youcai.restaurant.bu.user.ad");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment.class, "me.ele.youcai.restaurant.bu.shopping.category.m");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.category.a.class, "me.ele.youcai.restaurant.bu.shopping.category.g");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListView.class, "me.ele.youcai.restaurant.bu.shopping.category.z");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.supplier.SupplierDetailActivity.class, "me.ele.youcai.restaurant.bu.shopping.supplier.w");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.supplier.FirstLevelCategoryViewWrapper.class, "me.ele.youcai.restaurant.bu.shopping.supplier.k");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.cart.f.class, "me.ele.youcai.restaurant.bu.shopping.cart.k");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.cart.ah.class, "me.ele.youcai.restaurant.bu.shopping.cart.an");

            classMap.putClassName(me.ele.youcai.restaurant.business.shopping.cart.RepurchaseView.class, "me.ele.youcai.restaurant.bu.shopping.cart.bq");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.cart.av.class, "me.ele.youcai.restaurant.bu.shopping.cart.ba");

            classMap.putClassName(me.ele.youcai.restaurant.business.shopping.cart.CartSkuViewHolder.class, "me.ele.youcai.restaurant.bu.shopping.cart.au");

            classMap.putClassName(me.ele.youcai.restaurant.business.shopping.cart.CartFragment.class, "me.ele.youcai.restaurant.bu.shopping.cart.v");

            classMap.putClassName(me.ele.youcai.restaurant.business.shopping.cart.CartItemHeaderHolder.class, "me.ele.youcai.restaurant.bu.shopping.cart.ae");

            classMap.putClassName(me.ele.youcai.restaurant.business.shopping.cart.CartActivity.class, "me.ele.youcai.restaurant.bu.shopping.cart.e");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListFragment.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.bg");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.bj.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.bo");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.SkuInfoFragment.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.aq");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.w");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.ax");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.CartStateBarView.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.f");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.ae.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.aj");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.x.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.ad");

            classMap.putClassName(me.ele.youcai.restaurant.bu.base.a.class, "me.ele.youcai.restaurant.bu.base.g");

            classMap.putClassName(me.ele.youcai.restaurant.bu.pay.PayActivity.class, "me.ele.youcai.restaurant.bu.pay.f");

            classMap.putClassName(me.ele.youcai.restaurant.business.main.MainActivity.class, "me.ele.youcai.restaurant.bu.main.i");

            classMap.putClassName(me.ele.youcai.restaurant.business.search.SearchResultFilterFragment.class, "me.ele.youcai.restaurant.bu.search.ar");

            classMap.putClassName(me.ele.youcai.restaurant.bu.search.j.class, "me.ele.youcai.restaurant.bu.search.o");

            classMap.putClassName(me.ele.youcai.restaurant.business.search.ResultFilterFragment.class, "me.ele.youcai.restaurant.bu.search.ac");

            classMap.putClassName(me.ele.youcai.restaurant.business.search.SearchSkuListResultActivity.class, "me.ele.youcai.restaurant.bu.search.aw");

            classMap.putClassName(me.ele.youcai.restaurant.business.search.SearchResultActivity.class, "me.ele.youcai.restaurant.bu.search.al");

            classMap.putClassName(me.ele.youcai.restaurant.business.search.FilterPanel.class, "me.ele.youcai.restaurant.bu.search.t");

            classMap.putClassName(me.ele.youcai.restaurant.bu.mustbuy.e.class, "me.ele.youcai.restaurant.bu.mustbuy.h");

            classMap.putClassName(me.ele.youcai.restaurant.business.mustbuy.SelectedFragment.class, "me.ele.youcai.restaurant.bu.mustbuy.q");

            classMap.putClassName(me.ele.youcai.restaurant.bu.location.LocationFragment.class, "me.ele.youcai.restaurant.bu.location.f");

            classMap.putClassName(me.ele.youcai.restaurant.bu.special.FullCutShopListActivity.class, "me.ele.youcai.restaurant.bu.special.h");

            classMap.putClassName(me.ele.youcai.restaurant.bu.special.view.FullCutStateBarView.class, "me.ele.youcai.restaurant.bu.special.view.f");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.svc.ApplyAfterSalesActivity.class, "me.ele.youcai.restaurant.bu.order.svc.g");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.booking.OrderDetailListView.class, "me.ele.youcai.restaurant.bu.order.booking.ah");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.booking.MyTicketsActivity.class, "me.ele.youcai.restaurant.bu.order.booking.ac");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity.class, "me.ele.youcai.restaurant.bu.order.booking.m");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderActivity.class, "me.ele.youcai.restaurant.bu.order.booking.g");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.OrderGatherView.class, "me.ele.youcai.restaurant.bu.order.manager.al");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.OrderListItemViewHolder.class, "me.ele.youcai.restaurant.bu.order.manager.ar");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.u.class, "me.ele.youcai.restaurant.bu.order.manager.aa");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.SkuCommentActivity.class, "me.ele.youcai.restaurant.bu.order.manager.ay");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivity.class, "me.ele.youcai.restaurant.bu.order.manager.ag");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.LogisticsInfoActivity.class, "me.ele.youcai.restaurant.bu.order.manager.t");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.CancelOrderActivity.class, "me.ele.youcai.restaurant.bu.order.manager.e");

            classMap.putClassName(me.ele.youcai.restaurant.plugin.YCBusiness.class, "me.ele.youcai.restaurant.plugin.g");

        }

        // The registry name must equal the one in initValuesMap_0. A registry left out of this
        // cache falls back to valuesMap in map(), which loads its classes with Class.forName
        // instead.
        classMapCache.put("ok_component_builders", classMap);



        classMap = new ClassMap();
        {

            classMap.putClassName(me.ele.youcai.restaurant.component.i.class, "me.ele.youcai.restaurant.component.j");

            classMap.putClassName(me.ele.youcai.restaurant.component.LauncherActivity.class, "me.ele.youcai.restaurant.component.c");

            classMap.putClassName(me.ele.youcai.restaurant.e.a.a.class, "me.ele.youcai.restaurant.e.a.b");

            classMap.putClassName(me.ele.youcai.restaurant.view.BaseSkuOperationView.class, "me.ele.youcai.restaurant.view.BaseSkuOperationView_DaggerComponent");

            classMap.putClassName(me.ele.youcai.restaurant.utils.ak.class, "me.ele.youcai.restaurant.utils.al");

            classMap.putClassName(me.ele.youcai.restaurant.utils.UILImageLoader.class, "me.ele.youcai.restaurant.utils.ae");

            classMap.putClassName(me.ele.youcai.restaurant.base.BaseApplication.class, "me.ele.youcai.restaurant.base.i");

            classMap.putClassName(me.ele.youcai.restaurant.base.a.class, "me.ele.youcai.restaurant.base.b");

            classMap.putClassName(me.ele.youcai.restaurant.base.t.class, "me.ele.youcai.restaurant.base.u");

            classMap.putClassName(me.ele.youcai.restaurant.bu.brand.holder.c.class, "me.ele.youcai.restaurant.bu.brand.holder.d");

            classMap.putClassName(me.ele.youcai.restaurant.bu.brand.MainBrandsFragment.class, "me.ele.youcai.restaurant.bu.brand.k");

            classMap.putClassName(me.ele.youcai.restaurant.bu.brand.detail.BrandDetailFragment.class, "me.ele.youcai.restaurant.bu.brand.detail.a");

            classMap.putClassName(me.ele.youcai.restaurant.bu.brand.BrandCategoryFragment.class, "me.ele.youcai.restaurant.bu.brand.c");

            classMap.putClassName(me.ele.youcai.restaurant.business.home.CouponSkuView.class, "me.ele.youcai.restaurant.bu.home.b");

            classMap.putClassName(me.ele.youcai.restaurant.business.home.HomeChooseRestaurantActivity.class, "me.ele.youcai.restaurant.bu.home.q");

            classMap.putClassName(me.ele.youcai.restaurant.business.home.HomeFragment.class, "me.ele.youcai.restaurant.bu.home.x");

            classMap.putClassName(me.ele.youcai.restaurant.business.home.HomeCategoryFragment.class, "me.ele.youcai.restaurant.bu.home.l");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.ModifyPasswordActivity.class, "me.ele.youcai.restaurant.bu.user.p");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.napos.NaposInvokeActivity.class, "me.ele.youcai.restaurant.bu.user.napos.z");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.napos.ChooseNaposRestaurantActivity.class, "me.ele.youcai.restaurant.bu.user.napos.g");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity.class, "me.ele.youcai.restaurant.bu.user.napos.a");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.napos.s.class, "me.ele.youcai.restaurant.bu.user.napos.t");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.napos.NaposOauthActivity.class, "me.ele.youcai.restaurant.bu.user.napos.af");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.logoff.a.b.class, "me.ele.youcai.restaurant.bu.user.logoff.a.c");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.UserCenterFragment.class, "me.ele.youcai.restaurant.bu.user.av");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoActivity.class, "me.ele.youcai.restaurant.bu.user.u");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivity.class, "me.ele.youcai.restaurant.bu.user.feedback.b");

            classMap.putClassName(me.ele.youcai.restaurant.business.user.restaurant.ModifyMobileActivity.class, "me.ele.youcai.restaurant.bu.user.restaurant.j");

            classMap.putClassName(me.ele.youcai.restaurant.business.user.restaurant.RestaurantInfoFragment.class, "me.ele.youcai.restaurant.bu.user.restaurant.u");

            classMap.putClassName(me.ele.youcai.restaurant.business.user.restaurant.AddRestaurantActivity.class, "me.ele.youcai.restaurant.bu.user.restaurant.a");

            classMap.putClassName(me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivity.class, "me.ele.youcai.restaurant.bu.user.restaurant.o");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.ao.class, "me.ele.youcai.restaurant.bu.user.ap");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.RegisterActivity.class, "me.ele.youcai.restaurant.bu.user.z");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.login.LoginActivity.class, "me.ele.youcai.restaurant.bu.user.login.d");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.login.i.class, "me.ele.youcai.restaurant.bu.user.login.k");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.login.LoginFragment.class, "me.ele.youcai.restaurant.bu.user.login.r");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.SettingActivity.class, "me.ele.youcai.restaurant.bu.user.aj");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.ModifyLocationActivity.class, "me.ele.youcai.restaurant.bu.user.k");

            classMap.putClassName(me.ele.youcai.restaurant.bu.user.SetPasswordFragment.class, "me.ele.youcai.restaurant.bu.user.ae");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListView.class, "me.ele.youcai.restaurant.bu.shopping.category.v");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment.class, "me.ele.youcai.restaurant.bu.shopping.category.h");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.category.a.class, "me.ele.youcai.restaurant.bu.shopping.category.b");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.supplier.FirstLevelCategoryViewWrapper.class, "me.ele.youcai.restaurant.bu.shopping.supplier.g");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.supplier.SupplierDetailActivity.class, "me.ele.youcai.restaurant.bu.shopping.supplier.r");

            classMap.putClassName(me.ele.youcai.restaurant.business.shopping.cart.CartFragment.class, "me.ele.youcai.restaurant.bu.shopping.cart.p");

            classMap.putClassName(me.ele.youcai.restaurant.business.shopping.cart.CartSkuViewHolder.class, "me.ele.youcai.restaurant.bu.shopping.cart.aq");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.cart.av.class, "me.ele.youcai.restaurant.bu.shopping.cart.aw");

            classMap.putClassName(me.ele.youcai.restaurant.business.shopping.cart.CartActivity.class, "me.ele.youcai.restaurant.bu.shopping.cart.a");

            classMap.putClassName(me.ele.youcai.restaurant.business.shopping.cart.RepurchaseView.class, "me.ele.youcai.restaurant.bu.shopping.cart.bm");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.cart.ah.class, "me.ele.youcai.restaurant.bu.shopping.cart.ai");

            classMap.putClassName(me.ele.youcai.restaurant.business.shopping.cart.CartItemHeaderHolder.class, "me.ele.youcai.restaurant.bu.shopping.cart.aa");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.cart.f.class, "me.ele.youcai.restaurant.bu.shopping.cart.g");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.r");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.x.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.y");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.SkuInfoFragment.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.al");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.ae.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.af");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListFragment.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.az");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.CartStateBarView.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.b");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.ar");

            classMap.putClassName(me.ele.youcai.restaurant.bu.shopping.vegetable.bj.class, "me.ele.youcai.restaurant.bu.shopping.vegetable.bk");

            classMap.putClassName(me.ele.youcai.restaurant.bu.base.a.class, "me.ele.youcai.restaurant.bu.base.c");

            classMap.putClassName(me.ele.youcai.restaurant.bu.pay.PayActivity.class, "me.ele.youcai.restaurant.bu.pay.b");

            classMap.putClassName(me.ele.youcai.restaurant.business.main.MainActivity.class, "me.ele.youcai.restaurant.bu.main.b");

            classMap.putClassName(me.ele.youcai.restaurant.business.search.SearchResultFilterFragment.class, "me.ele.youcai.restaurant.bu.search.an");

            classMap.putClassName(me.ele.youcai.restaurant.business.search.ResultFilterFragment.class, "me.ele.youcai.restaurant.bu.search.y");

            classMap.putClassName(me.ele.youcai.restaurant.business.search.SearchResultActivity.class, "me.ele.youcai.restaurant.bu.search.ag");

            classMap.putClassName(me.ele.youcai.restaurant.bu.search.j.class, "me.ele.youcai.restaurant.bu.search.k");

            classMap.putClassName(me.ele.youcai.restaurant.business.search.FilterPanel.class, "me.ele.youcai.restaurant.bu.search.p");

            classMap.putClassName(me.ele.youcai.restaurant.business.search.SearchSkuListResultActivity.class, "me.ele.youcai.restaurant.bu.search.as");

            classMap.putClassName(me.ele.youcai.restaurant.bu.mustbuy.e.class, "me.ele.youcai.restaurant.bu.mustbuy.f");

            classMap.putClassName(me.ele.youcai.restaurant.business.mustbuy.SelectedFragment.class, "me.ele.youcai.restaurant.bu.mustbuy.k");

            classMap.putClassName(me.ele.youcai.restaurant.bu.location.LocationFragment.class, "me.ele.youcai.restaurant.bu.location.b");

            classMap.putClassName(me.ele.youcai.restaurant.bu.special.view.FullCutStateBarView.class, "me.ele.youcai.restaurant.bu.special.view.b");

            classMap.putClassName(me.ele.youcai.restaurant.bu.special.FullCutShopListActivity.class, "me.ele.youcai.restaurant.bu.special.c");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.svc.ApplyAfterSalesActivity.class, "me.ele.youcai.restaurant.bu.order.svc.c");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.booking.OrderDetailListView.class, "me.ele.youcai.restaurant.bu.order.booking.ad");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity.class, "me.ele.youcai.restaurant.bu.order.booking.i");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderActivity.class, "me.ele.youcai.restaurant.bu.order.booking.b");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.booking.MyTicketsActivity.class, "me.ele.youcai.restaurant.bu.order.booking.y");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.CancelOrderActivity.class, "me.ele.youcai.restaurant.bu.order.manager.a");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.u.class, "me.ele.youcai.restaurant.bu.order.manager.v");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.OrderGatherView.class, "me.ele.youcai.restaurant.bu.order.manager.ah");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.SkuCommentActivity.class, "me.ele.youcai.restaurant.bu.order.manager.au");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivity.class, "me.ele.youcai.restaurant.bu.order.manager.ac");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.LogisticsInfoActivity.class, "me.ele.youcai.restaurant.bu.order.manager.p");

            classMap.putClassName(me.ele.youcai.restaurant.bu.order.manager.OrderListItemViewHolder.class, "me.ele.youcai.restaurant.bu.order.manager.an");

            classMap.putClassName(me.ele.youcai.restaurant.plugin.YCBusiness.class, "me.ele.youcai.restaurant.plugin.b");

        }

        classMapCache.put("ok_components", classMap);



        classMap = new ClassMap();
        {

            classMap.putClassName("AppChannel", "me.ele.youcai.restaurant.utils.b");

        }

        classMapCache.put("hawk", classMap);

    }

    /**
     * 未降级且尚未初始化时使用生成的缓存，否则从 json 文件解析。
     */
    public synchronized static Map<Object, Class> map(String key) {
        // Every call checks the flags again. Once init is true, or once valuesMap holds data from
        // either source, initValuesMap() returns at once. From then on only classMapCache and
        // valuesMap decide the result.
        if (downgrade.get() || init.get()) {
            initValuesMap();
        }
        else {
            initCache();
            // init is set even when initCache() caught an exception, so a failed build is not
            // retried here. Later calls go through initValuesMap(), which loads the asset only if
            // valuesMap is still null.
            init.set(true);
        }
        if (null == valuesMap) {
            // Immutable raw empty map, returned without caching. The next call attempts the load
            // again.
            return Collections.EMPTY_MAP;
        }

        // A cached table takes priority over valuesMap. After initCache() has run, callers see the
        // entries from initClassMapCache_0. Entries in initValuesMap_0 are used only for
        // registries missing from that cache.
        Map<Object, Class> cls = classMapCache.get(key);
        if (null != cls) {
            // Every caller asking for this key receives the same instance. A change made through
            // one result is visible to all later callers.
            return cls;
        }

        // A key absent from valuesMap leaves values null, and the next line throws
        // NullPointerException. Callers must pass a registered name. In the built-in tables these
        // are "router", "route_model", "ok_component_builders", "ok_components" and "hawk".
        Values values = valuesMap.get(key);
        Map<String, String> mp = values.getMap();

        // ClassMap is stored in classMapCache as a Map<Object, Class>. Its keys are strings or
        // Class objects depending on the registry type.
        ClassMap classMap = new ClassMap();

        // Entry order does not matter; each key is handled on its own, and a failure skips only
        // that key.
        for (String k : mp.keySet()) {
            String n = mp.get(k);
            Class t;
            // Any type other than STR_MAP takes the reflection branch, including a null type from
            // a JSON entry that omits it. Keys of such registries must be fully qualified binary
            // class names.
            if (values.type == Values.Type.STR_MAP) {
                classMap.putClassName(k, n);
            }
            else {
                try {
                    // The one-argument forName loads through this class's loader and runs the
                    // class's static initializer. Only ClassNotFoundException is caught below. An
                    // Error raised while loading or initializing the class propagates out of
                    // map().
                    t = Class.forName(k);
                    classMap.putClassName(t, n);
                } catch (ClassNotFoundException e) {
                    // A class that fails to load is logged and left out. The shortened map is
                    // still cached below, so that class is not looked up again on later calls.
                    e.printStackTrace();
                }
            }
        }

        // Caching here means each registry is reflected over once. A later initCache() call
        // replaces the whole cache, including this entry.
        classMapCache.put(key, classMap);
        return classMap;
    }

    public synchronized static Set<Class> set(String key) {
        // Unlike map(), this ignores downgrade and init and never reads classMapCache. It uses
        // whichever valuesMap is in place, built-in or parsed from the asset, and rebuilds the set
        // on every call.
        initValuesMap();

        if (null == valuesMap) {
            // Immutable empty set; adding to it throws UnsupportedOperationException.
            return Collections.EMPTY_SET;
        }

        // An unregistered key throws NullPointerException here, as in map().
        Set<String> strings = valuesMap.get(key).getSet();

        // A new set for each call, owned by the caller. Names that fail to load are logged and
        // skipped, so the result can be smaller than the stored list.
        Set<Class> classSet = new HashSet<Class>();
        Class t;

        for (String s : strings) {
            try {
                // Static initializers run only the first time each class is loaded; later calls
                // repeat just the lookup, since this result is not cached.
                t = Class.forName(s);
                classSet.add(t);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Returns an empty set, never null, when the stored list is empty or no name loads.
        return classSet;
    }

    private static void initValuesMap() {
        // This method is private and is reached only from map() and set(), which both hold the
        // class lock. The null check and the assignment below therefore cannot interleave between
        // threads.
        if (null == valuesMap) {

            // No Application type is imported, so this resolves to a class in this package, and
            // the call is static.
            Context context = Application.getApplicationContext();
            // Without a context nothing is loaded and valuesMap stays null. map() and set() then
            // return empty collections, and the next call retries.
            if (null == context) {
                return;
            }
            AssetManager assets = context.getResources().getAssets();

            // Stays empty if the asset cannot be opened. Gson returns null for an empty document,
            // so valuesMap is left null and the next call tries again.
            String json = "";
            String appendStr;

            try {
                // Decodes with the platform default charset, which on Android is UTF-8, so the
                // asset must be saved in that encoding.
                InputStreamReader isr = new InputStreamReader(assets.open(JSON_FILE_NAME));
                BufferedReader bufr = new BufferedReader(isr);
                while (true) {
                    // readLine drops line terminators, and the lines are joined with nothing
                    // between them. Valid JSON needs no line breaks between tokens, so the joined
                    // text still parses.
                    appendStr = bufr.readLine();
                    if (null == appendStr) {
                        break;
                    }
                    json += appendStr;
                }
            } catch (IOException e) {
                // A failure part-way through keeps the lines read so far, and that fragment is
                // still handed to Gson below.
                e.printStackTrace();
            }

            // The anonymous TypeToken subclass keeps the generic type Map<String, Values> at run
            // time. That is how Gson knows to build Values objects rather than plain nested maps.
            Type type = new TypeToken<Map<String, Values>>() {}.getType();
            // Gson fills each Values from the asset's fields, so the asset must follow that
            // class's layout. The outer object maps registry names to those entries.
            valuesMap = new Gson().fromJson(json, type);
        }
    }


}
