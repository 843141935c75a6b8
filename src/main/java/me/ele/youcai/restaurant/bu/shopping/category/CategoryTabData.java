/*
 * Pairs a tab bar's data with its category groups so that both travel together as one value.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import java.util.Collections;
import java.util.List;

import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.view.dropdown.TabBarData;

public class CategoryTabData {

    public TabBarData tabBarData;
    public List<CategoryGroup> categoryGroups;

    public CategoryTabData(TabBarData tabBarData, List<CategoryGroup> categoryGroups) {
        this.tabBarData = tabBarData;
        this.categoryGroups = categoryGroups;
    }

    /**
     * Equivalent to the constructor; either argument may be null.
     */
    public static CategoryTabData of(TabBarData tabBarData, List<CategoryGroup> categoryGroups) {
        return new CategoryTabData(tabBarData, categoryGroups);
    }

    /**
     * May return null, since no default is applied here.
     */
    public TabBarData getTabBarData() {
        return tabBarData;
    }

    public List<CategoryGroup> getCategoryGroups() {
        // Null groups read back as an immutable empty list, so callers can iterate without a null
        // check. A non-null list is returned as the same instance, not copied.
        return categoryGroups == null ? Collections.<CategoryGroup>emptyList() : categoryGroups;
    }
}
