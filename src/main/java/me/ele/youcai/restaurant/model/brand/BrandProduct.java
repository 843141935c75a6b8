/*
 * Holds one brand product record as public fields with matching getters and setters, filled by
 * Gson from JSON or rebuilt from an Android Parcel. writeToParcel and the Parcel constructor move
 * the same twenty-two fields in the same order, and CREATOR uses that constructor to rebuild
 * instances. Every method first asks InstantFixClassMap for an IncrementalChange under a fixed
 * pair of numbers; when one comes back, the call is handed to its _access$dispatch and the local
 * body is skipped. getProductImgItems is the one accessor that does not simply return its field:
 * it substitutes a one-item placeholder list when there are no image items.
 */
package me.ele.youcai.restaurant.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;

/**
 * Implements both Parcelable and Serializable. The only declared constructor takes a Parcel, so
 * code that creates an instance directly must supply one.
 */
public class BrandProduct implements Parcelable, Serializable {

    @Override
    public String toString() {
        // When the map returns a non-null IncrementalChange for class number 602 and method number
        // 3980, the string comes from its dispatch and the concatenation below never runs. Every
        // other method here opens with the same check under its own method number.
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3980);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(3980, this);
        }
        // Every value is wrapped in single quotes, including ints and longs. The two lists print
        // through their own toString, and a null string or list shows as null inside the quotes.
        return "BrandProduct{" +
                "supplierId = '" + supplierId + '\'' +
                ",classOneCategoryId = '" + classOneCategoryId + '\'' +
                ",description = '" + description + '\'' +
                ",remark = '" + remark + '\'' +
                ",isNewRetail = '" + isNewRetail + '\'' +
                ",productName = '" + productName + '\'' +
                ",categoryNames = '" + categoryNames + '\'' +
                ",createdAt = '" + createdAt + '\'' +
                ",isShowWindow = '" + isShowWindow + '\'' +
                ",id = '" + id + '\'' +
                ",productType = '" + productType + '\'' +
                ",updatedAt = '" + updatedAt + '\'' +
                ",updatedBy = '" + updatedBy + '\'' +
                ",isDelete = '" + isDelete + '\'' +
                ",productImgItems = '" + productImgItems + '\'' +
                ",updatedByType = '" + updatedByType + '\'' +
                ",warehouseId = '" + warehouseId + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",createdByType = '" + createdByType + '\'' +
                ",detail = '" + detail + '\'' +
                ",categoryId = '" + categoryId + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3981);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3981, this)).intValue();
        }
        // Returns 0, so no special contents flags are reported for this object's parcel form.
        return 0;
    }

    /**
     * The flags argument only reaches a dispatched IncrementalChange. The local body writes the
     * same fields whatever its value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3982);
        if (incrementalChange != null) {
            // flags is boxed into an Integer because dispatch takes object arguments. The return
            // that follows keeps the fields from also being written locally.
            incrementalChange._access$dispatch(3982, this, dest, new Integer(flags));
            return;
        }
        // productImgItems is written as a list, so a copy rebuilt from a Parcel keeps its image
        // items, and getProductImgItems returns the placeholder only when there were none.
        dest.writeInt(supplierId);
        dest.writeInt(classOneCategoryId);
        dest.writeString(description);
        dest.writeString(remark);
        dest.writeInt(isNewRetail);
        dest.writeString(productName);
        dest.writeStringList(categoryNames);
        // createdAt and updatedAt are longs and go out with writeLong. Reading or writing either
        // one as an int would misalign every field after it.
        dest.writeLong(createdAt);
        dest.writeInt(isShowWindow);
        dest.writeInt(id);
        dest.writeInt(productType);
        dest.writeLong(updatedAt);
        dest.writeInt(updatedBy);
        dest.writeInt(isDelete);
        // writeList writes each element with writeValue, so each ProductImgItem must be a type a
        // Parcel can write. A null list is written as a marker that reads back as null.
        dest.writeList(productImgItems);
        dest.writeInt(updatedByType);
        dest.writeInt(warehouseId);
        dest.writeInt(createdBy);
        dest.writeInt(createdByType);
        dest.writeString(detail);
        dest.writeInt(categoryId);
        dest.writeInt(status);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A swap between two fields of
     * the same kind would not fail; it would silently put each value in the other field.
     */
    public BrandProduct(Parcel in) {
        InstantFixClassMap.get(602, 3935);
        this.supplierId = in.readInt();
        this.classOneCategoryId = in.readInt();
        this.description = in.readString();
        this.remark = in.readString();
        this.isNewRetail = in.readInt();
        this.productName = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        this.categoryNames = in.createStringArrayList();
        this.createdAt = in.readLong();
        this.isShowWindow = in.readInt();
        this.id = in.readInt();
        this.productType = in.readInt();
        this.updatedAt = in.readLong();
        this.updatedBy = in.readInt();
        this.isDelete = in.readInt();
        // The class loader of ProductImgItem is passed so the Parcel can resolve that element
        // class while unmarshalling. readArrayList gives null when a null list was written, and
        // getProductImgItems then falls back to its placeholder.
        this.productImgItems = in.readArrayList(ProductImgItem.class.getClassLoader());
        this.updatedByType = in.readInt();
        this.warehouseId = in.readInt();
        this.createdBy = in.readInt();
        this.createdByType = in.readInt();
        this.detail = in.readString();
        this.categoryId = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild BrandProduct objects, for
     * example from a Bundle or an Intent extra.
     */
    public static final Parcelable.Creator<BrandProduct> CREATOR = new Parcelable.Creator<BrandProduct>() {
        {
            InstantFixClassMap.get(584, 3533);
        }

        @Override
        public BrandProduct createFromParcel(Parcel parcel) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(584, 3534);
            if (incrementalChange != null) {
                return (BrandProduct) incrementalChange._access$dispatch(3534, this, parcel);
            }
            // Delegates to the Parcel constructor, so the parcel must be positioned at the first
            // field that writeToParcel wrote.
            return new BrandProduct(parcel);
        }

        @Override
        public BrandProduct[] newArray(int size) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(584, 3535);
            if (incrementalChange != null) {
                return (BrandProduct[]) incrementalChange._access$dispatch(3535, this, new Integer(size));
            }
            // Returns an array of the given length filled with nulls, for the framework to fill
            // in.
            return new BrandProduct[size];
        }
    };
    /**
     * Fields are public and can be read or written directly, which bypasses the dispatch check in
     * the accessors. Without an annotation, Gson matches each field to a JSON key of the same
     * name.
     */
    public int categoryId;
    public List<String> categoryNames;
    public int classOneCategoryId;
    /**
     * createdAt and updatedAt are the only long fields; every other numeric field is an int.
     */
    public long createdAt;
    public int createdBy;
    public int createdByType;
    public String description;
    public String detail;
    public int id;
    public int isDelete;
    public int isNewRetail;
    public int isShowWindow;
    public int productType;
    public String productName;

    /**
     * Gson reads and writes this field under the JSON key productImgDtos. toString and the Parcel
     * code use the field itself.
     */
    @SerializedName("productImgDtos")
    public List<ProductImgItem> productImgItems;
    public String remark;
    public int status;
    public int supplierId;
    public long updatedAt;
    public int updatedBy;
    public int updatedByType;
    public int warehouseId;

    /**
     * The field is stored only when no IncrementalChange is returned. Otherwise the dispatch
     * receives the value boxed as an Integer, and this body does not touch the field.
     */
    public void setSupplierId(int supplierId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3936);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3936, this, new Integer(supplierId));
        } else {
            this.supplierId = supplierId;
        }
    }

    /**
     * A dispatched result comes back as an Object and is unboxed through Number.intValue, so any
     * Number subtype is accepted and narrowed to int.
     */
    public int getSupplierId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3937);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3937, this)).intValue();
        }
        return this.supplierId;
    }

    public void setClassOneCategoryId(int classOneCategoryId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3938);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3938, this, new Integer(classOneCategoryId));
        } else {
            this.classOneCategoryId = classOneCategoryId;
        }
    }

    public int getClassOneCategoryId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3939);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3939, this)).intValue();
        }
        return this.classOneCategoryId;
    }

    public void setDescription(String description) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3940);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3940, this, description);
        } else {
            this.description = description;
        }
    }

    public String getDescription() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3941);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(3941, this);
        }
        return this.description;
    }

    public void setRemark(String remark) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3942);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3942, this, remark);
        } else {
            this.remark = remark;
        }
    }

    public String getRemark() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3943);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(3943, this);
        }
        return this.remark;
    }

    public void setIsNewRetail(int isNewRetail) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3944);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3944, this, new Integer(isNewRetail));
        } else {
            this.isNewRetail = isNewRetail;
        }
    }

    public int getIsNewRetail() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3945);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3945, this)).intValue();
        }
        return this.isNewRetail;
    }

    public void setProductName(String productName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3946);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3946, this, productName);
        } else {
            this.productName = productName;
        }
    }

    public String getProductName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3947);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(3947, this);
        }
        return this.productName;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
     * object and in any parcel written afterwards.
     */
    public void setCategoryNames(List<String> categoryNames) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3948);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3948, this, categoryNames);
        } else {
            this.categoryNames = categoryNames;
        }
    }

    /**
     * Returns the stored list itself, which may be null. An object rebuilt from a Parcel holds its
     * own ArrayList from createStringArrayList.
     */
    public List<String> getCategoryNames() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3949);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(3949, this);
        }
        return this.categoryNames;
    }

    public void setCreatedAt(long createdAt) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3950);
        if (incrementalChange != null) {
            // The long is boxed as a Long for dispatch. This matches the longValue unboxing in
            // getCreatedAt.
            incrementalChange._access$dispatch(3950, this, new Long(createdAt));
        } else {
            this.createdAt = createdAt;
        }
    }

    public long getCreatedAt() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3951);
        if (incrementalChange != null) {
            // Unboxes with longValue, so a dispatched value keeps its full 64 bits instead of
            // being narrowed to int.
            return ((Number) incrementalChange._access$dispatch(3951, this)).longValue();
        }
        return this.createdAt;
    }

    public void setIsShowWindow(int isShowWindow) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3952);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3952, this, new Integer(isShowWindow));
        } else {
            this.isShowWindow = isShowWindow;
        }
    }

    public int getIsShowWindow() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3953);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3953, this)).intValue();
        }
        return this.isShowWindow;
    }

    public void setId(int id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3954);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3954, this, new Integer(id));
        } else {
            this.id = id;
        }
    }

    public int getId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3955);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3955, this)).intValue();
        }
        return this.id;
    }

    public void setProductType(int productType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3956);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3956, this, new Integer(productType));
        } else {
            this.productType = productType;
        }
    }

    public int getProductType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3957);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3957, this)).intValue();
        }
        return this.productType;
    }

    /**
     * Like setCreatedAt, this boxes into a Long, not an Integer, because updatedAt is a long
     * field.
     */
    public void setUpdatedAt(long updatedAt) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3958);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3958, this, new Long(updatedAt));
        } else {
            this.updatedAt = updatedAt;
        }
    }

    public long getUpdatedAt() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3959);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3959, this)).longValue();
        }
        return this.updatedAt;
    }

    public void setUpdatedBy(int updatedBy) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3960);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3960, this, new Integer(updatedBy));
        } else {
            this.updatedBy = updatedBy;
        }
    }

    public int getUpdatedBy() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3961);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3961, this)).intValue();
        }
        return this.updatedBy;
    }

    public void setIsDelete(int isDelete) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3962);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3962, this, new Integer(isDelete));
        } else {
            this.isDelete = isDelete;
        }
    }

    public int getIsDelete() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3963);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3963, this)).intValue();
        }
        return this.isDelete;
    }

    /**
     * Keeps the given list as is. If the list is null or empty, getProductImgItems returns its
     * placeholder while the field itself stays null or empty.
     */
    public void setProductImgItems(List<ProductImgItem> productImgItems) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3964);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3964, this, productImgItems);
        } else {
            this.productImgItems = productImgItems;
        }
    }

    /**
     * Example: with two stored items, the stored list itself comes back. With none, a new list of
     * size one comes back, holding a ProductImgItem made by its no-argument constructor. Callers
     * can therefore read element 0 without checking the size.
     */
    public List<ProductImgItem> getProductImgItems() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3965);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(3965, this);
        }
        // Falls back to a single placeholder image item when there are none
        List<ProductImgItem> list = new ArrayList<>();
        // The placeholder list is built on every call, even when the stored list is the one
        // returned.
        list.add(new ProductImgItem());
        // The stored list is returned by reference, so a caller's edits change this object. Edits
        // to the placeholder are lost, because a fresh placeholder is made on the next call.
        return !CollectionUtils.isEmpty(this.productImgItems) ? this.productImgItems : list;
    }

    public void setUpdatedByType(int updatedByType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3966);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3966, this, new Integer(updatedByType));
        } else {
            this.updatedByType = updatedByType;
        }
    }

    /**
     * updatedByType pairs with updatedBy, just as createdByType pairs with createdBy. Each is a
     * separate int with its own position in the parcel.
     */
    public int getUpdatedByType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3967);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3967, this)).intValue();
        }
        return this.updatedByType;
    }

    public void setWarehouseId(int warehouseId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3968);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3968, this, new Integer(warehouseId));
        } else {
            this.warehouseId = warehouseId;
        }
    }

    public int getWarehouseId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3969);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3969, this)).intValue();
        }
        return this.warehouseId;
    }

    public void setCreatedBy(int createdBy) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3970);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3970, this, new Integer(createdBy));
        } else {
            this.createdBy = createdBy;
        }
    }

    public int getCreatedBy() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3971);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3971, this)).intValue();
        }
        return this.createdBy;
    }

    public void setCreatedByType(int createdByType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3972);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3972, this, new Integer(createdByType));
        } else {
            this.createdByType = createdByType;
        }
    }

    public int getCreatedByType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3973);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3973, this)).intValue();
        }
        return this.createdByType;
    }

    /**
     * detail and description are separate strings, written at different positions in the parcel.
     * Setting one does not affect the other.
     */
    public void setDetail(String detail) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3974);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3974, this, detail);
        } else {
            this.detail = detail;
        }
    }

    public String getDetail() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3975);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(3975, this);
        }
        return this.detail;
    }

    public void setCategoryId(int categoryId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3976);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3976, this, new Integer(categoryId));
        } else {
            this.categoryId = categoryId;
        }
    }

    public int getCategoryId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3977);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3977, this)).intValue();
        }
        return this.categoryId;
    }

    /**
     * Like the other int fields, status has no range check. Any int is stored, printed by toString
     * and written to the parcel unchanged.
     */
    public void setStatus(int status) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3978);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(3978, this, new Integer(status));
        } else {
            this.status = status;
        }
    }

    public int getStatus() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(602, 3979);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(3979, this)).intValue();
        }
        // status is the last field in both the parcel write and read order. A field added after it
        // must come last in both writeToParcel and the Parcel constructor.
        return this.status;
    }
}
