/*
 * Shows a brand card header followed by its spus in a RecyclerView. setData turns the card and the
 * spu list into BrandSkuViewModel rows. View types send row 0 to a header holder and all other
 * rows to sku item holders. A nested listener swaps a multi-format row between its add-to-cart
 * text and its quantity controls, and reports cart changes to analytics.
 */
package me.ele.youcai.restaurant.bu.brand.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.base.AbstractSkuHolder;
import me.ele.youcai.restaurant.bu.brand.holder.BrandHeaderViewHolder;
import me.ele.youcai.restaurant.bu.brand.holder.BrandSkuItemViewHolder;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.brand.BrandSkuViewModel;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

public class BrandSkuAdapter extends BaseRecyclerAdapter {


    public Context context2;
    public BrandSkuAdapter(Context context) {
        super(context);
        this.context2 = context;
    }
    /**
     * Backing list that setData clears and refills before passing it to setItems.
     */
    public ArrayList<BrandSkuViewModel> items2 = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder)holder,position);
    }


    // Items without a single-format spu get their position as view type; single-format spus share -1.
    @Override
    public int getItemViewType(int position) {
        // Example: after setData with three spus where only the second is multi-format, row 0 has
        // type 0 because its spu is null, rows 1 and 3 get -1, and row 2 gets 2.
        return ((BrandSkuViewModel) getItem(position)).getSpu() == null || ((BrandSkuViewModel) getItem(position)).getSpu().isMultiFormat() ? position : -1;
    }

    public BaseViewHolder<BrandSkuViewModel> createItemViewHolder(ViewGroup parent, int viewType) {
        // Only type 0, the header row, gets a BrandHeaderViewHolder. Type -1 and every positive
        // type get an sku item holder wrapping a new BrandSkuHolder.
        if(viewType==0){
            return new BrandHeaderViewHolder(parent);
        }
        return new BrandSkuItemViewHolder(parent,new BrandSkuHolder(parent));
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        super.bindItem(holder, position);
    }

    public void setData(CardDisplayModel model,List<Spu> spus){
        items2.clear();
        // The header row, tagged 0 and holding the card model, is always added, so an empty or
        // null spu list still yields one row.
        items2.add(new BrandSkuViewModel(0,model,null));
        if(!CollectionUtils.isEmpty(spus)){
            for( Spu spu : spus){
                // Each spu becomes a row tagged 1 with no card model.
                items2.add( new BrandSkuViewModel(1,null,spu));
            }
        }
        setItems(items2);
    }



    /**
     * Sku holder whose operation listener is tied to this holder, so callbacks act on this
     * holder's spu and binding views.
     */
    public class BrandSkuHolder extends AbstractSkuHolder {

        public BrandSkuHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public BaseSkuOperationView.OnSkuOperationListener getOperationListener(){
            return new SkuOperationListener(this);
        }


        public class SkuOperationListener implements BaseSkuOperationView.OnSkuOperationListener{

            public final BrandSkuHolder holder;

            public SkuOperationListener(BrandSkuHolder holder){
                this.holder = holder;
            }




            @Override
            public void onMinus(CartSku cartSku, int count) {
                // For a multi-format spu, a decrease swaps the quantity controls back to the
                // add-to-cart text.
                if(holder.spu!=null && holder.spu.isMultiFormat()){
                    holder.binding.addToCartText.setVisibility(View.VISIBLE);
                    holder.binding.skuOperation.setVisibility(View.GONE);
                }

            }

            @Override
            public void onIncrease(CartSku cartSku, int count) {
                // The reverse swap: a multi-format spu with a non-negative count shows the
                // quantity controls and hides the add-to-cart text.
                if (count >= 0 && holder.spu!=null && holder.spu.isMultiFormat()) {
                    holder.binding.addToCartText.setVisibility(View.GONE);
                    holder.binding.skuOperation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPopupMultiDialog() {
                holder.showMultiFormatDialog(holder.spu);
            }

            @Override
            public void onMultiAddCart(View anim, Spu spu) {

            }

            @Override
            public void onModify(CartSku cartSku, int count) {

            }

            @Override
            public void onCartModifyResult(CartSku cartSku, int newCount, int oldCount) {
                ImmutableMap<String, String> properties;
                // supplier_id is included only when a supplier is present with a positive id;
                // otherwise the map holds the other four keys.
                if(cartSku.getSupplierDto()!=null && cartSku.getSupplierDto().getSupplierId()>0){
                    // add_num is the change and add_result the new total. Going from 2 to 5 sends
                    // add_num 3 and add_result 5; going from 5 to 4 sends add_num -1.
                    properties = ImmutableMap.of(
                            "supplier_id", String.valueOf(cartSku.getSupplierDto().getSupplierId()),
                            "sku_id", String.valueOf(cartSku.getSkuId()),
                            "add_num", String.valueOf(newCount - oldCount),
                            "add_result", String.valueOf(newCount),
                            "cart_id", cartSku.getCartIdOrEmpty()
                    );
                }
                else {
                    properties = ImmutableMap.of(
                            "sku_id", String.valueOf(cartSku.getSkuId()),
                            "add_num", String.valueOf(newCount - oldCount),
                            "add_result", String.valueOf(newCount),
                            "cart_id", cartSku.getCartIdOrEmpty()
                    );
                }
                // Both branches report under the same page and add-to-cart spm codes.
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_HOME, SpmConfig.SPM_ITEM_ADD_TO_CART_630, properties);
            }
        }
    }
}
