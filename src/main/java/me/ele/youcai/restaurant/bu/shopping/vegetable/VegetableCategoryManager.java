/*
 * Keeps one vegetable category tree in memory, mirrored to shared preferences under the key
 * "VegetableCategory". The constructor restores the cached tree. requestCategory fetches a fresh
 * tree from the shopping API, and setCategory stores it, persists it and notifies every registered
 * listener. Readers look up nodes by id with a depth-first search or list the root's direct
 * children, falling back to bare or empty results when nothing is cached.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.VegetableCategory;

import retrofit2.Response;

@Singleton
public class VegetableCategoryManager {

    /**
     * Root of the tree. It is null until a cached or fetched tree is present, and again after
     * clearCategory.
     */
    public VegetableCategory category;
    /**
     * Held strongly in registration order. Adding the same listener twice makes it notified twice,
     * and one removeListener call drops only one entry.
     */
    public List<OnCategoryChangeListener> listeners;

    @Inject
    public VegetableCategoryManager() {
        listeners = new ArrayList<>();
        // The cached tree is restored in the constructor so getters have data before any network
        // request completes.
        loadCategory();
    }

    public void loadCategory() {
        category = SharedPreferencesUtil.getObject("VegetableCategory", VegetableCategory.class);
    }

    public void requestCategory() {
        // Asynchronous: the field changes only when onSuccess runs later, and onSuccess is the
        // only callback overridden here.
        YcApiService.createService(ShoppingApi.class).getCategories(new BaseResponseCallback<VegetableCategory>(BaseApplication.instance) {
            @Override
            public void onSuccess(VegetableCategory data, Response response, int code, String msg) {
                onCategoryLoaded(data, response, code, msg);
            }

            public void onCategoryLoaded(VegetableCategory data, Response response, int code, String msg) {
                setCategory(data);
            }
        });
    }

    public void setCategory(VegetableCategory vegetableCategory) {
        // The field is set before listeners run, so getCategory inside a listener callback already
        // returns the new tree. A null argument is stored and passed on as well.
        category = vegetableCategory;
        SharedPreferencesUtil.putObject("VegetableCategory", vegetableCategory);
        for (OnCategoryChangeListener listener : listeners) {
            listener.onCategoryChanged(vegetableCategory);
        }
    }

    public void clearCategory() {
        // Clears the in-memory tree without notifying listeners.
        category = null;
        SharedPreferencesUtil.putList("VegetableCategory", (List) null);
    }

    public VegetableCategory getCategory() {
        return category;
    }

    public boolean hasCategory() {
        return category != null;
    }

    // Falls back to a bare category carrying only the id when none is cached or found.
    public VegetableCategory getCategoryById(int categoryId) {
        if (category == null) {
            return new VegetableCategory(categoryId);
        }
        // Example: root id 1 has children 2 and 3, and 3 has child 7. Asking for 7 checks 1, then
        // 2 and its subtree, then 3, and returns node 7. Asking for 9 finds nothing and returns a
        // new category carrying only id 9.
        VegetableCategory vegetableCategory = findChildCategory(category, categoryId);
        return vegetableCategory == null ? new VegetableCategory(categoryId) : vegetableCategory;
    }

    // Depth-first search of the category tree for the given id.
    private VegetableCategory findChildCategory(VegetableCategory rootCategory, int categoryId) {
        if (rootCategory.getId() == categoryId) {
            return rootCategory;
        }
        // Nodes without children end the recursion here. If ids repeat, the first match in child
        // order wins.
        if (CollectionUtils.isNotEmpty(rootCategory.getChildrenVegetableCategory())) {
            for (VegetableCategory childCategory : rootCategory.getChildrenVegetableCategory()) {
                VegetableCategory child = findChildCategory(childCategory, categoryId);
                if (child != null) {
                    return child;
                }
            }
        }

        return null;
    }

    public List<VegetableCategory> getChildCategories() {
        // Returns a new list of the root's direct children only, not deeper levels. It is empty
        // when nothing is cached, and adding to or removing from it leaves the tree unchanged.
        List<VegetableCategory> categories = new ArrayList<>();
        if (category == null) {
            return categories;
        }
        if (CollectionUtils.isNotEmpty(category.getChildrenVegetableCategory())) {
            for (VegetableCategory childCategory : category.getChildrenVegetableCategory()) {
                categories.add(childCategory);
            }
        }
        return categories;
    }

    public void addListener(OnCategoryChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnCategoryChangeListener listener) {
        listeners.remove(listener);
    }

    public interface OnCategoryChangeListener {
        void onCategoryChanged(VegetableCategory category);
    }
}
