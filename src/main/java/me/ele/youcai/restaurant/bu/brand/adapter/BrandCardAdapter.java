/*
 * Recycler adapter that shows brand cards. Each row is a BrandDisplayViewHolder inflated from
 * item_brand_display and given the owning fragment. The card list is set at construction and
 * replaced wholesale by updateCards. onCreateViewHolder goes through createCardHolder, so a
 * subclass can supply its own holder; viewType is not consulted, so here every row gets the same
 * kind of holder.
 */
package me.ele.youcai.restaurant.bu.brand.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.omniknight.ComponentInjector;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.brand.holder.BrandDisplayViewHolder;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;

public class BrandCardAdapter extends BaseRecyclerAdapter<CardDisplayModel> {

    private Fragment fragment;

    public BrandCardAdapter(Fragment f, List<CardDisplayModel> items, EMRecyclerView recyclerView) {
        super(f.getContext());
        // Kept so that every holder created later can be handed the fragment.
        fragment = f;
        ComponentInjector.inject(this, UiConstants.instance);
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    public BaseViewHolder<CardDisplayModel> createCardHolder(ViewGroup parent, int viewType) {
        return new BrandDisplayViewHolder(parent, R.layout.item_brand_display, fragment);
    }

    /**
     * Replaces the whole card list through setItems rather than merging changes.
     */
    public void updateCards(List<CardDisplayModel> items) {
        setItems(items);
    }
}
