/*
 * Wraps an AbstractSkuHolder: it takes that holder's itemView as its own view and delegates bind
 * to it with the model's spu. The constructor also fills the @Inject shoppingCart field through
 * ComponentInjector. parent is used only for its context.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.content.Context;
import android.view.ViewGroup;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.base.AbstractSkuHolder;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.model.brand.BrandSkuViewModel;

public class BrandSkuItemViewHolder extends BaseViewHolder<BrandSkuViewModel> {

    @Inject
    public CartManager shoppingCart;

    public Context context;
    public AbstractSkuHolder adapter;

    public BrandSkuItemViewHolder(ViewGroup parent, AbstractSkuHolder adapter) {
        // Both holders share one item view, so the AbstractSkuHolder has to be built before this
        // holder.
        super(adapter.itemView);
        // fills the @Inject fields through the registered component
        ComponentInjector.inject(this, UiConstants.application);
        context = parent.getContext();
        this.adapter = adapter;
    }

    @Override
    public void bind(BrandSkuViewModel model) {
        adapter.bind(model.getSpu());
    }
}
