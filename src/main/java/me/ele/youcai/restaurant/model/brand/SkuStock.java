/*
 * Holds one stock record as a mutable set of fourteen public fields: twelve int values and two
 * String timestamps. Every field can be reached directly or through its getter and setter pair,
 * and both routes read or write the same storage, so a value set one way is seen the other way.
 * Each accessor first asks InstantFixClassMap for an IncrementalChange registered under class id
 * 601 and its own method id. When one is found, the call is handed to it and the local body is
 * skipped. toString joins all fields into one line of text.
 */
package me.ele.youcai.restaurant.model.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SkuStock {

    /**
     * Like the other int fields, this starts at 0 until set, so a zero here cannot be told apart
     * from a value that was never assigned.
     */
    public int updatedBy;

    public int productId;

    public int skuType;

    /**
     * Kept as an int, not a boolean, and the class puts no limit on its range, so any int value is
     * stored as given.
     */
    public int isActive;

    public int activityId;

    /**
     * Stored as plain text with no parsing or format check. It stays null until set, and toString
     * then prints the word null for it.
     */
    public String createdAt;

    public int updatedByType;

    public int createdBy;

    public int warehouseId;

    public int createdByType;

    public int id;

    /**
     * No bounds are enforced, so setStock accepts a negative value as readily as a positive one.
     */
    public int stock;

    public int skuId;

    public String updatedAt;

    /**
     * Only performs the lookup for id 3905 and no branch depends on it, so every field keeps its
     * Java default: 0 for ints and null for Strings.
     */
    public SkuStock() {
        InstantFixClassMap.get(601, 3905);
    }

    public void setUpdatedBy(int updatedBy) {
        // Method id 3906 identifies this setter. When a change is present, the int is boxed into
        // an Integer because _access$dispatch takes Object arguments. The early return skips the
        // local assignment, so the replacement alone decides what is stored.
        IncrementalChange change = InstantFixClassMap.get(601, 3906);
        if (change != null) {
            change._access$dispatch(3906, this, new Integer(updatedBy));
            return;
        }
        this.updatedBy = updatedBy;
    }

    public int getUpdatedBy() {
        IncrementalChange change = InstantFixClassMap.get(601, 3907);
        if (change != null) {
            // The dispatch result comes back as an Object, so it is cast to Number and unboxed
            // with intValue. A replacement that returns null would make this line throw a
            // NullPointerException.
            return ((Number) change._access$dispatch(3907, this)).intValue();
        }
        return updatedBy;
    }

    public void setProductId(int productId) {
        IncrementalChange change = InstantFixClassMap.get(601, 3908);
        if (change != null) {
            change._access$dispatch(3908, this, new Integer(productId));
            return;
        }
        this.productId = productId;
    }

    public int getProductId() {
        IncrementalChange change = InstantFixClassMap.get(601, 3909);
        if (change != null) {
            return ((Number) change._access$dispatch(3909, this)).intValue();
        }
        return productId;
    }

    public void setSkuType(int skuType) {
        IncrementalChange change = InstantFixClassMap.get(601, 3910);
        if (change != null) {
            change._access$dispatch(3910, this, new Integer(skuType));
            return;
        }
        this.skuType = skuType;
    }

    public int getSkuType() {
        IncrementalChange change = InstantFixClassMap.get(601, 3911);
        if (change != null) {
            return ((Number) change._access$dispatch(3911, this)).intValue();
        }
        return skuType;
    }

    public void setIsActive(int isActive) {
        IncrementalChange change = InstantFixClassMap.get(601, 3912);
        if (change != null) {
            change._access$dispatch(3912, this, new Integer(isActive));
            return;
        }
        this.isActive = isActive;
    }

    public int getIsActive() {
        IncrementalChange change = InstantFixClassMap.get(601, 3913);
        if (change != null) {
            return ((Number) change._access$dispatch(3913, this)).intValue();
        }
        return isActive;
    }

    public void setActivityId(int activityId) {
        IncrementalChange change = InstantFixClassMap.get(601, 3914);
        if (change != null) {
            change._access$dispatch(3914, this, new Integer(activityId));
            return;
        }
        this.activityId = activityId;
    }

    public int getActivityId() {
        IncrementalChange change = InstantFixClassMap.get(601, 3915);
        if (change != null) {
            return ((Number) change._access$dispatch(3915, this)).intValue();
        }
        return activityId;
    }

    public void setCreatedAt(String createdAt) {
        IncrementalChange change = InstantFixClassMap.get(601, 3916);
        if (change != null) {
            // String arguments need no boxing and are passed to the dispatcher unchanged, null
            // included.
            change._access$dispatch(3916, this, createdAt);
            return;
        }
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        IncrementalChange change = InstantFixClassMap.get(601, 3917);
        if (change != null) {
            // For String getters the result is cast straight to String rather than going through
            // Number.
            return (String) change._access$dispatch(3917, this);
        }
        return createdAt;
    }

    public void setUpdatedByType(int updatedByType) {
        IncrementalChange change = InstantFixClassMap.get(601, 3918);
        if (change != null) {
            change._access$dispatch(3918, this, new Integer(updatedByType));
            return;
        }
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType() {
        IncrementalChange change = InstantFixClassMap.get(601, 3919);
        if (change != null) {
            return ((Number) change._access$dispatch(3919, this)).intValue();
        }
        return updatedByType;
    }

    public void setCreatedBy(int createdBy) {
        IncrementalChange change = InstantFixClassMap.get(601, 3920);
        if (change != null) {
            change._access$dispatch(3920, this, new Integer(createdBy));
            return;
        }
        this.createdBy = createdBy;
    }

    public int getCreatedBy() {
        IncrementalChange change = InstantFixClassMap.get(601, 3921);
        if (change != null) {
            return ((Number) change._access$dispatch(3921, this)).intValue();
        }
        return createdBy;
    }

    public void setWarehouseId(int warehouseId) {
        IncrementalChange change = InstantFixClassMap.get(601, 3922);
        if (change != null) {
            change._access$dispatch(3922, this, new Integer(warehouseId));
            return;
        }
        this.warehouseId = warehouseId;
    }

    public int getWarehouseId() {
        IncrementalChange change = InstantFixClassMap.get(601, 3923);
        if (change != null) {
            return ((Number) change._access$dispatch(3923, this)).intValue();
        }
        return warehouseId;
    }

    public void setCreatedByType(int createdByType) {
        IncrementalChange change = InstantFixClassMap.get(601, 3924);
        if (change != null) {
            change._access$dispatch(3924, this, new Integer(createdByType));
            return;
        }
        this.createdByType = createdByType;
    }

    public int getCreatedByType() {
        IncrementalChange change = InstantFixClassMap.get(601, 3925);
        if (change != null) {
            return ((Number) change._access$dispatch(3925, this)).intValue();
        }
        return createdByType;
    }

    /**
     * Setting id does not touch skuId, productId or any other identifier; each one is stored
     * independently.
     */
    public void setId(int id) {
        IncrementalChange change = InstantFixClassMap.get(601, 3926);
        if (change != null) {
            change._access$dispatch(3926, this, new Integer(id));
            return;
        }
        this.id = id;
    }

    public int getId() {
        IncrementalChange change = InstantFixClassMap.get(601, 3927);
        if (change != null) {
            return ((Number) change._access$dispatch(3927, this)).intValue();
        }
        return id;
    }

    public void setStock(int stock) {
        IncrementalChange change = InstantFixClassMap.get(601, 3928);
        if (change != null) {
            change._access$dispatch(3928, this, new Integer(stock));
            return;
        }
        this.stock = stock;
    }

    public int getStock() {
        IncrementalChange change = InstantFixClassMap.get(601, 3929);
        if (change != null) {
            return ((Number) change._access$dispatch(3929, this)).intValue();
        }
        return stock;
    }

    /**
     * skuId and productId are separate ints, and nothing here checks that they belong together.
     */
    public void setSkuId(int skuId) {
        IncrementalChange change = InstantFixClassMap.get(601, 3930);
        if (change != null) {
            change._access$dispatch(3930, this, new Integer(skuId));
            return;
        }
        this.skuId = skuId;
    }

    public int getSkuId() {
        IncrementalChange change = InstantFixClassMap.get(601, 3931);
        if (change != null) {
            return ((Number) change._access$dispatch(3931, this)).intValue();
        }
        return skuId;
    }

    public void setUpdatedAt(String updatedAt) {
        IncrementalChange change = InstantFixClassMap.get(601, 3932);
        if (change != null) {
            change._access$dispatch(3932, this, updatedAt);
            return;
        }
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        IncrementalChange change = InstantFixClassMap.get(601, 3933);
        if (change != null) {
            return (String) change._access$dispatch(3933, this);
        }
        return updatedAt;
    }

    @Override
    public String toString() {
        // Example: a fresh instance prints SkuStockDto{updatedBy = '0',productId = '0', and so on
        // up to updatedAt = 'null'}. Every value, ints included, is wrapped in single quotes, and
        // pairs are joined by a comma with no space after it.
        IncrementalChange change = InstantFixClassMap.get(601, 3934);
        if (change != null) {
            return (String) change._access$dispatch(3934, this);
        }
        // The label at the front is literal text, not taken from getClass, so renaming the class
        // leaves this output unchanged. Fields appear in declaration order, not alphabetical
        // order.
        return
                "SkuStockDto{" +
                        "updatedBy = '" + updatedBy + '\'' +
                        ",productId = '" + productId + '\'' +
                        ",skuType = '" + skuType + '\'' +
                        ",isActive = '" + isActive + '\'' +
                        ",activityId = '" + activityId + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",updatedByType = '" + updatedByType + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",warehouseId = '" + warehouseId + '\'' +
                        ",createdByType = '" + createdByType + '\'' +
                        ",id = '" + id + '\'' +
                        ",stock = '" + stock + '\'' +
                        ",skuId = '" + skuId + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }
}
