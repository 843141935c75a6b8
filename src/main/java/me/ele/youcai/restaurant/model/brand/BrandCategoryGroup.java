/*
 * Holds the brand cards filed under one letter and cuts them into rows of three for the grid's
 * view holder. The rows are built once, in the constructor, from the list passed in. Later changes
 * to cardDisplayModelList are not seen until getBrandGroupsFromDisplayList is called again and its
 * result assigned to brandGroupList. Both list getters return a fresh empty list instead of null.
 */
package me.ele.youcai.restaurant.model.brand;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.bu.brand.holder.BrandCategoryViewHolder;

public class BrandCategoryGroup {

    public String letterIndex;

    //品牌列表
    public List<CardDisplayModel> cardDisplayModelList;

    //处理展示布局的
    public List<BrandCategoryViewHolder.BrandCategoryRow> brandGroupList;

    /**
     * Boxed Boolean that starts as false. Lombok generates getSelected and setSelected, and the
     * setter accepts null.
     */
    @Setter
    @Getter
    public Boolean selected = false;

    public BrandCategoryGroup(String letterIndex, List<CardDisplayModel> cardDisplayModelList) {
        this.letterIndex = letterIndex;
        this.cardDisplayModelList = cardDisplayModelList;
        // Must run after cardDisplayModelList is assigned, because the row builder reads that
        // field.
        brandGroupList = getBrandGroupsFromDisplayList();
    }

    public String getLetterIndex() {
        return letterIndex;
    }

    public List<CardDisplayModel> getCardDisplayModelList() {
        return cardDisplayModelList == null ? new ArrayList<>() : cardDisplayModelList;
    }

    public List<BrandCategoryViewHolder.BrandCategoryRow> getBrandGroupList() {
        return brandGroupList == null ? new ArrayList<>() : brandGroupList;
    }


    /**
     * Walks the cards three at a time, filling first, then second and third only while indexes
     * remain. For example, 7 cards give rows [0,1,2], [3,4,5] and [6], and the last row's second
     * and third stay unset. A null or empty card list gives an empty result.
     */
    public List<BrandCategoryViewHolder.BrandCategoryRow> getBrandGroupsFromDisplayList() {
        List<BrandCategoryViewHolder.BrandCategoryRow> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(cardDisplayModelList)) {
            return result;
        }
        int i = 0;
        while (i < cardDisplayModelList.size()) {
            BrandCategoryViewHolder.BrandCategoryRow row = new BrandCategoryViewHolder.BrandCategoryRow();
            row.setFirst(cardDisplayModelList.get(i));
            if (i + 1 < cardDisplayModelList.size()) {
                row.setSecond(cardDisplayModelList.get(i + 1));
            }
            if (i + 2 < cardDisplayModelList.size()) {
                row.setThird(cardDisplayModelList.get(i + 2));
            }
            result.add(row);
            i += 3;
        }
        return result;
    }

    @Override
    public String toString() {
        // The letter index is printed under the label id.
        return "BrandCategoryGroup{" +
                "id='" + letterIndex + '\'' +
                ", cardDisplayModelList=" + cardDisplayModelList +
                '}';
    }
}
