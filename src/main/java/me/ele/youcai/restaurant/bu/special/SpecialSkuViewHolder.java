/*
 * Row holder for discounted SKUs that reuses AbstractSkuHolder's binding and adds analytics for
 * cart actions. getOperationListener returns a listener whose onIncrease reports an add-to-cart
 * event when the quantity is one, and whose onMultiAddCart reports a tap on the multi-spec button.
 * The other callbacks do nothing unless an IncrementalChange is present. Both events carry the
 * supplier id, the SKU id and a keyword taken from the top activity on ActivityStack when that
 * activity is a search result screen. onEvent rebinds the row on every cart change, and getLabels
 * asks the SPU for its label list.
 */
package me.ele.youcai.restaurant.bu.special;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.common.collect.ImmutableMap;

import java.util.List;

import me.ele.youcai.restaurant.bu.base.AbstractSkuHolder;
import me.ele.youcai.restaurant.business.search.SearchResultActivity;
import me.ele.youcai.restaurant.business.search.SearchSkuListResultActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.label.LabelModel;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

public class SpecialSkuViewHolder extends AbstractSkuHolder {
    public SpecialSkuViewHolder(ViewGroup parent) {
        super(parent);
        InstantFixClassMap.get(2225, 12650);
    }

    @Override
    public BaseSkuOperationView.OnSkuOperationListener getOperationListener() {
        IncrementalChange change = InstantFixClassMap.get(2225, 12651);
        return change != null ? (BaseSkuOperationView.OnSkuOperationListener) change._access$dispatch(12651, new Object[]{this}) : new BaseSkuOperationView.OnSkuOperationListener() {
            {
                InstantFixClassMap.get(2198, 12507);
            }

            @Override
            public void onIncrease(CartSku skuModel, int quantity) {
                IncrementalChange change = InstantFixClassMap.get(2198, 12509);
                if (change != null) {
                    change._access$dispatch(12509, new Object[]{this, skuModel, new Integer(quantity)});
                } else if (quantity == 1 && skuModel != null) {
                    // The top activity decides the keyword; a null or any other activity type
                    // fails both instanceof checks and gives an empty string.
                    Activity activity = ActivityStack.getActivityStack().peek();
                    // supplier_id is empty when there is no supplier or its id is 0 or below, so
                    // id 42 gives "42" and id 0 gives "". ImmutableMap.of rejects null values, so
                    // a null keyword from getKeyword would throw here.
                    ImmutableMap params = ImmutableMap.of("supplier_id", skuModel.getSupplierDto() != null && skuModel.getSupplierDto().getSupplierId() > 0L ? String.valueOf(skuModel.getSupplierDto().getSupplierId()) : "", "sku_id", String.valueOf(skuModel.getSkuId()), "keywords", activity instanceof SearchResultActivity ? ((SearchResultActivity) activity).getKeyword() : (activity instanceof SearchSkuListResultActivity ? ((SearchSkuListResultActivity) activity).getKeyword() : ""));
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.PAGE_AGG_DISCOUNT_SKU, SpmConfig.SPM_ITEM_ADD_TO_CART_507, params);
                }
            }

            // onMinus, onModify, onPopupMultiDialog and onCartModifyResult have no local body and
            // report nothing.
            @Override
            public void onMinus(CartSku skuModel, int quantity) {
                IncrementalChange change = InstantFixClassMap.get(2198, 12508);
                if (change != null) {
                    change._access$dispatch(12508, new Object[]{this, skuModel, new Integer(quantity)});
                }
            }

            @Override
            public void onModify(CartSku skuModel, int quantity) {
                IncrementalChange change = InstantFixClassMap.get(2198, 12510);
                if (change != null) {
                    change._access$dispatch(12510, new Object[]{this, skuModel, new Integer(quantity)});
                }
            }

            @Override
            public void onPopupMultiDialog() {
                IncrementalChange change = InstantFixClassMap.get(2198, 12511);
                if (change != null) {
                    change._access$dispatch(12511, new Object[]{this});
                }
            }

            @Override
            public void onMultiAddCart(View icon, Spu spuModel) {
                IncrementalChange change = InstantFixClassMap.get(2198, 12512);
                if (change != null) {
                    change._access$dispatch(12512, new Object[]{this, icon, spuModel});
                } else {
                    Activity activity = ActivityStack.getActivityStack().peek();
                    // A missing supplier gives "" here, but unlike onIncrease an id of 0 is sent
                    // as "0", because the ternary boxes the long and String.valueOf renders it.
                    ImmutableMap params = ImmutableMap.of("sku_id", String.valueOf(spuModel.getSelectSku().getSkuId()), "supplier_id", String.valueOf(spuModel.getSupplierDto() == null ? "" : spuModel.getSupplierDto().getSupplierId()), "keywords", activity instanceof SearchResultActivity ? ((SearchResultActivity) activity).getKeyword() : (activity instanceof SearchSkuListResultActivity ? ((SearchSkuListResultActivity) activity).getKeyword() : ""));
                    // Sent under the search result page and the multi-spec button item, whichever
                    // page hosts this row.
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH_RESULT, SpmConfig.SPM_ITEM_MULTIPLE_SPEC_BUTTON_271, params);
                }
            }

            @Override
            public void onCartModifyResult(final CartSku skuModel, final int oldQuantity, final int newQuantity) {
                IncrementalChange change = InstantFixClassMap.get(2198, 12513);
                if (change != null) {
                    change._access$dispatch(12513, new Object[]{this, skuModel, new Integer(oldQuantity), new Integer(newQuantity)});
                }
            }
        };
    }

    @Override
    public void onEvent(CartManager.CartChangedEvent event) {
        IncrementalChange change = InstantFixClassMap.get(2225, 12652);
        if (change != null) {
            change._access$dispatch(12652, new Object[]{this, event});
        } else {
            // Any cart change rebinds the current spu with its selected SKU, so the row shows the
            // cart's current state.
            bindSku(spu, spu.getSelectSku());
        }
    }

    @Override
    public View.OnClickListener createClickListener() {
        IncrementalChange change = InstantFixClassMap.get(2225, 12653);
        // Leaves the base class's click handling unchanged.
        return change != null ? (View.OnClickListener) change._access$dispatch(12653, new Object[]{this}) : super.createClickListener();
    }

    @Override
    public List<LabelModel> getLabels(Spu mSpu) {
        IncrementalChange change = InstantFixClassMap.get(2225, 12654);
        // Labels come from the SPU itself, with the holder's context and both boolean options set
        // to true.
        return change != null ? (List) change._access$dispatch(12654, new Object[]{this, mSpu}) : mSpu.getLabelList(getContext(), true, true);
    }
}
