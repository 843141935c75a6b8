/*
 * Fetches shop categories and paged product (SPU) lists from the category API for the user's
 * delivery coordinates, and hands the results to caller-supplied callbacks. Each load builds a
 * one-off BaseResponseCallback whose overrides send success data through a local handleSuccess and
 * server-reported failures through handleFailure. HTTP errors and server-reported failures are
 * recorded as "YCCategoryError" analytics events. Empty successful results are recorded as
 * "YCCategoryUnusual". The injected UserSession must be present before either load method runs,
 * since both read its delivery longitude and latitude.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.app.Activity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.CategoryApi;
import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.HostUtil;
import me.ele.youcai.restaurant.utils.LocationHelper;
import me.ele.youcai.restaurant.view.dropdown.TabBarData;

import retrofit2.Response;

public class CategoryRepository {

    /**
     * Taken from the LocationHelper singleton when the repository is constructed.
     */
    public LocationHelper helper;

    /**
     * Field-injected after the constructor runs, so it is null inside the constructor and must be
     * set before any load method is called.
     */
    @Inject
    public UserSession userInfo;

    @Inject
    public CategoryRepository() {
        helper = LocationHelper.getInstance(UiConstants.instance);
    }

    /**
     * Requests the category tree and converts it into tab data. The callback may be null, in which
     * case results are only logged.
     */
    public void loadCategories(Activity context, final CategoryListCallback callback) {
        YcApiService.createService(CategoryApi.class, HostUtil.PathType.BLANK)
                .getCategoryWithSelectArea(userInfo.getDeliveryLongitude(), userInfo.getDeliveryLatitude(), new BaseResponseCallback<List<CategoryModel>>(context, UiConstants.instance.getString(R.string.loading)) {
                    @Override
                    public void onSuccess(List<CategoryModel> categories, Response response, int code, String msg) {
                        handleSuccess(categories, response, code, msg);
                    }

                    @Override
                    public void onFailureHttpError(Response response, int code, String message) {
                        // Lets the base callback do its default error handling before the caller's
                        // callback is notified.
                        super.onFailureHttpError(response, code, message);

                        if (callback != null) {
                            callback.onFailure(message);
                        }

                        // Double-brace map: the anonymous HashMap subclass fills its entries in an
                        // instance initializer, capturing code and message.
                        AnalyticsUtil.recordCount("YCCategoryError", null, new HashMap<String, Object>() {
                            {
                                put("type", "get categoryList fail");
                                put("code", code);
                                put("msg", message);
                            }
                        });
                    }

                    @Override
                    public void onResponseFailed(List<CategoryModel> categories, Response response, int code, String msg) {
                        handleFailure(categories, response, code, msg);
                    }

                    @Override
                    public boolean verify() {
                        return true;
                    }

                    // Turns each top-level category into one tab whose groups are its
                    // sub-categories. For example, two models with 3 and 0 sub-categories yield
                    // two tabs holding 3 and 0 groups.
                    public void handleSuccess(List<CategoryModel> categories, final Response response, final int code, final String msg) {

                        // A null or empty list is not an error here: the caller gets an empty tab
                        // list, and the raw response is logged for inspection.
                        if (CollectionUtils.isEmpty(categories)) {
                            if (callback != null) {
                                callback.onSuccess(Collections.<CategoryTabData>emptyList());

                            }

                            AnalyticsUtil.recordCount("YCCategoryUnusual", null, new HashMap<String, Object>() {
                                {
                                    put("type", "category blank");
                                    put("code", code);
                                    put("msg", msg);
                                    // Reading the raw body can throw. The exception is printed and
                                    // swallowed so the event is still recorded without the
                                    // "response" entry.
                                    try {
                                        if (response.raw().body() != null) {
                                            put("response", new String((response.raw().body().bytes())));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Stops here so an empty result never reaches the conversion loop
                            // below.
                            return;
                        }

                        List<CategoryTabData> tabs = new ArrayList<>();

                        for (CategoryModel categoryModel : categories) {
                            List<CategoryGroup> groups = new ArrayList<>();

                            // The loop below dereferences this list, so each model must carry a
                            // non-null sub-category list.
                            List<CategoryItem> categoryItems = categoryModel.getSubCategories();

                            for (CategoryItem item : categoryItems) {
                                groups.add(new CategoryGroup(item.getCategoryId(), item.getName()));
                            }

                            // The tab keeps the model's id, name and type. The groups keep only
                            // each sub-category's id and name, in server order.
                            tabs.add(CategoryTabData.of(new TabBarData(categoryModel.getCategoryId(), categoryModel.getCategoryName(), categoryModel.getCategoryType()), groups));
                        }

                        if (callback != null) {
                            callback.onSuccess(tabs);
                        }
                    }

                    public void handleFailure(List<CategoryModel> categories, Response response, int code, String msg) {
                        // Runs the base class's failure handling first, then records the error
                        // event.
                        super.onResponseFailed(categories, response, code, msg);
                        AnalyticsUtil.recordCount("YCCategoryError", null, new HashMap<String, Object>() {
                            {
                                put("type", "get categoryList fail");
                                put("code", code);
                                put("msg", msg);
                            }
                        });

                    }
                });

    }

    /**
     * Loads one page of products for a category and sub-category, applying the price sort, SKU
     * type and stock filters from meta. meta must be non-null because it is dereferenced while the
     * request arguments are built.
     */
    public void loadSpuList(final int page, final int pageSize, final long categoryId, final long subCategoryId, final CategoryFilterMeta meta, final SpuListCallback callback) {
        CategoryApi categoryApi = YcApiService.createService(CategoryApi.class, HostUtil.PathType.BLANK);
        // The request callback is bound to the current activity. If there is none, the method
        // returns without a request and without calling the callback.
        if (null == ActivityStack.getInstance().currentActivity()) return;
        // The last numeric argument depends only on the sign of categoryId: for example -1 sends
        // 1, while 0 or 5 sends 2.
        categoryApi.listPromotionCategories(userInfo.getDeliveryLongitude(), userInfo.getDeliveryLatitude(),
                categoryId, subCategoryId, page, pageSize, meta.getPriceSort(), meta.getSkuType(), meta.isInStock(), categoryId < 0 ? 1 : 2,
                new BaseResponseCallback<SpuPageResponse>(ActivityStack.getInstance().currentActivity()) {
                    @Override
                    public void onSuccess(SpuPageResponse spuPage, Response response, int code, String msg) {
                        handleSuccess(spuPage, response, code, msg);
                    }

                    @Override
                    public void onFailureHttpError(final Response response, final int code, final String message) {
                        super.onFailureHttpError(response, code, message);
                        if (callback != null) {
                            callback.onFailure(message);
                        }

                        // Unlike the category error event, this one also records the request URL
                        // and raw body. Each is wrapped in its own try block so one failing lookup
                        // does not drop the other fields.
                        AnalyticsUtil.recordCount("YCCategoryError", null, new HashMap<String, Object>() {
                            {
                                put("type", "get spuList fail");
                                try {
                                    put("params", JSON.toJSONString(response.raw().request().url()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                put("code", code);
                                put("msg", message);
                                try {
                                    if (response.raw().body() != null) {
                                        put("response", new String((response.raw().body().bytes())));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponseFailed(SpuPageResponse spuPage, Response response, final int code, final String msg) {
                        handleFailure(spuPage, response, code, msg);
                    }

                    @Override
                    public boolean verify() {
                        return true;
                    }

                    // Nothing happens when callback is null, not even the analytics for an empty
                    // page.
                    public void handleSuccess(SpuPageResponse spuPage, Response response, final int code, final String msg) {

                        if (callback != null) {
                            // A missing page or an empty SPU list is reported to the caller as a
                            // failure carrying the server's msg. Only a page with at least one SPU
                            // counts as success.
                            if (spuPage == null || CollectionUtils.isEmpty(spuPage.getSpus())) {
                                callback.onFailure(msg);
                                AnalyticsUtil.recordCount("YCCategoryUnusual", null, new HashMap<String, Object>() {
                                    {
                                        put("type", "spu list blank");
                                        try {
                                            put("params", JSON.toJSONString(response.raw().request().url()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        put("code", code);
                                        put("msg", msg);
                                        try {
                                            if (response.raw().body() != null) {
                                                put("response", new String((response.raw().body().bytes())));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                callback.onSuccess(spuPage);
                            }
                        }
                    }

                    public void handleFailure(SpuPageResponse spuPage, Response response, final int code, final String msg) {
                        // Base failure handling runs first. The event records the same URL and
                        // body fields as the HTTP-error path, but the caller's callback is not
                        // notified.
                        super.onResponseFailed(spuPage, response, code, msg);
                        AnalyticsUtil.recordCount("YCCategoryError", null, new HashMap<String, Object>() {
                            {
                                put("type", "get spuList fail");
                                try {
                                    put("params", JSON.toJSONString(response.raw().request().url()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                put("code", code);
                                put("msg", msg);
                                try {
                                    if (response.raw().body() != null) {
                                        put("response", new String((response.raw().body().bytes())));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Receives the converted tabs, or an empty list when the server returns no categories.
     */
    public interface CategoryListCallback {

        void onSuccess(List<CategoryTabData> categories);

        void onFailure(String m);
    }

    /**
     * onFailure also receives empty pages, not only transport or server errors.
     */
    public interface SpuListCallback {

        void onSuccess(SpuPageResponse spuPage);

        void onFailure(String m);
    }
}
