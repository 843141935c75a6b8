/*
 * Shows one supplier's SKU list. onCreate reads the supplier id and a SKU id to jump to from the
 * Intent, installs a SkuListFragment, and requests supplier info through ShoppingApi. On success,
 * the returned Supplier receives the jump id, and showSupplierInfo either fills the fragment and
 * the bottom cart bar or, for a closed supplier, shows a toast and finishes one second later.
 * Failed requests go to the base callback and are also counted under an analytics key with the
 * request path and supplier id. onDestroy posts a SupplierIdEvent for a loaded supplier that is
 * not a favourite. Most methods first check InstantFixClassMap for a replacement and dispatch to
 * it when one exists.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;

import javax.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.router.Route;
import me.ele.router.RouterAlias;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierFavouriteController;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

import retrofit2.Response;

/**
 * The patterns list supplier_id and jump_sku_id, the same keys onCreate reads from the Intent.
 */
@Route(patterns = {":l{supplier_id}", ":l{jump_sku_id}"})
@RouterAlias(value = "youcai://main/vegetablelist")
public class SkuListActivity extends TrackedActivity {
    public static final int FINISH_DELAY_MS = 1000;
    public static final String JUMP_SKU_ID_EXTRA = "jump_sku_id";
    public static final String SUPPLIER_ID_EXTRA = "supplier_id";
    @BindView(R.id.cart_state_bar_view)
    public CartStateBarView cartStateBarView;
    @Inject
    public CartManager cartService;
    // Set to 0 when the Intent has no jump_sku_id extra. It is copied onto the supplier once that
    // supplier loads.
    public long jumpSkuId;
    public SkuListFragment skuListFragment;
    @Inject
    public SupplierDetailLoader skuService;
    @Inject
    public SupplierFavouriteController supplierService;
    // Stays null until the supplier request succeeds. onDestroy checks for null before reading it.
    public Supplier supplier;
    // Set to 0 when the Intent has no supplier_id extra. It is used for the request, the cart bar
    // and analytics.
    public long supplierId;

    // Delivered to onEvent, which redraws the supplier info from the supplier already loaded.
    public static class RefreshEvent {
        public RefreshEvent() {
            InstantFixClassMap.get(1828, 10736);
        }
    }

    // Carries the id of a supplier whose page was destroyed while the supplier was not a
    // favourite; it is posted from onDestroy.
    public static class SupplierIdEvent {
        public long supplierId;

        public SupplierIdEvent(long supplierId) {
            InstantFixClassMap.get(1789, 10583);
            this.supplierId = supplierId;
        }

        public long getSupplierId() {
            IncrementalChange change = InstantFixClassMap.get(1789, 10584);
            if (change != null) {
                // A replacement returns a boxed number, which is unboxed here to a long.
                return ((Number) change._access$dispatch(10584, this)).longValue();
            }
            return this.supplierId;
        }
    }

    public SkuListActivity() {
        InstantFixClassMap.get(1884, 10964);
    }

    // Starts this activity with both ids as long extras under the keys that onCreate reads. For
    // example, launch(a, 12, 0) opens supplier 12 with jump id 0, the same value onCreate uses
    // when the extra is absent.
    public static void launch(Activity activity, long supplierId, long jumpSkuId) {
        IncrementalChange change = InstantFixClassMap.get(1884, 10965);
        if (change == null) {
            Intent intent = new Intent(activity, SkuListActivity.class);
            intent.putExtra("supplier", new Supplier(-1L));
            intent.putExtra("supplier_id", supplierId);
            intent.putExtra("jump_sku_id", jumpSkuId);
            activity.startActivity(intent);
            return;
        }
        // The primitive longs are boxed because _access$dispatch takes objects.
        change._access$dispatch(10965, activity, new Long(supplierId), new Long(jumpSkuId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(1884, 10966);
        if (change == null) {
            super.onCreate(savedInstanceState);
            AnalyticsUtils.beginExposure(this);
            // Missing extras default to 0.
            this.supplierId = getIntent().getLongExtra("supplier_id", 0);
            this.jumpSkuId = getIntent().getLongExtra("jump_sku_id", 0);
            setContentView(R.layout.sku_list_activity);
            // The fragment is created without arguments, committed into the container, and then
            // also passed to replaceFragment together with the saved state.
            this.skuListFragment = SkuListFragment.createWithArguments(SkuListFragment.class, null, 0, null);
            getSupportFragmentManager().beginTransaction().replace(R.id.sku_list_fragment, this.skuListFragment).commit();
            replaceFragment(savedInstanceState, R.id.sku_list_fragment, this.skuListFragment);
            // The request is asynchronous: onCreate returns before the supplier arrives, and
            // showSupplierInfo runs later from the callback.
            loadSupplier();
            setTitle("");
            // The supplier id is recorded as text; for example, supplierId 12 gives supplier_id
            // "12".
            setPageProperties(ImmutableMap.of("is_spv", "1", "supplier_id", String.valueOf(this.supplierId)));
            return;
        }
        change._access$dispatch(10966, this, savedInstanceState);
    }

    // Reads supplier without a null check, so it may be called only after a successful load. An
    // open supplier is bound to the fragment if that fragment exists, and to the cart bar through
    // a SupplierDto built from the id, name and mobile. A closed supplier instead gets a toast and
    // a delayed finish.
    public void showSupplierInfo() {
        IncrementalChange change = InstantFixClassMap.get(1884, 10967);
        if (change == null) {
            if (this.supplier.isOpen()) {
                if (this.skuListFragment != null) {
                    this.skuListFragment.bindSupplier(this.supplier);
                }
                this.cartStateBarView.updateSupplier(new Spu.SupplierDto(this.supplierId, this.supplier.getName(), this.supplier.getMobile()));
                // This callback only records the bottom cart button click as a control event for
                // the shop detail page.
                this.cartStateBarView.setCartStateBarCallback(new CartStateBarView.CartStateBarCallback() {
                    {
                        InstantFixClassMap.get(1848, 10813);
                    }

                    @Override
                    public void onGoCart() {
                        IncrementalChange change = InstantFixClassMap.get(1848, 10814);
                        if (change == null) {
                            AnalyticsUtils.sendControlEvent(SpmConfig.PAGE_SHOP_DETAIL, SpmConfig.SPM_BOTTOM_CART_BUTTON_743);
                        } else {
                            change._access$dispatch(10814, this);
                        }
                    }
                });
                // Rebuilds the options menu now that supplier data is present.
                invalidateOptionsMenu();
                return;
            }
            ToastUtils.showShort(R.string.supplier_closed);
            finishDelayed();
            return;
        }
        change._access$dispatch(10967, this);
    }

    private void loadSupplier() {
        IncrementalChange change = InstantFixClassMap.get(1884, 10968);
        if (change == null) {
            // BaseResponseCallback receives the activity and a request label. The overrides below
            // route each result to one of the two handler methods.
            YcApiService.createService(ShoppingApi.class).getSupplierInfo(this.supplierId, new BaseResponseCallback(this, getString(R.string.request_supplier_info)) {

                {
                    InstantFixClassMap.get(1849, 10815);
                }

                @Override
                public void onResponseFailed(Object data, Response response, int code, String desc) {
                    IncrementalChange change = InstantFixClassMap.get(1849, 10819);
                    if (change == null) {
                        // The untyped data is cast to Supplier before handling.
                        handleSupplierFailure((Supplier) data, response, code, desc);
                    } else {
                        change._access$dispatch(10819, this, data, response, new Integer(code), desc);
                    }
                }

                @Override
                public void onSuccess(Object data, Response response, int statusCode, String message) {
                    IncrementalChange change = InstantFixClassMap.get(1849, 10820);
                    if (change == null) {
                        handleSupplierSuccess((Supplier) data, response, statusCode, message);
                    } else {
                        change._access$dispatch(10820, this, data, response, new Integer(statusCode), message);
                    }
                }

                public void handleSupplierSuccess(Supplier data, Response response, int statusCode, String message) {
                    IncrementalChange change = InstantFixClassMap.get(1849, 10816);
                    if (change == null) {
                        // The loaded supplier replaces the field, receives the jump SKU id from
                        // the Intent, and is then shown.
                        SkuListActivity.this.supplier = data;
                        SkuListActivity.this.supplier.setJumpSkuId(SkuListActivity.this.jumpSkuId);
                        SkuListActivity.this.showSupplierInfo();
                    } else {
                        change._access$dispatch(10816, this, data, response, new Integer(statusCode), message);
                    }
                }

                @Override
                public void onFailureHttpError(final Response response, final int code, final String desc) {
                    IncrementalChange change = InstantFixClassMap.get(1849, 10817);
                    if (change == null) {
                        // The base class handles the error first. Any exception raised while
                        // building or recording the analytics entry is printed and swallowed, so
                        // the logging step cannot break the callback.
                        super.onFailureHttpError(response, code, desc);
                        try {
                            AnalyticsUtil.recordCount("YCSupplierDetailError", null, new HashMap<String, Object>() {
                                {
                                    InstantFixClassMap.get(1794, 10596);
                                    put("type", response.raw().request().url().encodedPath());
                                    // For example, supplier id 12 is recorded as "supplierId: 12".
                                    put("params", "supplierId: " + SkuListActivity.this.supplierId);
                                }
                            });
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    change._access$dispatch(10817, this, response, new Integer(code), desc);
                }

                public void handleSupplierFailure(Supplier data, final Response response, final int code, final String desc) {
                    IncrementalChange change = InstantFixClassMap.get(1849, 10818);
                    if (change == null) {
                        // Calls the base onResponseFailed directly, because this class's own
                        // onResponseFailed only forwards here.
                        super.onResponseFailed(data, response, code, desc);
                        try {
                            AnalyticsUtil.recordCount("YCSupplierDetailError", null, new HashMap<String, Object>() {
                                {
                                    InstantFixClassMap.get(1846, 10807);
                                    put("type", response.raw().request().url().encodedPath());
                                    put("params", "supplierId: " + SkuListActivity.this.supplierId);
                                }
                            });
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    change._access$dispatch(10818, this, data, response, new Integer(code), desc);
                }
            });
            return;
        }
        change._access$dispatch(10968, this);
    }

    public ListView getListView() {
        IncrementalChange change = InstantFixClassMap.get(1884, 10969);
        if (change != null) {
            return (ListView) change._access$dispatch(10969, this);
        } else if (this.skuListFragment != null) {
            return null;
        } else {
            return null;
        }
    }

    // Returns the fragment's SPU list, or null while no fragment has been created.
    public EMRecyclerView getRecyclerView() {
        IncrementalChange change = InstantFixClassMap.get(1884, 10970);
        if (change != null) {
            return (EMRecyclerView) change._access$dispatch(10970, this);
        } else if (this.skuListFragment != null) {
            return this.skuListFragment.getSpuList();
        } else {
            return null;
        }
    }

    // new Handler() is tied to the calling thread's looper, here the main thread. finish runs 1000
    // ms later, which leaves the closed-supplier toast on screen before the activity closes.
    private void finishDelayed() {
        IncrementalChange change = InstantFixClassMap.get(1884, 10971);
        if (change == null) {
            new Handler().postDelayed(new Runnable() {
                {
                    InstantFixClassMap.get(1734, 10395);
                }

                @Override
                public void run() {
                    IncrementalChange change = InstantFixClassMap.get(1734, 10396);
                    if (change == null) {
                        SkuListActivity.this.finish();
                    } else {
                        change._access$dispatch(10396, this);
                    }
                }
            }, 1000);
            return;
        }
        change._access$dispatch(10971, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        IncrementalChange change = InstantFixClassMap.get(1884, 10972);
        if (change == null) {
            super.onSaveInstanceState(outState);
            return;
        }
        change._access$dispatch(10972, this, outState);
    }

    @Override
    public void onDestroy() {
        IncrementalChange change = InstantFixClassMap.get(1884, 10973);
        if (change == null) {
            super.onDestroy();
            // Nothing is posted if loading never succeeded or the supplier is a favourite.
            if (this.supplier != null && !this.supplier.getIsFavorite()) {
                EventBusUtils.post(new SupplierIdEvent(this.supplierId));
                return;
            }
            return;
        }
        change._access$dispatch(10973, this);
    }

    // Re-shows the stored supplier without fetching it again, so it requires a supplier that has
    // already loaded.
    public void onEvent(RefreshEvent refreshEvent) {
        IncrementalChange change = InstantFixClassMap.get(1884, 10974);
        if (change == null) {
            showSupplierInfo();
        } else {
            change._access$dispatch(10974, this, refreshEvent);
        }
    }

    @Override
    public String getReferer() {
        IncrementalChange change = InstantFixClassMap.get(1884, 10975);
        if (change == null) {
            return SpmConfig.PAGE_SHOP_DETAIL;
        }
        return (String) change._access$dispatch(10975, this);
    }
}
