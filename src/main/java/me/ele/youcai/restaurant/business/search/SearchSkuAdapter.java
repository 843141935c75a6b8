/*
 * Product holder for search results that adds analytics and cart events. Expanding a product sends
 * an event on the search result page, and so does tapping the add button of a multi-spec product.
 * A finished cart change is reposted on the event bus as SearchResultActivity.AddCartEvent. The
 * remaining view handling comes from AbstractSkuHolder, and the minus, increase, modify and
 * multi-dialog callbacks do nothing here.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.bu.base.AbstractSkuHolder;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.label.LabelModel;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

public class SearchSkuAdapter extends AbstractSkuHolder {

    public SearchSkuAdapter(ViewGroup container) {
        super(container);
        // When the product has no supplier DTO, supplier_id is sent as an empty string, so
        // ImmutableMap.of never receives a null value, which it would reject.
        setExpandListener(new OnSpuExpandListener() {
            @Override
            public void onExpand(Spu spu) {
                // 点击展开
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH_RESULT, SpmConfig.SPM_ITEM_CLICK_SPU_271,
                        ImmutableMap.of("supplier_id", String.valueOf(spu.getSupplierDto() == null ? "" : spu.getSupplierDto().getSupplierId()),
                                "product_id", String.valueOf(spu.getId())));
            }
        });
    }

    @Override
    public List<LabelModel> getLabels(Spu spu) {
        // Labels are built for the given product; the first flag is true only when the holder's
        // current product is not multi-format.
        return spu.getLabelList(getContext(), !getSpu().isMultiFormat(), true);
    }

    @Override
    public BaseSkuOperationView.OnSkuOperationListener getOperationListener() {
        return new BaseSkuOperationView.OnSkuOperationListener() {
            @Override
            public void onMinus(CartSku sku, int oldNum) {

            }

            @Override
            public void onIncrease(CartSku sku, int newNum) {

            }

            @Override
            public void onModify(CartSku sku, int newNum) {

            }

            @Override
            public void onPopupMultiDialog() {

            }

            @Override
            public void onCartModifyResult(CartSku sku, int successNum, int expectNum) {
                // The event takes the expected count before the success count, the reverse of the
                // callback's order; for example, asking for 3 and getting 2 posts
                // AddCartEvent(sku, 3, 2).
                EventBusUtils.post(new SearchResultActivity.AddCartEvent(sku, expectNum, successNum));
            }

            @Override
            public void onMultiAddCart(View view, Spu spu) {
                // 点击多规格商品的添加按钮
                Activity activity = ActivityStack.getActivityStack().peek();
                // The keyword property comes from the activity on top of the stack.
                // SearchSkuListActivity and SearchResultActivity each supply their own keyword,
                // and any other activity gives an empty string.
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH_RESULT, SpmConfig.SPM_ITEM_MULTIPLE_SPEC_BUTTON_271,
                        ImmutableMap.of("sku_id", String.valueOf(spu.getSelectSku().getSkuId()),
                                "supplier_id", String.valueOf(spu.getSupplierDto() == null ? "" : spu.getSupplierDto().getSupplierId()),
                                "keywords", activity instanceof SearchSkuListActivity ? ((SearchSkuListActivity) activity).getKeywordOrEmpty() :
                                        activity instanceof SearchResultActivity ? ((SearchResultActivity) activity).getKeyword() : ""));
            }
        };
    }
}
