/*
 * Product record filled by Gson from JSON keys and passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR sends unparcelling through that constructor. Accessors cover missing image data, and
 * getSupplier assembles a Supplier from the three supplier fields copied onto the product.
 */
package me.ele.youcai.restaurant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;

public class Product implements Parcelable, Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("warehouseId")
    public long warehouseId;

    @SerializedName("productName")
    public String productName;

    @SerializedName("description")
    public String description;

    @SerializedName("productImgs")
    public List<String> imgUrlList;

    @SerializedName("supplierId")
    public long supplierId;

    @SerializedName("supplierName")
    public String supplierName;

    @SerializedName("supplierMobile")
    public String supplierMobile;

    @SerializedName("status")
    public int status;

    /**
     * 是否是热销商品（1：是，0：否）
     */
    @SerializedName("isShowWindow")
    public int isShowWindow;

    @SerializedName("detail")
    public String detailUrl;

    @SerializedName("categoryId")
    public long categoryId;

    @SerializedName("categoryName")
    public String categoryName;

    /**
     * 一级品类id
     */
    @SerializedName("classOneCategoryId")
    public int classOneCategoryId;

    @SerializedName("warehouseName")
    public String warehouseName;

    /**
     * Builds a bare product that carries only a supplier id; every other field keeps its Java
     * default of 0 or null.
     */
    public Product(long supplierId) {
        this.supplierId = supplierId;
    }

    public Product(long warehouseId, long supplierId) {
        this.warehouseId = warehouseId;
        this.supplierId = supplierId;
    }

    public String getDescription() {
        return description;
    }


    /**
     * Reads fields in the same sequence writeToParcel writes them. Status comes last in both, not
     * in declaration order, so a new field must be added at the same place in both methods or
     * every later value shifts.
     */
    public Product(Parcel in) {
        id = in.readLong();
        warehouseId = in.readLong();
        productName = in.readString();
        description = in.readString();
        imgUrlList = in.createStringArrayList();
        supplierId = in.readLong();
        supplierName = in.readString();
        supplierMobile = in.readString();
        isShowWindow = in.readInt();
        detailUrl = in.readString();
        categoryId = in.readLong();
        categoryName = in.readString();
        classOneCategoryId = in.readInt();
        warehouseName = in.readString();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(warehouseId);
        dest.writeString(productName);
        dest.writeString(description);
        dest.writeStringList(imgUrlList);
        dest.writeLong(supplierId);
        dest.writeString(supplierName);
        dest.writeString(supplierMobile);
        dest.writeInt(isShowWindow);
        dest.writeString(detailUrl);
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeInt(classOneCategoryId);
        dest.writeString(warehouseName);
        dest.writeInt(status);
    }

    /**
     * Android looks up this static field by name to rebuild Product instances from a Parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the first image URL as the cover, or an empty string when the list is null or empty.
     */
    public String getImgUrl() {
        if (CollectionUtils.isNotEmpty(imgUrlList)) {
            return imgUrlList.get(0);
        }
        return "";
    }

    public String getProductName() {
        return productName;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    /**
     * A null list yields a fresh empty ArrayList that is not stored, so items added to the
     * returned list are lost in that case.
     */
    public List<String> getImgUrlList() {
        return imgUrlList == null ? new ArrayList<String>() : imgUrlList;
    }

    /**
     * The server sends 1 for a hot-sale product; any other value, including the default 0, means
     * not hot.
     */
    public boolean isHotSale() {
        return isShowWindow == 1;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Creates a new Supplier on each call from supplierId, supplierName and supplierMobile, so
     * changes to the returned object do not flow back into this product.
     */
    public Supplier getSupplier() {
        Supplier supplier = new Supplier(supplierId);
        supplier.setName(supplierName);
        supplier.setMobile(supplierMobile);
        return supplier;
    }
}
