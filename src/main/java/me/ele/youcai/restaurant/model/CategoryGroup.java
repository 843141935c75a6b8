/*
 * Groups Spu items into CategoryGroup buckets. fromSpuList makes one pass over a flat list and
 * appends each item to the group whose id matches its category id, creating groups in first-seen
 * order. Items flagged by isShowWindow are also added to a promotion group with id -2. That group
 * is put at index 0 only when it holds at least one item, so such an item appears in two groups.
 */
package me.ele.youcai.restaurant.model;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 表征一个商品组合
 *
 */

public class CategoryGroup extends VegetableCategory {

    public List<Spu> spuList;

    public List<String> actIds;

    public List<String> getActIds() {
        return actIds;
    }

    public void setActIds(List<String> actIds) {
        this.actIds = actIds;
    }

    public CategoryGroup(long categoryId) {
        super(categoryId);
    }

    public CategoryGroup(long cid, String categoryName) {
        super(cid, categoryName);
    }

    public CategoryGroup(long cid, String categoryName, List<String> actIds) {
        this(cid, categoryName);
        this.actIds = actIds;
    }

    public List<Spu> getSpuList() {
        return spuList;
    }

    /**
     * Returns null instead of throwing when the list is unset or position is outside 0..size-1.
     */
    @Nullable
    public Spu getSpu(int position) {
        if (spuList != null && position >= 0 && position < spuList.size()) {
            return spuList.get(position);
        } else {
            return null;
        }
    }

    public int getSize() {
        return spuList != null ? spuList.size() : 0;
    }

    public void setSpuList(List<Spu> spuList) {
        this.spuList = spuList;
    }

    /**
     * Creates the list on first add, so a group built by a constructor starts with a null list and
     * getSize returns 0.
     */
    public void addSpu(Spu food) {
        if (spuList == null) spuList = new ArrayList<>();
        spuList.add(food);
    }

    /**
     * Example: items a (cat 5), b (cat 3, show window) and c (cat 5) give [-2:{b}, 5:{a,c},
     * 3:{b}].
     */
    public static List<CategoryGroup> fromSpuList(List<Spu> spuList) {
        List<CategoryGroup> categories = new ArrayList<>();
        CategoryGroup onSaleCategory = new CategoryGroup(-2L); // 促销分类的 categoryId 为 -2
        onSaleCategory.setIsHotSale(true);
        for (int i = 0; i < spuList.size(); i++) {
            Spu spu = spuList.get(i);
            // 构造 categories 数组，保存了每一个 categoryGroup 的美食列表
            CategoryGroup category = hasItem(categories, spu.getCategoryId());
            if (category == null) {
                category = new CategoryGroup(spu.getCategoryId());
                categories.add(category);
            }
            category.addSpu(spu);

            // 构造促销分组
            if (spu.isShowWindow()) {
                onSaleCategory.addSpu(spu);
            }
        }
        // 如果有促销美食，就把促销分组加进分组列表
        if (onSaleCategory.getSpuList() != null && onSaleCategory.getSpuList().size() > 0) {
            onSaleCategory.setParentId(0);
            categories.add(0, onSaleCategory);
        }
        return categories;
    }

    /**
     * Linear search by id, so grouping scans the groups built so far once for each item.
     */
    private static CategoryGroup hasItem(List<CategoryGroup> categoryList, int categoryId) {
        for (CategoryGroup category : categoryList) {
            if (category.getId() == categoryId) return category;
        }
        return null;
    }

}
