/*
 * Turns category groups into a flat list of section items for a RecyclerView: for each group a
 * header item, then rows of up to three products, then an empty item. View types 0 and 1 get title
 * and coupon holders, and every other type gets a divider. The supplier passed to setData is
 * handed to each coupon holder on bind. Lookups map between list position and category id, and the
 * last answer is cached.
 */
package me.ele.youcai.restaurant.business.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.model.VegetableCategory;

public class HomeAdapter extends BaseRecyclerAdapter {

    /**
     * Set by setData and pushed into every coupon holder each time one is bound.
     */
    public Supplier supplier;

    /**
     * Cache key for getCategoryIdAt; -1 matches no position, which forces a fresh lookup after
     * setData.
     */
    public int lastPosition = -1;
    public int lastCategoryId;

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        SectionItem item = (SectionItem) getItem(position);
        return item.getType();
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, int position) {
        // The supplier is set before super.bindItem runs, so the holder already has it when the
        // item is bound.
        if (viewHolder instanceof HomeCouponViewHolder) {
            ((HomeCouponViewHolder) viewHolder).setSupplier(supplier);
        }
        super.bindItem(viewHolder, position);
    }

    @Override
    public BaseViewHolder<SectionItem> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new HomeCouponTitleViewHolder(viewGroup);
        } else if (viewType == 1) {
            return new HomeCouponViewHolder(viewGroup);
        } else {
            return new DividerViewHolder(viewGroup);
        }
    }


    public void setData(List<CategoryGroup> categoriesList, Supplier supplier) {
        // The old items are cleared and the position cache is reset even when the new inputs are
        // null.
        clear();
        lastPosition = -1;

        if (categoriesList == null || supplier == null) {
            return;
        }

        this.supplier = supplier;

        int coupleSize = 3;
        // Fill section data
        List<SectionItem> sectionItems = getItems();
        for (CategoryGroup entry : categoriesList) {
            // Each group id is cast to int for the section item.
            sectionItems.add(SectionItem.ofText((int) entry.getId(), entry.getName(), entry.getImgUrl()));

            List spuList = entry.getSpuList();
            List couple = null;

            // A new row starts at every index divisible by three and is added to the items before
            // it is filled. With 7 products, rows start at 0, 3 and 6 and hold 3, 3 and 1
            // products, so the group adds 5 items in all.
            for (int i = 0, size = spuList.size(); i < size; i++) {
                if (i % coupleSize == 0) {
                    couple = new ArrayList<>();
                    sectionItems.add(SectionItem.ofSpus((int) entry.getId(), couple));
                }
                if (couple != null) {
                    couple.add(spuList.get(i));
                }
            }
            sectionItems.add(SectionItem.ofEmpty((int)entry.getId()));
        }

        notifyDataSetChanged();
    }

    public int indexOfCategory(@NonNull VegetableCategory category) {
        for (int i = 0, size = getSize(); i < size; i++) {
            SectionItem sectionItem = (SectionItem) getItem(i);
            // Returns the first item whose getPosition equals the category id, or 0 when none
            // matches, so an unknown category maps to the top.
            if (sectionItem != null && sectionItem.getPosition() == category.getId()) {
                return i;
            }
        }

        return 0;
    }

    public int getCategoryIdAt(int position) {
        // Repeated calls for the same position reuse lastCategoryId, and a null item keeps the
        // previous id.
        if (lastPosition != position) {
            lastPosition = position;
            SectionItem sectionItem = (SectionItem) getItem(position);
            if (sectionItem != null) {
                lastCategoryId = sectionItem.getPosition();
            }
        }
        return lastCategoryId;
    }
}
