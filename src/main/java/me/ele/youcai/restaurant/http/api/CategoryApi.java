/*
 * Declares the category calls: a paged promotion category listing sent as query parameters, and a
 * category list for a location. CategoryQuery and its CategoryType enum build a paging object with
 * fixed type and stock settings, while listPromotionCategories takes the same values as separate
 * arguments.
 */
package me.ele.youcai.restaurant.http.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.youcai.restaurant.bu.shopping.category.CategoryModel;
import me.ele.youcai.restaurant.bu.shopping.category.SpuPageResponse;
import me.ele.youcai.restaurant.http.BaseResponseCallback;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryApi {

    class CategoryQuery {

        @SerializedName("pageIndex")
        public long pageIndex;

        @SerializedName("pageSize")
        public long pageSize;

        @SerializedName("type")
        public int type;

        @SerializedName("classOneCategoryIds")
        public long classOneCategoryIds;

        @SerializedName("categoryId")
        public long categoryId;

        @SerializedName("hideNoStock")
        public int hideNoStock;

        @SerializedName("categoryType")
        public int categoryType;

        public CategoryQuery() {
        }

        /**
         * Fixes type to 1 and hideNoStock to 0, and maps the enum to its code. For example,
         * create(1, 20, 5, 12, NORMAL) gives page 1, size 20, class-one id 5, category 12 and
         * categoryType 2. A null categoryType throws NullPointerException when .type is read.
         */
        public static CategoryQuery create(long pageIndex, long pageSize, long classOneCategory, long category, CategoryType categoryType) {
            CategoryQuery query = new CategoryQuery();
            query.pageIndex = pageIndex;
            query.pageSize = pageSize;
            query.type = 1;
            query.classOneCategoryIds = classOneCategory;
            query.categoryId = category;
            query.categoryType = categoryType.type;
            query.hideNoStock = 0;
            return query;
        }


    }

    /**
     * Wire codes for categoryType: NORMAL sends 2 and ACTIVITY sends 1. The declaration order does
     * not match the codes, so send type, not ordinal().
     */
    enum CategoryType {

        NORMAL(2), ACTIVITY(1);

        public int type;

        CategoryType(int type) {
            this.type = type;
        }
    }

    /**
     * Each filter is its own query parameter here, and hideNoStock is a boolean rather than
     * CategoryQuery's int.
     */
    @GET("/shopping/promotion/selectCategoryList")
    void listPromotionCategories(@Query("longitude") double longitude, @Query("latitude") double latitude,
                                 @Query("classOneCategoryIds") long classOneCategoryIds,
                                 @Query("categoryId") long categoryId, @Query("pageIndex") int pageIndex,
                                 @Query("pageSize") int pageSize, @Query("type") int type, @Query("skuType") int skuType,
                                 @Query("hideNoStock") boolean hideNoStock, @Query("categoryType") int categoryType,
                                 BaseResponseCallback<SpuPageResponse> callback);

    @GET("shopping/product/categoryWithSelectArea")
    void getCategoryWithSelectArea(@Query("longitude") double longitude, @Query("latitude") double latitude,
                                   BaseResponseCallback<List<CategoryModel>> callback);
}
