/*
 * Feeds a recycler list of brand name and image pairs, with each row built by a hot-brand view
 * holder from the item_hot_brand layout. The constructor runs component injection and then hands
 * the initial list to the base adapter. setBrands passes a later list to the base adapter the same
 * way.
 */
package me.ele.youcai.restaurant.bu.brand.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import java.util.List;

import me.ele.omniknight.ComponentInjector;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.brand.holder.HotBrandViewHolder;

public class HotBrandAdapter extends BaseRecyclerAdapter<HotBrandAdapter.BrandItem> {

    private List<BrandItem> brands;

    public HotBrandAdapter(Context context, List<BrandItem> brands) {
        super(context);
        this.brands = brands;
        ComponentInjector.inject(this, UiConstants.COMPONENTS);
        setItems(this.brands);
    }

    @Override
    public BaseViewHolder<BrandItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row, whatever its type, gets the same holder and layout.
        return new HotBrandViewHolder(parent, R.layout.item_hot_brand);
    }

    public void setBrands(@NonNull List<BrandItem> brands) {
        setItems(brands);
    }

    /**
     * Immutable pair of a display name and an image URL, set once in the constructor and only read
     * afterwards.
     */
    public static class BrandItem {
        private String name;
        private String imageUrl;

        public BrandItem(String name, String imageUrl) {
            this.name = name;
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
