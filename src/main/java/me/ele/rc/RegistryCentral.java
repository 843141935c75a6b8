/*
 * Serves named registries that pair string or class keys with class names, from one of two
 * sources: tables written out in initValuesMap_0, or a JSON asset parsed with Gson. Two static
 * maps hold the shared state. valuesMap keeps each registry's raw names, and classMapCache keeps
 * the same registry with its keys resolved into a ClassMap. map() uses the downgrade and init
 * flags to pick the source, then resolves a registry once and caches it. set() reads the same
 * valuesMap but resolves its names again on every call. The public entry points map(), set() and
 * initCache() are synchronized on the class, so they never run at the same time.
 */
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

import me.ele.foundation.Application;

public final class RegistryCentral {

    /**
     * Asset opened by initValuesMap through the application's AssetManager, at the root of the
     * assets folder. Its top-level JSON object must map each registry name to a Values object,
     * because that is the type handed to Gson.
     */
    private static final String JSON_FILE_NAME = "registry_central.json";


    /**
     * No instances are made: every member is static, and all state lives in the class-level
     * fields.
     */
    private RegistryCentral() {

    }

    /**
     * Maps each registry name to its raw Values, which hold a type and a string table. It stays
     * null until a loader runs, and map() and set() return empty collections while it is null.
     * initValuesMap fills it only when it is null, while initCache replaces it on every call, so
     * the built-in tables can overwrite an asset that was already loaded.
     */
    private static Map<String, Values> valuesMap;
    /**
     * True by default, which keeps map() reading the JSON asset. Other code can set it to false
     * before the first map() call to use the built-in tables. map() reads it on each call, but
     * once init is true its value no longer changes anything.
     */
    public static AtomicBoolean downgrade = new AtomicBoolean(true);
    /**
     * Set to true by map() right after its first initCache call, so map() builds the built-in
     * tables at most once. Calling initCache directly does not touch this flag.
     */
    private static AtomicBoolean init = new AtomicBoolean(false);


    /**
     * Builds both caches from the built-in tables. Every call rebuilds them and drops the previous
     * valuesMap and classMapCache, including ones loaded from the asset. Any exception is printed
     * and swallowed, so a failure partway leaves whatever had been built up to that point.
     */
    public static synchronized void initCache() {
        try {
            // Must run first, because initClassMapCache_0 iterates valuesMap. In the other order
            // it would resolve nothing, or resolve a stale asset copy.
            initValuesMap_0();
            initClassMapCache_0();
        } catch (Exception e) {
            // The caller gets no sign that building failed; map() sets init afterwards anyway, so
            // it will not retry.
            e.printStackTrace();
        }
    }


    /**
     * Fills valuesMap with six Values, each built the same way: a new Values, its type, an empty
     * HashMap attached to it, and then the puts. The map is attached before it is filled, so the
     * puts reach the Values through that shared reference. It holds the class lock, which callers
     * coming through initCache already own, because the lock is reentrant.
     */
    private static synchronized void initValuesMap_0() {
        // Six registries follow: the registrations of the tree (@RegistryModule, @RouterAlias,
        // @Route(value), @RouteModelAlias and hawk @Key); the asset registry_central.json holds the
        // same tables. Each capacity passed below matches that table's entry count: 6 registries,
        // 25 routes, 2, 87, 87, 0 and 1. Update them alongside the entries; a wrong value only costs
        // resizing, never lost entries.
        valuesMap = new HashMap<String, Values>(6);
        // Both locals are reused for every registry and reassigned at the top of each block. A put
        // placed after the next "new Values()" would therefore land in the wrong registry.
        Values values;
        Map<String, String> valuesStrMap;

        // First block: STR_MAP, so its 25 keys stay plain strings, and map("router") answers
        // lookups by exact string.
        values = new Values();
        {
        values.type = Values.Type.STR_MAP;
        // With HashMap's default load factor of 0.75, capacity 25 gives a 32-slot table that holds
        // 24 entries. The 25th put therefore resizes it once, to 64. The capacity is a size hint,
        // not a limit.
        valuesStrMap = new HashMap<String, String>(25);
        values.map = valuesStrMap;

            // A repeated key replaces the earlier entry, so each URI must appear once.
            valuesStrMap.put("youcai://external", "me.ele.youcai.restaurant.external.ExternalScheme");
            valuesStrMap.put("youcai://main/bindnapos", "me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity");
            valuesStrMap.put("youcai://main/brandhouse", "me.ele.youcai.restaurant.bu.brand.BrandsActivity");
            valuesStrMap.put("youcai://main/cart", "me.ele.youcai.restaurant.business.shopping.cart.CartActivity");
            valuesStrMap.put("youcai://main/category", "me.ele.youcai.restaurant.business.home.HomeCategoryActivity");
            valuesStrMap.put("youcai://main/chooseRestaurant", "me.ele.youcai.restaurant.business.home.HomeChooseRestaurantActivity");
            valuesStrMap.put("youcai://main/couponcenter", "me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity");
            valuesStrMap.put("youcai://main/feedback", "me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivity");
            valuesStrMap.put("youcai://main/historybuy", "me.ele.youcai.restaurant.business.search.BuyHistoryActivity");
            valuesStrMap.put("youcai://main/main", "me.ele.youcai.restaurant.business.main.MainActivity");
            valuesStrMap.put("youcai://main/mycollection", "me.ele.youcai.restaurant.bu.user.favourite.MyFavouriteActivity");
            valuesStrMap.put("youcai://main/mycoupon", "me.ele.youcai.restaurant.bu.order.booking.MyTicketsActivity");
            valuesStrMap.put("youcai://main/newmodifyresturantinfo", "me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoActivity");
            valuesStrMap.put("youcai://main/notificationlist", "me.ele.youcai.restaurant.bu.user.notification.NotificationActivity");
            valuesStrMap.put("youcai://main/orderinfo", "me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivity");
            valuesStrMap.put("youcai://main/orderlist", "me.ele.youcai.restaurant.bu.order.manager.OrderActivity");
            valuesStrMap.put("youcai://main/productdetail", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity");
            valuesStrMap.put("youcai://main/restaurantmustbuy", "me.ele.youcai.restaurant.business.mustbuy.MustBuyActivity");
            valuesStrMap.put("youcai://main/search", "me.ele.youcai.restaurant.business.search.SearchActivity");
            valuesStrMap.put("youcai://main/searchresult", "me.ele.youcai.restaurant.business.search.SearchResultActivity");
            valuesStrMap.put("youcai://main/setting", "me.ele.youcai.restaurant.bu.user.SettingActivity");
            valuesStrMap.put("youcai://main/singlepage", "me.ele.youcai.restaurant.bu.shopping.supplier.ChoiceStoreActivity");
            valuesStrMap.put("youcai://main/supplierlist", "me.ele.youcai.restaurant.bu.shopping.supplier.SupplierListActivity");
            valuesStrMap.put("youcai://main/vegetablelist", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity");
            valuesStrMap.put("youcai://main/web", "me.ele.youcai.restaurant.component.YcWebActivity");
        }
        // This text is the registry name callers pass to map(). It must be spelled the same as the
        // key in the asset.
        valuesMap.put("router", values);

        // Second block: also STR_MAP, with two keys kept as strings.
        values = new Values();
        {
        values.type = Values.Type.STR_MAP;
        // Capacity 2 gives a 2-slot table with threshold 1, so the second put resizes it to 4.
        // Only speed is affected.
        valuesStrMap = new HashMap<String, String>(2);
        values.map = valuesStrMap;

            // The '$' form is the binary name that Class.forName expects for a nested class; a
            // dotted name would not resolve.
            valuesStrMap.put("info", "me.ele.youcai.restaurant.component.YcWebActivity$LoginInfo");
            valuesStrMap.put("router_support", "me.ele.youcai.restaurant.model.RouterSupport");
        }
        // Registry of two string keys, each paired with a class name.
        valuesMap.put("route_model", values);

        // Third block: CLZ_MAP, so its keys are resolved into Class objects when the registry is
        // built.
        values = new Values();
        {
        // CLZ_MAP: each key is loaded with Class.forName and the Class object becomes the key.
        // Values stay class-name strings passed to ClassMap.putClassName.
        values.type = Values.Type.CLZ_MAP;
        // Capacity 87 gives a 128-slot table with threshold 96, so all 87 entries fit without a
        // resize.
        valuesStrMap = new HashMap<String, String>(87);
        values.map = valuesStrMap;

            // Keyed by the same 87 classes as "ok_components" below, each paired with a different
            // class.
            valuesStrMap.put("me.ele.youcai.restaurant.base.AppSettings", "me.ele.youcai.restaurant.base.ActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.base.BaseApplication", "me.ele.youcai.restaurant.base.AppComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.base.BaseRequestClient", "me.ele.youcai.restaurant.base.ComponentBuilderFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.base.AbstractSkuHolder", "me.ele.youcai.restaurant.bu.base.AppComponentProvider");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.BrandCategoryFragment", "me.ele.youcai.restaurant.bu.brand.BrandCategoryFragmentComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.MainBrandsFragment", "me.ele.youcai.restaurant.bu.brand.MainBrandsFragmentComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.detail.BrandDetailFragment", "me.ele.youcai.restaurant.bu.brand.detail.BrandDetailRegistryModule");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.holder.BrandSkuItemViewHolder", "me.ele.youcai.restaurant.bu.brand.holder.BrandSkuComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.location.LocationFragment", "me.ele.youcai.restaurant.bu.location.LocationFragmentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderActivity", "me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity", "me.ele.youcai.restaurant.bu.order.booking.CouponCenterComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.MyTicketsActivity", "me.ele.youcai.restaurant.bu.order.booking.OrderComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.OrderDetailListView", "me.ele.youcai.restaurant.bu.order.booking.OrderDetailListComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.CancelOrderActivity", "me.ele.youcai.restaurant.bu.order.manager.CancelOrderActivityComponentFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.LogisticsInfoActivity", "me.ele.youcai.restaurant.bu.order.manager.LogisticsInfoComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivity", "me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderGatherView", "me.ele.youcai.restaurant.bu.order.manager.OrderGatherViewComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderListItemViewHolder", "me.ele.youcai.restaurant.bu.order.manager.OrderListItemViewHolderComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderManager", "me.ele.youcai.restaurant.bu.order.manager.ActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.SkuCommentActivity", "me.ele.youcai.restaurant.bu.order.manager.SkuCommentComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.svc.ApplyAfterSalesActivity", "me.ele.youcai.restaurant.bu.order.svc.ApplyAfterSalesComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.pay.PayActivity", "me.ele.youcai.restaurant.bu.pay.PayComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment", "me.ele.youcai.restaurant.bu.shopping.category.CategoryFragmentBuilderFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.CategoryRepository", "me.ele.youcai.restaurant.bu.shopping.category.CategoryComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListView", "me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListBuilderFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.supplier.FirstLevelCategoryViewWrapper", "me.ele.youcai.restaurant.bu.shopping.supplier.FirstLevelCategoryViewWrapperComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.supplier.SupplierDetailActivity", "me.ele.youcai.restaurant.bu.shopping.supplier.SupplierDetailComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.CartStateBarView", "me.ele.youcai.restaurant.bu.shopping.vegetable.CartStateBarViewComponentFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.CategoryAdapter", "me.ele.youcai.restaurant.bu.shopping.vegetable.ApplicationComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuInfoFragment", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuInfoFragmentComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListFragment", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListFragmentComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuSectionListAdapter", "me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableComponentBuilderFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader", "me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.special.FullCutShopListActivity", "me.ele.youcai.restaurant.bu.special.FullCutShopListComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.special.view.FullCutStateBarView", "me.ele.youcai.restaurant.bu.special.view.FullCutStateBarRegistryModule");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.ModifyLocationActivity", "me.ele.youcai.restaurant.bu.user.ModifyLocationComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.ModifyPasswordActivity", "me.ele.youcai.restaurant.bu.user.ModifyPasswordActivityBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoActivity", "me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoActivityBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.RegisterActivity", "me.ele.youcai.restaurant.bu.user.RegisterActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.SetPasswordFragment", "me.ele.youcai.restaurant.bu.user.SetPasswordFragmentComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.SettingActivity", "me.ele.youcai.restaurant.bu.user.SettingActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.UserCenterFragment", "me.ele.youcai.restaurant.bu.user.UserCenterFragmentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.UserRestaurantManager", "me.ele.youcai.restaurant.bu.user.UserComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivity", "me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.LoginActivity", "me.ele.youcai.restaurant.bu.user.login.LoginActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.LoginFragment", "me.ele.youcai.restaurant.bu.user.login.LoginComponentBuilderFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.LoginManager", "me.ele.youcai.restaurant.bu.user.login.LoginApplicationComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.logoff.presenter.LogOffPresenter", "me.ele.youcai.restaurant.bu.user.logoff.presenter.LogOffComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity", "me.ele.youcai.restaurant.bu.user.napos.BindNaposComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.ChooseNaposRestaurantActivity", "me.ele.youcai.restaurant.bu.user.napos.ChooseNaposRestaurantBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.NaposInvokeActivity", "me.ele.youcai.restaurant.bu.user.napos.NaposInvokeComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.NaposLogin", "me.ele.youcai.restaurant.bu.user.napos.NaposComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.NaposOauthActivity", "me.ele.youcai.restaurant.bu.user.napos.NaposOauthComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.home.CouponSkuView", "me.ele.youcai.restaurant.business.home.CouponSkuViewComponentBuilderFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.business.home.HomeCategoryFragment", "me.ele.youcai.restaurant.business.home.HomeCategoryFragmentComponentFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.business.home.HomeChooseRestaurantActivity", "me.ele.youcai.restaurant.business.home.HomeChooseRestaurantComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.home.HomeFragment", "me.ele.youcai.restaurant.business.home.HomeFragmentComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.main.MainActivity", "me.ele.youcai.restaurant.business.main.MainComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.mustbuy.MustBuyLoader", "me.ele.youcai.restaurant.business.mustbuy.MustBuyComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.mustbuy.SelectedFragment", "me.ele.youcai.restaurant.business.mustbuy.SelectedFragmentComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.CategoryFilterPopup", "me.ele.youcai.restaurant.business.search.CategoryFilterPopupComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.FilterPanel", "me.ele.youcai.restaurant.business.search.SearchComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.ResultFilterFragment", "me.ele.youcai.restaurant.business.search.ResultFilterComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.SearchResultActivity", "me.ele.youcai.restaurant.business.search.SearchResultActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.SearchResultFilterFragment", "me.ele.youcai.restaurant.business.search.SearchResultFilterFragmentComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.SearchSkuListResultActivity", "me.ele.youcai.restaurant.business.search.SearchSkuListResultActivityComponentFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.AddCartResponseHandler", "me.ele.youcai.restaurant.business.shopping.cart.CartComponentBuilderRegistry");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartActivity", "me.ele.youcai.restaurant.business.shopping.cart.CartActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartAdapter", "me.ele.youcai.restaurant.business.shopping.cart.CartAdapterComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartFragment", "me.ele.youcai.restaurant.business.shopping.cart.CartComponentBuilder2");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartItemHeaderHolder", "me.ele.youcai.restaurant.business.shopping.cart.CartItemHeaderHolderComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartManager", "me.ele.youcai.restaurant.business.shopping.cart.CartComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartSkuViewHolder", "me.ele.youcai.restaurant.business.shopping.cart.CartSkuComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.RepurchaseView", "me.ele.youcai.restaurant.business.shopping.cart.RepurchaseComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.user.restaurant.AddRestaurantActivity", "me.ele.youcai.restaurant.business.user.restaurant.AddRestaurantActivityComponentBuilderFactory");
            valuesStrMap.put("me.ele.youcai.restaurant.business.user.restaurant.ModifyMobileActivity", "me.ele.youcai.restaurant.business.user.restaurant.ModifyMobileActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivity", "me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.business.user.restaurant.RestaurantInfoFragment", "me.ele.youcai.restaurant.business.user.restaurant.RestaurantInfoComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.checknumber.di.LogoutDialog", "me.ele.youcai.restaurant.checknumber.di.ApplicationComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.component.AdCache", "me.ele.youcai.restaurant.component.ActivityComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.component.LauncherActivity", "me.ele.youcai.restaurant.component.LauncherActivityOmniComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.plugin.YCBusiness", "me.ele.youcai.restaurant.plugin.YCBusinessComponentBuilder");
            valuesStrMap.put("me.ele.youcai.restaurant.utils.ImageUploadTask", "me.ele.youcai.restaurant.utils.ImageUploadRegistryModule");
            valuesStrMap.put("me.ele.youcai.restaurant.utils.UILImageLoader", "me.ele.youcai.restaurant.utils.ImageLoaderRegistryModule");
            // Any key whose class cannot be loaded at runtime is printed and left out of the
            // resolved registry. The other entries are kept.
            valuesStrMap.put("me.ele.youcai.restaurant.view.BaseSkuOperationView", "me.ele.youcai.restaurant.view.BaseSkuOperationView_OKComponentBuilder");
        }
        // These registry names are the lookup keys for map() and set(). They must match the names
        // in the asset.
        valuesMap.put("ok_component_builders", values);

        // Fourth block: CLZ_MAP. Its key names match the previous block, so Class.forName resolves
        // them to the same Class objects. A class that fails to load is therefore missing from
        // both registries.
        values = new Values();
        {
        values.type = Values.Type.CLZ_MAP;
        valuesStrMap = new HashMap<String, String>(87);
        values.map = valuesStrMap;

            valuesStrMap.put("me.ele.youcai.restaurant.base.AppSettings", "me.ele.youcai.restaurant.base.AppComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.base.BaseApplication", "me.ele.youcai.restaurant.base.AppComponent2");
            valuesStrMap.put("me.ele.youcai.restaurant.base.BaseRequestClient", "me.ele.youcai.restaurant.base.BaseRequestClientComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.base.AbstractSkuHolder", "me.ele.youcai.restaurant.bu.base.SkuComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.BrandCategoryFragment", "me.ele.youcai.restaurant.bu.brand.BrandCategoryComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.MainBrandsFragment", "me.ele.youcai.restaurant.bu.brand.MainBrandsFragmentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.detail.BrandDetailFragment", "me.ele.youcai.restaurant.bu.brand.detail.BrandDetailComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.brand.holder.BrandSkuItemViewHolder", "me.ele.youcai.restaurant.bu.brand.holder.BrandViewHolderComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.location.LocationFragment", "me.ele.youcai.restaurant.bu.location.LocationComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderActivity", "me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.CouponCenterActivity", "me.ele.youcai.restaurant.bu.order.booking.CouponCenterComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.MyTicketsActivity", "me.ele.youcai.restaurant.bu.order.booking.MyTicketsActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.booking.OrderDetailListView", "me.ele.youcai.restaurant.bu.order.booking.OrderDetailListComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.CancelOrderActivity", "me.ele.youcai.restaurant.bu.order.manager.CancelOrderComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.LogisticsInfoActivity", "me.ele.youcai.restaurant.bu.order.manager.LogisticsInfoComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivity", "me.ele.youcai.restaurant.bu.order.manager.OrderDetailComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderGatherView", "me.ele.youcai.restaurant.bu.order.manager.OrderGatherViewComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderListItemViewHolder", "me.ele.youcai.restaurant.bu.order.manager.OrderListItemViewHolderComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.OrderManager", "me.ele.youcai.restaurant.bu.order.manager.CartComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.manager.SkuCommentActivity", "me.ele.youcai.restaurant.bu.order.manager.SkuCommentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.order.svc.ApplyAfterSalesActivity", "me.ele.youcai.restaurant.bu.order.svc.ApplyAfterSalesComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.pay.PayActivity", "me.ele.youcai.restaurant.bu.pay.PayComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment", "me.ele.youcai.restaurant.bu.shopping.category.CategoryFragmentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.CategoryRepository", "me.ele.youcai.restaurant.bu.shopping.category.CategoryUserComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListView", "me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.supplier.FirstLevelCategoryViewWrapper", "me.ele.youcai.restaurant.bu.shopping.supplier.FirstLevelCategoryViewWrapperComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.supplier.SupplierDetailActivity", "me.ele.youcai.restaurant.bu.shopping.supplier.SupplierDetailComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.CartStateBarView", "me.ele.youcai.restaurant.bu.shopping.vegetable.CartStateBarViewComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.CategoryAdapter", "me.ele.youcai.restaurant.bu.shopping.vegetable.ApplicationComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuInfoFragment", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuInfoFragmentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListFragment", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListFragmentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuSectionListAdapter", "me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader", "me.ele.youcai.restaurant.bu.shopping.vegetable.SkuComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.special.FullCutShopListActivity", "me.ele.youcai.restaurant.bu.special.FullCutShopListComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.special.view.FullCutStateBarView", "me.ele.youcai.restaurant.bu.special.view.FullCutStateBarViewComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.ModifyLocationActivity", "me.ele.youcai.restaurant.bu.user.ModifyLocationComponent2");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.ModifyPasswordActivity", "me.ele.youcai.restaurant.bu.user.ModifyPasswordComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoActivity", "me.ele.youcai.restaurant.bu.user.NewModifyRestaurantInfoComponent2");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.RegisterActivity", "me.ele.youcai.restaurant.bu.user.RegisterComponent2");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.SetPasswordFragment", "me.ele.youcai.restaurant.bu.user.SetPasswordFragmentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.SettingActivity", "me.ele.youcai.restaurant.bu.user.SettingActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.UserCenterFragment", "me.ele.youcai.restaurant.bu.user.UserCenterComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.UserRestaurantManager", "me.ele.youcai.restaurant.bu.user.UserComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivity", "me.ele.youcai.restaurant.bu.user.feedback.FeedbackComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.LoginActivity", "me.ele.youcai.restaurant.bu.user.login.LoginActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.LoginFragment", "me.ele.youcai.restaurant.bu.user.login.LoginComponent2");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.login.LoginManager", "me.ele.youcai.restaurant.bu.user.login.LoginComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.logoff.presenter.LogOffPresenter", "me.ele.youcai.restaurant.bu.user.logoff.presenter.LogOffComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity", "me.ele.youcai.restaurant.bu.user.napos.BindNaposComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.ChooseNaposRestaurantActivity", "me.ele.youcai.restaurant.bu.user.napos.ChooseNaposRestaurantComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.NaposInvokeActivity", "me.ele.youcai.restaurant.bu.user.napos.NaposInvokeComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.NaposLogin", "me.ele.youcai.restaurant.bu.user.napos.NaposComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.bu.user.napos.NaposOauthActivity", "me.ele.youcai.restaurant.bu.user.napos.NaposOauthComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.home.CouponSkuView", "me.ele.youcai.restaurant.business.home.CouponSkuViewComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.home.HomeCategoryFragment", "me.ele.youcai.restaurant.business.home.HomeCategoryFragmentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.home.HomeChooseRestaurantActivity", "me.ele.youcai.restaurant.business.home.HomeChooseRestaurantActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.home.HomeFragment", "me.ele.youcai.restaurant.business.home.HomeComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.main.MainActivity", "me.ele.youcai.restaurant.business.main.MainComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.mustbuy.MustBuyLoader", "me.ele.youcai.restaurant.business.mustbuy.MustBuyComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.mustbuy.SelectedFragment", "me.ele.youcai.restaurant.business.mustbuy.SelectedFragmentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.CategoryFilterPopup", "me.ele.youcai.restaurant.business.search.CategoryFilterPopupComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.FilterPanel", "me.ele.youcai.restaurant.business.search.FilterPanelComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.ResultFilterFragment", "me.ele.youcai.restaurant.business.search.ResultFilterComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.SearchResultActivity", "me.ele.youcai.restaurant.business.search.SearchResultComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.SearchResultFilterFragment", "me.ele.youcai.restaurant.business.search.SearchResultFilterFragmentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.search.SearchSkuListResultActivity", "me.ele.youcai.restaurant.business.search.SearchSkuListResultActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.AddCartResponseHandler", "me.ele.youcai.restaurant.business.shopping.cart.AddCartComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartActivity", "me.ele.youcai.restaurant.business.shopping.cart.CartActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartAdapter", "me.ele.youcai.restaurant.business.shopping.cart.CartAdapterComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartFragment", "me.ele.youcai.restaurant.business.shopping.cart.CartFragmentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartItemHeaderHolder", "me.ele.youcai.restaurant.business.shopping.cart.CartItemHeaderHolderComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartManager", "me.ele.youcai.restaurant.business.shopping.cart.CartItemHolderComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.CartSkuViewHolder", "me.ele.youcai.restaurant.business.shopping.cart.CartSkuViewHolderComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.shopping.cart.RepurchaseView", "me.ele.youcai.restaurant.business.shopping.cart.RepurchaseComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.user.restaurant.AddRestaurantActivity", "me.ele.youcai.restaurant.business.user.restaurant.AddRestaurantActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.user.restaurant.ModifyMobileActivity", "me.ele.youcai.restaurant.business.user.restaurant.ModifyMobileActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivity", "me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.business.user.restaurant.RestaurantInfoFragment", "me.ele.youcai.restaurant.business.user.restaurant.RestaurantInfoFragmentComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.checknumber.di.LogoutDialog", "me.ele.youcai.restaurant.checknumber.di.LogoutComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.component.AdCache", "me.ele.youcai.restaurant.component.AdCacheComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.component.LauncherActivity", "me.ele.youcai.restaurant.component.LauncherActivityComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.plugin.YCBusiness", "me.ele.youcai.restaurant.plugin.YCBusinessComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.utils.ImageUploadTask", "me.ele.youcai.restaurant.utils.ImageUploadComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.utils.UILImageLoader", "me.ele.youcai.restaurant.utils.AppComponent");
            valuesStrMap.put("me.ele.youcai.restaurant.view.BaseSkuOperationView", "me.ele.youcai.restaurant.view.BaseSkuOperationView_DaggerComponent");
        }
        // Lookup name for the registry built just above. map("ok_components") returns the ClassMap
        // resolved from these 87 keys.
        valuesMap.put("ok_components", values);

        // Fifth block: a CLZ_MAP registry with no entries.
        values = new Values();
        {
        values.type = Values.Type.CLZ_MAP;
        // Capacity 0 is allowed by HashMap. Because the registry still exists,
        // map("ok_implements") returns an empty ClassMap instead of reaching the null lookup.
        valuesStrMap = new HashMap<String, String>(0);
        values.map = valuesStrMap;

        }
        // Registered even though it is empty, so lookups for this name find a Values.
        valuesMap.put("ok_implements", values);

        // Sixth and last block: STR_MAP with a single entry.
        values = new Values();
        {
        // STR_MAP, so the key stays the plain string "AppChannel" and is never passed to
        // Class.forName.
        values.type = Values.Type.STR_MAP;
        valuesStrMap = new HashMap<String, String>(1);
        values.map = valuesStrMap;

            valuesStrMap.put("AppChannel", "me.ele.youcai.restaurant.utils.AppChannel");
        }
        // Last registry; valuesMap now holds all six names that map() and initClassMapCache_0
        // iterate over.
        valuesMap.put("hawk", values);

    }

    /**
     * Maps each registry name to its resolved ClassMap. It starts empty. On the asset path, map()
     * adds one entry per registry the first time that registry is requested, while
     * initClassMapCache_0 replaces the whole map at once. map() hands out the cached ClassMap
     * objects themselves, so all callers share them.
     */
    private static Map<String, Map<Object, Class>> classMapCache = new HashMap<String, Map<Object, Class>>();

    /**
     * Resolves every registry in valuesMap at once, so later map() calls are plain lookups. It is
     * not synchronized itself; it runs under the lock held by initCache.
     */
    private static void initClassMapCache_0() {
        // A fresh map replaces any entries map() had cached from the asset. Each registry is built
        // from the names in initValuesMap_0, the same way map() builds one from valuesMap, so
        // classes left out of the build are skipped instead of breaking the table.
        classMapCache = new HashMap<String, Map<Object, Class>>(5);

        // HashMap iteration order is unspecified. That is harmless here, because each registry is
        // resolved independently of the others.
        for (Map.Entry<String, Values> registry : valuesMap.entrySet()) {
            Values values = registry.getValue();
            ClassMap classMap = new ClassMap();
            for (Map.Entry<String, String> entry : values.getMap().entrySet()) {
                // The type is checked for each entry although it is fixed per registry. STR_MAP
                // keys go into the ClassMap unchanged.
                if (values.type == Values.Type.STR_MAP) {
                    classMap.putClassName(entry.getKey(), entry.getValue());
                } else {
                    try {
                        // Class.forName(String) also initializes the class, so resolving a CLZ_MAP
                        // registry runs the static initializers of all its keys here, while the
                        // class lock is held.
                        classMap.putClassName(Class.forName(entry.getKey()), entry.getValue());
                    } catch (ClassNotFoundException e) {
                        // A class that cannot be loaded loses only its own entry; the rest of the
                        // registry is still stored.
                        e.printStackTrace();
                    }
                }
            }
            // Stored even when empty or partial, so map() finds it and never rebuilds that name
            // from valuesMap.
            classMapCache.put(registry.getKey(), classMap);
        }
    }

    /**
     * 未降级且尚未初始化时使用生成的缓存，否则从 json 文件解析。
     */
    public synchronized static Map<Object, Class> map(String key) {
        // Trace with the defaults (downgrade true, init false): the asset path runs. If downgrade
        // is false on the first call, the else branch builds the built-in tables. After that init
        // is true, and initValuesMap does nothing because valuesMap is already set.
        if (downgrade.get() || init.get()) {
            initValuesMap();
        }
        else {
            // init becomes true even if initCache swallowed an exception, so later calls neither
            // retry nor switch to the asset.
            initCache();
            init.set(true);
        }
        // Null here means initValuesMap returned early for lack of an application context. The
        // shared immutable empty map is returned, and the next call tries to load again.
        if (null == valuesMap) {
            return Collections.EMPTY_MAP;
        }

        // Hits after initCache, or after an earlier map() for the same key on the asset path. The
        // same ClassMap object is returned every time.
        Map<Object, Class> cls = classMapCache.get(key);
        if (null != cls) {
            return cls;
        }

        // A key absent from valuesMap leaves values null, and the next line throws
        // NullPointerException. Callers must pass a registered name. In the built-in tables these
        // are "router", "route_model", "ok_component_builders", "ok_components", "ok_implements" and
        // "hawk".
        Values values = valuesMap.get(key);
        // The raw string table for the registry; for STR_MAP its keys become the lookup keys
        // unchanged.
        Map<String, String> mp = values.getMap();

        // The asset path resolves one registry on demand, entry by entry, the same way
        // initClassMapCache_0 does.
        ClassMap classMap = new ClassMap();

        // Each entry costs a keySet step plus a get lookup; the result is the same as iterating
        // the entries.
        for (String k : mp.keySet()) {
            String n = mp.get(k);
            Class t;
            if (values.type == Values.Type.STR_MAP) {
                classMap.putClassName(k, n);
            }
            else {
                try {
                    // Loads and initializes the key's class, with the same static-initializer
                    // effect as in initClassMapCache_0.
                    t = Class.forName(k);
                    classMap.putClassName(t, n);
                } catch (ClassNotFoundException e) {
                    // An unresolvable key is printed and skipped, and the rest of the registry is
                    // still cached below.
                    e.printStackTrace();
                }
            }
        }

        // Cached before returning, so a second request for the key skips resolution. A later
        // initCache call drops this entry.
        classMapCache.put(key, classMap);
        return classMap;
    }

    /**
     * Resolves the names that Values.getSet() returns for a registry into Class objects. Unlike
     * map(), it ignores downgrade and init. It relies on initValuesMap, which loads the asset only
     * while valuesMap is null, so after initCache it reads the built-in tables instead.
     */
    public synchronized static Set<Class> set(String key) {
        initValuesMap();

        // Same empty-result case as in map(): there is no context yet, and the shared immutable
        // empty set is returned.
        if (null == valuesMap) {
            return Collections.EMPTY_SET;
        }

        // The key must be registered: an unknown name makes get(key) return null, and calling
        // getSet() on it throws NullPointerException.
        Set<String> strings = valuesMap.get(key).getSet();

        // A new set is built on every call and never cached, so each call repeats Class.forName
        // for every name. Names that fail to load are printed and left out.
        Set<Class> classSet = new HashSet<Class>();
        Class t;

        for (String s : strings) {
            try {
                // Class.forName initializes each class, so static initializers run the first time
                // a name is resolved here.
                t = Class.forName(s);
                classSet.add(t);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return classSet;
    }

    /**
     * Loads valuesMap from the asset once; later calls return at once. It is not synchronized
     * itself and relies on map() and set() holding the class lock.
     */
    private static void initValuesMap() {
        if (null == valuesMap) {

            // The foundation SDK's Application holds the process's application context.
            Context context = Application.getApplicationContext();
            // With no application context, this returns and leaves valuesMap null, so the caller
            // returns an empty collection and a later call retries.
            if (null == context) {
                return;
            }
            // Assets are read from the application context's resources.
            AssetManager assets = context.getResources().getAssets();

            // Collects the whole asset text before it is parsed.
            String json = "";
            String appendStr;

            try {
                // Without an explicit charset, InputStreamReader uses the platform default
                // charset, which is UTF-8 on Android.
                InputStreamReader isr = new InputStreamReader(assets.open(JSON_FILE_NAME));
                BufferedReader bufr = new BufferedReader(isr);
                while (true) {
                    // readLine strips line terminators, so the lines are joined with nothing
                    // between them. JSON needs no line breaks between tokens and allows no raw
                    // ones inside strings, so the parse is unaffected.
                    appendStr = bufr.readLine();
                    if (null == appendStr) {
                        break;
                    }
                    json += appendStr;
                }
            } catch (IOException e) {
                // If opening or reading fails, json keeps whatever was read so far and is still
                // passed to Gson below.
                e.printStackTrace();
            }

            // The anonymous TypeToken subclass keeps the generic type Map<String, Values> at
            // runtime, so Gson builds Values objects rather than plain maps for each registry.
            Type type = new TypeToken<Map<String, Values>>() {}.getType();
            // Gson reports parse errors as unchecked exceptions, which are not caught here. A
            // malformed asset therefore throws out of map() or set(), and valuesMap stays null for
            // the next attempt.
            valuesMap = new Gson().fromJson(json, type);
        }
    }


}
