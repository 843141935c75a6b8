/*
 * Fetches a supplier's products and categories from ShoppingApi and reshapes them for a supplier
 * detail screen, handing results to small callback interfaces. loadProductGroups runs an Rx
 * pipeline that buckets store products by parent category through the injected
 * VegetableCategoryManager and delivers a GroupResult on the main thread. loadCategories and
 * loadSkus use BaseResponseCallback subclasses that turn supplier categories into tab data and
 * responses into spu pages. loadRootCategories and checkDeliverable forward simpler results. Empty
 * data and failures are counted through AnalyticsUtil, and every such call is wrapped so that a
 * reporting exception is only printed.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.rest.client.ApiResponse;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.category.CategoryTabData;
import me.ele.youcai.restaurant.bu.shopping.category.SpuPageResponse;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.model.SecKillCategoryGroup;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.model.store.SecKillActivityItem;
import me.ele.youcai.restaurant.model.store.StoreProduct;
import me.ele.youcai.restaurant.model.store.SupplierCategory;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.HostUtil;
import me.ele.youcai.restaurant.utils.ProgressSubscriber;
import me.ele.youcai.restaurant.view.dropdown.TabBarData;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Its only state is the injected category repository, and each method builds a fresh ShoppingApi
 * service per call, so one instance can serve several loads.
 */
public class SupplierDetailLoader {

    /**
     * Resolves category ids to names and parent ids while loadProductGroups builds its buckets; as
     * a field injection it stays null when the loader is created with plain new instead of through
     * the injector.
     */
    @Inject
    public VegetableCategoryManager categoryRepo;

    /**
     * Empty constructor marked for injection so the container can build the loader and then fill
     * categoryRepo.
     */
    @Inject
    public SupplierDetailLoader() {
    }

    /**
     * Fetches all store products of the supplier, groups them off the main thread and reports once
     * on the main thread; ProgressSubscriber ties a loading indicator with R.string.loading to the
     * fragment. supplier must be non-null because its id is read for the call and for analytics.
     */
    public void loadProductGroups(Fragment fragment, final Supplier supplier, final GroupCallback callback) {
        YcApiService.createService(ShoppingApi.class).getStoreProducts(supplier.getId())
                .map(new Func1<ApiResponse<StoreProduct>, GroupResult>() {

                    // Builds two SparseArrays keyed alike: groups maps a key to a list of
                    // CategoryGroups and groupNames maps the same key to a label. A null response,
                    // null data or null sku list yields two empty arrays instead of an error, so
                    // the callback still gets onGroups.
                    public GroupResult toGroups(ApiResponse<StoreProduct> response) {
                        if (response == null || response.getData() == null || response.getData().getSkuList() == null) {
                            try {
                                AnalyticsUtil.recordCount("YCSupplierDetailUnusual", null, new HashMap<String, Object>() {
                                    {
                                        put("type", "spu list blank");
                                        put("params", "supplierId: " + supplier.getId());
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning empty containers keeps the subscriber on the success path;
                            // the blank case shows up only in the analytics count above.
                            return new GroupResult(new SparseArray<List<CategoryGroup>>(), new SparseArray<String>());
                        }
                        List<Spu> spuList = response.getData().getSkuList();
                        SecKillActivityItem seckillItem = response.getData().getSecKillActivityItem();

                        // This list later becomes the -1 entry, so the names and parent ids set on
                        // its groups below also show up there.
                        List<CategoryGroup> allGroups = CategoryGroup.fromSpuList(spuList);
                        SparseArray<List<CategoryGroup>> groups = new SparseArray<>();
                        SparseArray<String> groupNames = new SparseArray<>();
                        for (CategoryGroup group : allGroups) {
                            // Hot-sale groups stay out of the per-parent buckets and appear only
                            // in the -1 entry, but their spus are still sorted below.
                            if (!group.isHotSale()) {
                                // The group's id is looked up as a category whose parent id
                                // chooses the bucket; the lookup takes an int, hence the cast.
                                VegetableCategory category = categoryRepo.getCategoryById((int) group.getId());
                                group.setCategoryName(category.getName());
                                group.setParentId(category.getParentId());
                                List<CategoryGroup> list = groups.get(group.getParentId());
                                // The first group under a parent creates the bucket and looks up
                                // the parent's name once; later siblings only append. Example:
                                // children 11 and 12 both with parent 1 give groups.get(1) = [11,
                                // 12] and one name under key 1.
                                if (list == null) {
                                    list = new ArrayList<>();
                                    groups.put(group.getParentId(), list);
                                    category = categoryRepo.getCategoryById(group.getParentId());
                                    groupNames.put(group.getParentId(), category.getName());
                                }
                                list.add(group);
                            }
                            // Skipped when the spu list is null or getSize is below 2, since zero
                            // or one item needs no ordering.
                            if (group.getSpuList() != null && group.getSize() >= 2) {
                                // Higher status first
                                Collections.sort(group.getSpuList(), new Comparator<Spu>() {
                                    @Override
                                    public int compare(Spu lhs, Spu rhs) {
                                        return compareStatus(lhs, rhs);
                                    }

                                    public int compareStatus(Spu lhs, Spu rhs) {
                                        // Descending by status: lhs 1 and rhs 3 give 2, so rhs
                                        // sorts first. Statuses are compared by subtraction, so
                                        // they must stay small enough that the difference fits in
                                        // an int.
                                        return rhs.getStatus() - lhs.getStatus();
                                    }
                                });
                            }
                        }
                        // Key -1 holds every group, key 0 the promotion group
                        groups.put(-1, allGroups);
                        // Written after the loop, so it overwrites any bucket that a category
                        // whose parent id is -1 may have created.
                        groupNames.put(-1, "全部");
                        // The promotion bucket is added only when the response carries activity
                        // details and at least one activity spu ends up in the group.
                        if (seckillItem != null && seckillItem.getDimSkuActDTO() != null) {
                            List<CategoryGroup> seckillGroups = new ArrayList<>();
                            // All activity spus go into this one SecKillCategoryGroup, which
                            // becomes the single entry of bucket 0.
                            SecKillCategoryGroup seckillCategory = new SecKillCategoryGroup(-3, "秒杀");
                            for (Spu spu : seckillItem.getActivitySkuList()) {
                                seckillCategory.addSpu(spu);
                                seckillCategory.setSkuActivityInfo(seckillItem.getDimSkuActDTO());
                            }
                            // When no spu was added, key 0 is never set, so callers must handle
                            // groups.get(0) returning null.
                            if (!CollectionUtils.isEmpty(seckillCategory.getSpuList())) {
                                seckillGroups.add(seckillCategory);
                                groups.put(0, seckillGroups);
                                groupNames.put(0, "单品促销");
                            }
                        }
                        return new GroupResult(groups, groupNames);
                    }

                    // Func1 entry point; it runs on the new thread chosen by subscribeOn, so
                    // toGroups and its repository lookups happen off the main thread.
                    @Override
                    public GroupResult call(ApiResponse<StoreProduct> response) {
                        return toGroups(response);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<GroupResult>(fragment, R.string.loading) {
                    // Does nothing here; caller notification and the error count are in
                    // handleError.
                    @Override
                    public void onFailure(Throwable t) {
                    }

                    @Override
                    public void onSuccess(GroupResult result) {
                        // With a null callback the grouped result is simply dropped.
                        if (callback != null) {
                            callback.onGroups(result.groups, result.groupNames);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Only a non-null throwable produces onError, passing its message, which
                        // may itself be null; the error is counted either way.
                        if (callback != null && e != null) {
                            callback.onError(e.getMessage());
                        }
                        try {
                            AnalyticsUtil.recordCount("YCSupplierDetailError", null, new HashMap<String, Object>() {
                                {
                                    // The type label is a fixed path string, not read from the
                                    // failed request.
                                    put("type", "/shopping/product/queryProductsSpec");
                                    put("params", "supplierId: " + supplier.getId());
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the supplier's two-level category tree and turns each top category into a tab whose
     * children become groups. When ActivityStack has no current activity nothing is sent and no
     * callback fires; the fragment must be attached because fragment.getActivity() is passed to
     * the response callback.
     */
    public void loadCategories(Fragment fragment, final Supplier supplier, final CategoryCallback callback) {
        // Built with PathType.BLANK, whereas loadProductGroups uses the default createService
        // overload.
        ShoppingApi categoryFetcher = YcApiService.createService(ShoppingApi.class, HostUtil.PathType.BLANK);
        // The service is created before this check, but no request is made when there is no
        // current activity.
        if (ActivityStack.getInstance().currentActivity() == null) {
            return;
        }
        categoryFetcher.getSupplierCategories(supplier.getId(),
                new BaseResponseCallback<List<SupplierCategory>>(fragment.getActivity()) {

                    // A null or empty list still answers onCategories with Collections.emptyList,
                    // which is immutable, so the caller can clear its tabs but must not add to
                    // that list.
                    public void handleCategories(List<SupplierCategory> categories, Response response, int statusCode, String encodedPath) {
                        if (CollectionUtils.isEmpty(categories)) {
                            if (callback != null) {
                                callback.onCategories(Collections.<CategoryTabData>emptyList());
                            }
                            // 记录类目返回为空的bug
                            try {
                                AnalyticsUtil.recordCount("YCSupplierDetailUnusual", null, new HashMap<String, Object>() {
                                    {
                                        put("type", "category list blank");
                                        put("params", "supplierId: " + supplier.getId());
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        List<CategoryTabData> allGroup = new ArrayList<>();
                        for (SupplierCategory category : categories) {
                            List<CategoryGroup> groupList = new ArrayList<>();
                            // Each child becomes a CategoryGroup carrying its id, name and
                            // activity ids; a top category without children yields a tab with an
                            // empty group list.
                            for (SupplierCategory childCategory : category.getChildCategorys()) {
                                CategoryGroup group = new CategoryGroup(childCategory.getId(), childCategory.getName(), childCategory.getActIds());
                                groupList.add(group);
                            }
                            // The tab takes its id and title from the top category, and tabs keep
                            // the order of the server list.
                            allGroup.add(CategoryTabData.of(new TabBarData(category.getId(), category.getName(), ""), groupList));
                        }
                        if (callback != null) {
                            callback.onCategories(allGroup);
                        }
                    }

                    // Keeps the base failure handling by calling super.onResponseFailed first,
                    // then counts the error with the request URL as type.
                    public void handleCategoriesFailure(List<SupplierCategory> categories, Response response, int statusCode, String encodedPath) {
                        super.onResponseFailed(categories, response, statusCode, encodedPath);
                        try {
                            AnalyticsUtil.recordCount("YCSupplierDetailError", null, new HashMap<String, Object>() {
                                {
                                    put("type", response.raw().request().url());
                                    put("params", "supplierId: " + supplier.getId());
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(List<SupplierCategory> data, Response response, int statusCode, String encodedPath) {
                        handleCategories(data, response, statusCode, encodedPath);
                    }

                    @Override
                    public void onResponseFailed(List<SupplierCategory> data, Response response, int statusCode, String encodedPath) {
                        // Delegates to the named handler, which reaches the base behaviour through
                        // super.
                        handleCategoriesFailure(data, response, statusCode, encodedPath);
                    }

                    @Override
                    public void onFailureHttpError(Response response, int statusCode, String encodedPath) {
                        // Transport failures get the base handling and the same error count, but
                        // CategoryCallback is not notified from here.
                        super.onFailureHttpError(response, statusCode, encodedPath);
                        try {
                            AnalyticsUtil.recordCount("YCSupplierDetailError", null, new HashMap<String, Object>() {
                                {
                                    put("type", response.raw().request().url());
                                    put("params", "supplierId: " + supplier.getId());
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests one page of the supplier's products filtered by activity id, categroyId and sort,
     * then reports either an activity page or a plain product page. limit and page pass through
     * unchanged; as in loadCategories, nothing is sent and no callback fires when there is no
     * current activity.
     */
    public void loadSkus(Fragment fragment, Supplier supplier, int limit, int page, long secKillActMasterId, long categroyId, String sort, final SkuCallback callback) {
        ShoppingApi skuFetcher = YcApiService.createService(ShoppingApi.class, HostUtil.PathType.BLANK);
        if (ActivityStack.getInstance().currentActivity() == null) {
            return;
        }
        skuFetcher.getSupplierProducts(limit, page, supplier.getId(), secKillActMasterId, categroyId, sort, new BaseResponseCallback<StoreProduct>(fragment.getActivity()) {

            public void handleProduct(StoreProduct data, Response response, int statusCode, String encodedPath) {
                /** 表示获取到了数据（可能是数据为空） **/
                if (callback != null) {

                    // A null body is reported as onError with the encoded path as message; a
                    // non-null body goes through the activity check first.
                    if (data != null) {
                        if (data.getSecKillActivityItem() != null) {
                            SecKillActivityItem item = data.getSecKillActivityItem();
                            // A non-empty activity list wins: onSecKill receives it and the method
                            // returns, so the regular sku list in the same response is not
                            // reported.
                            if (CollectionUtils.isNotEmpty(item.getActivitySkuList())) {
                                SpuPageResponse spuPageResponse = new SpuPageResponse();
                                spuPageResponse.setSpus(item.getActivitySkuList());
                                // Both paging fields are set to 0 for this single list.
                                spuPageResponse.setNextPage(0);
                                spuPageResponse.setTotalPages(0);
                                callback.onSecKill(item.getDimSkuActDTO(), spuPageResponse);
                                return;
                            } else {
                                // An activity item with an empty list is counted, then control
                                // falls through to the regular sku list.
                                try {
                                    AnalyticsUtil.recordCount("YCSupplierDetailUnusual", null, new HashMap<String, Object>() {
                                        {
                                            put("type", "spu list blank");
                                            put("params", response.raw().request().url());
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A response without an activity item is counted under the same type
                            // as an empty activity list.
                            try {
                                AnalyticsUtil.recordCount("YCSupplierDetailUnusual", null, new HashMap<String, Object>() {
                                    {
                                        put("type", "spu list blank");
                                        put("params", response.raw().request().url());
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // With a null sku list no callback fires at all, so the caller gets
                        // neither products nor an error.
                        if (data.getSkuList() != null) {
                            SpuPageResponse spuPageResponse = new SpuPageResponse();
                            spuPageResponse.setSpus(data.getSkuList());
                            spuPageResponse.setNextPage(0);
                            spuPageResponse.setTotalPages(0);
                            callback.onProducts(spuPageResponse);
                        }
                    } else {
                        callback.onError(encodedPath);
                    }
                }

            }

            // Base handling first, then the error is counted with the request path as type and the
            // full URL as params.
            public void handleProductFailure(StoreProduct data, Response response, int statusCode, String encodedPath) {
                super.onResponseFailed(data, response, statusCode, encodedPath);
                // 记录接口报错的bug
                try {
                    AnalyticsUtil.recordCount("YCSupplierDetailError", null, new HashMap<String, Object>() {
                        {
                            put("type", response.raw().request().url().encodedPath());
                            put("params", response.raw().request().url());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(StoreProduct data, Response response, int statusCode, String encodedPath) {
                handleProduct(data, response, statusCode, encodedPath);
            }

            @Override
            public void onResponseFailed(StoreProduct data, Response response, int statusCode, String encodedPath) {
                handleProductFailure(data, response, statusCode, encodedPath);
            }

            @Override
            public void onFailureHttpError(Response response, int statusCode, String encodedPath) {
                // HTTP failures are counted, but SkuCallback is not notified from here.
                super.onFailureHttpError(response, statusCode, encodedPath);
                // 记录http错误
                try {
                    AnalyticsUtil.recordCount("YCSupplierDetailError", null, new HashMap<String, Object>() {
                        {
                            put("type", response.raw().request().url().encodedPath());
                            put("params", response.raw().request().url());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Fetches the category tree and forwards only success to the given callback with the same
     * arguments; failures are handled by the inner callback's base class alone. The raw
     * BaseResponseCallback type means the data reaches the caller untyped.
     */
    public void loadRootCategories(Activity activity, final BaseResponseCallback callback) {
        YcApiService.createService(ShoppingApi.class).getCategories(new BaseResponseCallback<VegetableCategory>(activity, "加载分类") {
            @Override
            public void onSuccess(VegetableCategory data, Response response, int statusCode, String encodedPath) {
                handleCategory(data, response, statusCode, encodedPath);
            }

            public void handleCategory(VegetableCategory data, Response response, int statusCode, String encodedPath) {
                if (callback != null) {
                    callback.onSuccess(data, response, statusCode, encodedPath);
                }
            }
        });
    }

    /**
     * Asks the server for a same-zone check on supplierId and reports a boolean through
     * ResultCallback. callback must be non-null since it is used without a check.
     */
    public void checkDeliverable(Activity activity, final long supplierId, final ResultCallback callback) {
        YcApiService.createService(ShoppingApi.class).checkSameZone(supplierId, new BaseResponseCallback<Boolean>(activity) {
            @Override
            public void onSuccess(Boolean data, Response response, int statusCode, String encodedPath) {
                handleCheck(data, response, statusCode, encodedPath);
            }

            public void handleCheck(Boolean data, Response response, int statusCode, String encodedPath) {
                // The answer reaches the caller before counting; a false answer is still a normal
                // result for the callback but is counted as unusual.
                callback.onResult(data);
                if (!data) {
                    try {
                        AnalyticsUtil.recordCount("YCSupplierDetailUnusual", null, new HashMap<String, Object>() {
                            {
                                put("type", "is not in delivery or check delivery errorshop is closed");
                                put("params", "supplierId: " + supplierId);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A response failure is counted, but the callback receives neither onResult nor
            // onFailure.
            public void handleCheckFailure(Boolean data, Response response, int statusCode, String encodedPath) {
                super.onResponseFailed(data, response, statusCode, encodedPath);
                try {
                    AnalyticsUtil.recordCount("YCSupplierDetailUnusual", null, new HashMap<String, Object>() {
                        {
                            put("type", "is not in delivery or check delivery errorshop is closed");
                            put("params", "supplierId: " + supplierId);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(Boolean data, Response response, int statusCode, String encodedPath) {
                handleCheckFailure(data, response, statusCode, encodedPath);
            }

            @Override
            public void onFailureHttpError(Response response, int statusCode, String encodedPath) {
                super.onFailureHttpError(response, statusCode, encodedPath);
                // Only transport failures reach onFailure.
                callback.onFailure();
                try {
                    AnalyticsUtil.recordCount("YCSupplierDetailUnusual", null, new HashMap<String, Object>() {
                        {
                            put("type", "is not in delivery or check delivery errorshop is closed");
                            put("params", "supplierId: " + supplierId);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Receives the two arrays built by toGroups, keyed alike: -1 for all groups, 0 for the
     * promotion group when present, and parent category ids otherwise.
     */
    public interface GroupCallback {

        void onGroups(SparseArray<List<CategoryGroup>> allGroup, SparseArray<String> names);

        void onError(String msg);
    }

    /**
     * For one loadSkus response at most one of onSecKill or onProducts fires; onError comes only
     * with a null body, carrying the encoded path.
     */
    public interface SkuCallback {

        void onProducts(SpuPageResponse products);

        void onError(String msg);

        void onSecKill(Sku.DimSkuActDTO dimSkuActDTO, SpuPageResponse spuPageResponse);
    }

    /**
     * Empty results arrive through onCategories as an empty list.
     */
    public interface CategoryCallback {

        void onCategories(List<CategoryTabData> categories);

        void onError(String msg);
    }

    /**
     * onResult carries the server's answer; onFailure follows transport errors.
     */
    public interface ResultCallback {
        void onResult(boolean isDeliverable);

        void onFailure();
    }

    /**
     * Carries both arrays from the background mapper to the main-thread subscriber; the fields are
     * public and mutable, and the two arrays share their keys.
     */
    public static class GroupResult {

        public GroupResult(SparseArray<List<CategoryGroup>> groups, SparseArray<String> groupNames) {
            this.groups = groups;
            this.groupNames = groupNames;
        }

        public SparseArray<List<CategoryGroup>> groups;
        public SparseArray<String> groupNames;
    }
}
