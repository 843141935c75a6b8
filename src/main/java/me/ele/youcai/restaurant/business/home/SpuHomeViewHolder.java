/*
 * Adapts a category SPU holder for the home list. It reuses that holder's item view. On bind it
 * casts the row's data to Spu, keeps it for getSpu and passes it to the wrapped holder. Operation
 * listeners go straight to the wrapped holder.
 */
package me.ele.youcai.restaurant.business.home;

import android.view.ViewGroup;

import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.shopping.category.CategorySpuViewHolder;
import me.ele.youcai.restaurant.model.HomeDataViewModel;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

public class SpuHomeViewHolder extends BaseViewHolder<HomeDataViewModel> {

    public CategorySpuViewHolder categoryHolder;

    public Spu spu;

    public SpuHomeViewHolder(ViewGroup parent, CategorySpuViewHolder categoryHolder) {
        super(categoryHolder.itemView);
        this.categoryHolder = categoryHolder;
    }

    @Override
    public void bind(HomeDataViewModel data) {
        // Throws ClassCastException if this row's data is not a Spu.
        spu = (Spu) data.getData();
        categoryHolder.bind(spu);
    }

    public Spu getSpu() {
        return spu;
    }

    public void setSkuOperationListener(BaseSkuOperationView.OnSkuOperationListener listener) {
        categoryHolder.setOperationListener(listener);
    }

    public CategorySpuViewHolder getCategoryHolder() {
        return categoryHolder;
    }
}
