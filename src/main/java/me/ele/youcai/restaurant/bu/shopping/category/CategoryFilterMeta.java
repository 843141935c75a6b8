/*
 * Holds the three settings a category product search filters by: an sku type code, an in-stock
 * flag and a price sort code. Setters write the public fields without checks, and isWarehouse and
 * isPriceSorted turn the codes into yes/no answers by comparing them with the SkuType.WAREHOUSE
 * code and the PRICE_SORT constants.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * 分类搜索的 filter 数据对象
 *
 */
public class CategoryFilterMeta {
    /**
     * Price sort codes: CategoryFilterView cycles NONE (1) → UP (3) → DOWN (4) → NONE, and only UP
     * and DOWN count as sorted.
     */
    public static final int PRICE_SORT_NONE = 1;
    public static final int PRICE_SORT_UP = 3;
    public static final int PRICE_SORT_DOWN = 4;

    /**
     * Holds a SkuType.type code; only 1 (WAREHOUSE) makes isWarehouse true.
     */
    public int skuType;
    public boolean inStock;
    public int priceSort;

    /**
     * Stores the values as given; nothing checks that skuType is a SkuType code or that priceSort
     * is one of the PRICE_SORT constants.
     */
    public CategoryFilterMeta(int skuType, boolean inStock, int priceSort) {
        InstantFixClassMap.get(1452, 9037);
        this.skuType = skuType;
        this.inStock = inStock;
        this.priceSort = priceSort;
    }

    public int getSkuType() {
        // When InstantFixClassMap returns a change for this method, its result is used instead of
        // the field; the other accessors follow the same pattern.
        IncrementalChange change = InstantFixClassMap.get(1452, 9038);
        return change != null ? ((Number) change._access$dispatch(9038, this)).intValue() : this.skuType;
    }

    /**
     * True only for code 1, the same number as SkuType.WAREHOUSE.type; STORE (0) and ALL (-1) both
     * give false.
     */
    public boolean isWarehouse() {
        IncrementalChange change = InstantFixClassMap.get(1452, 9039);
        return change != null ? ((Boolean) change._access$dispatch(9039, this)).booleanValue() : this.skuType == 1;
    }

    public void setSkuType(int skuType) {
        IncrementalChange change = InstantFixClassMap.get(1452, 9040);
        if (change != null) {
            change._access$dispatch(9040, this, new Integer(skuType));
        } else {
            this.skuType = skuType;
        }
    }

    public boolean isInStock() {
        IncrementalChange change = InstantFixClassMap.get(1452, 9041);
        return change != null ? ((Boolean) change._access$dispatch(9041, this)).booleanValue() : this.inStock;
    }

    public void setInStock(boolean inStock) {
        IncrementalChange change = InstantFixClassMap.get(1452, 9042);
        if (change != null) {
            change._access$dispatch(9042, this, new Boolean(inStock));
        } else {
            this.inStock = inStock;
        }
    }

    public int getPriceSort() {
        IncrementalChange change = InstantFixClassMap.get(1452, 9043);
        return change != null ? ((Number) change._access$dispatch(9043, this)).intValue() : this.priceSort;
    }

    /**
     * True for 3 or 4; PRICE_SORT_NONE (1) and any other stored code give false.
     */
    public boolean isPriceSorted() {
        IncrementalChange change = InstantFixClassMap.get(1452, 9044);
        return change != null ? ((Boolean) change._access$dispatch(9044, this)).booleanValue() : this.priceSort == PRICE_SORT_UP || this.priceSort == PRICE_SORT_DOWN;
    }

    public void setPriceSort(int priceSort) {
        IncrementalChange change = InstantFixClassMap.get(1452, 9045);
        if (change != null) {
            change._access$dispatch(9045, this, new Integer(priceSort));
        } else {
            this.priceSort = priceSort;
        }
    }

    /**
     * Maps sku type choices to the int codes kept in skuType; callers store .type, not the enum
     * value itself.
     */
    public enum SkuType {
        STORE(0), WAREHOUSE(1), ALL(-1);

        SkuType(int type) {
            InstantFixClassMap.get(1432, 8956);
            this.type = type;
        }

        public int type;
    }
}
