/*
 * Pairs one SkuItem with one BrandProduct. Gson maps the JSON keys skuDto and productDto onto the
 * two fields, and the pair is carried across Android Parcels. The Parcel constructor and
 * writeToParcel handle skuItem first and brandProduct second, and CREATOR connects them for Parcel
 * readers. Accessors, toString and the Parcelable methods first check InstantFixClassMap under
 * class key 586, or 600 inside CREATOR, and forward to a returned IncrementalChange.
 */
package me.ele.youcai.restaurant.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkuInfo implements Parcelable, Serializable {

    /**
     * Gson reads and writes these fields under the annotated keys rather than their Java names;
     * renaming a field is harmless, but editing an annotation changes which JSON key fills it.
     */
    @SerializedName("skuDto")
    public SkuItem skuItem;
    @SerializedName("productDto")
    public BrandProduct brandProduct;

    public SkuInfo(Parcel in) {
        InstantFixClassMap.get(586, 3552);
        // Each nested object is read with its own class's loader so the Parcel can build it. A
        // null written by writeParcelable comes back as null, and the read order must match
        // writeToParcel.
        skuItem = in.readParcelable(SkuItem.class.getClassLoader());
        brandProduct = in.readParcelable(BrandProduct.class.getClassLoader());
    }

    public void setSkuItem(SkuItem skuItem) {
        IncrementalChange change = InstantFixClassMap.get(586, 3553);
        if (change != null) {
            change._access$dispatch(3553, this, skuItem);
            return;
        }
        this.skuItem = skuItem;
    }

    public SkuItem getSkuItem() {
        IncrementalChange change = InstantFixClassMap.get(586, 3554);
        if (change != null) {
            return (SkuItem) change._access$dispatch(3554, this);
        }
        return skuItem;
    }

    public void setBrandProduct(BrandProduct brandProduct) {
        IncrementalChange change = InstantFixClassMap.get(586, 3555);
        if (change != null) {
            change._access$dispatch(3555, this, brandProduct);
            return;
        }
        this.brandProduct = brandProduct;
    }

    public BrandProduct getBrandProduct() {
        IncrementalChange change = InstantFixClassMap.get(586, 3556);
        if (change != null) {
            return (BrandProduct) change._access$dispatch(3556, this);
        }
        return brandProduct;
    }

    @Override
    public String toString() {
        IncrementalChange change = InstantFixClassMap.get(586, 3557);
        if (change != null) {
            return (String) change._access$dispatch(3557, this);
        }
        // skuItem is printed under the label skuDetail, not under its field name, with each value
        // in single quotes.
        return "SkuInfo{" +
                "skuDetail = '" + skuItem + '\'' +
                ",brandProduct = '" + brandProduct + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        IncrementalChange change = InstantFixClassMap.get(586, 3558);
        if (change != null) {
            return ((Number) change._access$dispatch(3558, this)).intValue();
        }
        return 0;
    }

    /**
     * Android looks this field up by name to unparcel SkuInfo; createFromParcel simply calls the
     * Parcel constructor.
     */
    public static final Creator<SkuInfo> CREATOR = new Creator<SkuInfo>() {
        {
            InstantFixClassMap.get(600, 3900);
        }

        @Override
        public SkuInfo createFromParcel(Parcel in) {
            IncrementalChange change = InstantFixClassMap.get(600, 3901);
            if (change != null) {
                return (SkuInfo) change._access$dispatch(3901, this, in);
            }
            return new SkuInfo(in);
        }

        @Override
        public SkuInfo[] newArray(int size) {
            IncrementalChange change = InstantFixClassMap.get(600, 3902);
            if (change != null) {
                return (SkuInfo[]) change._access$dispatch(3902, this, new Integer(size));
            }
            return new SkuInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IncrementalChange change = InstantFixClassMap.get(586, 3559);
        if (change != null) {
            change._access$dispatch(3559, this, dest, new Integer(flags));
            return;
        }
        // Both members are flattened with the caller's flags, skuItem first. Swapping these lines
        // without swapping the reads in the constructor would hand SkuItem data to BrandProduct's
        // creator.
        dest.writeParcelable(skuItem, flags);
        dest.writeParcelable(brandProduct, flags);
    }
}
