/*
 * Binds one category-page product row through AbstractSkuHolder and adds two things: a replaceable
 * cart-operation callback and label selection that depends on the product's format. Until a caller
 * sets a listener, the holder answers with an inert callback.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.ele.youcai.restaurant.bu.base.AbstractSkuHolder;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.label.LabelModel;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

public class CategorySpuViewHolder extends AbstractSkuHolder {

    public BaseSkuOperationView.OnSkuOperationListener operationListener;

    public CategorySpuViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseSkuOperationView.OnSkuOperationListener getOperationListener() {
        // A listener that was set wins. Otherwise a new no-op listener is built on every call, so
        // callers never receive null and every cart event is ignored.
        if (operationListener != null) {
            return operationListener;
        }
        return new BaseSkuOperationView.OnSkuOperationListener() {
            @Override
            public void onPopupMultiDialog() {

            }

            @Override
            public void onMinus(CartSku skuItem, int count) {

            }

            @Override
            public void onIncrease(CartSku skuItem, int count) {

            }

            @Override
            public void onModify(CartSku skuItem, int count) {

            }

            @Override
            public void onCartModifyResult(CartSku skuItem, int newCount, int originCount) {

            }

            @Override
            public void onMultiAddCart(View view, Spu selectSpu) {

            }
        };
    }

    public void setOperationListener(BaseSkuOperationView.OnSkuOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public List<LabelModel> getLabels(Spu spu) {
        // The second flag is true only for single-format products. The context comes from the base
        // holder.
        return spu.getLabelList(getContext(), !spu.isMultiFormat(), true);
    }

}
