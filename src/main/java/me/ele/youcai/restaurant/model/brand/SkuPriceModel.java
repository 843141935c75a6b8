/*
 * Holds one SKU price record as public fields with matching getters and setters, and lets it
 * travel between Android components through Parcel as well as through Java serialization.
 * writeToParcel writes all 26 fields in declaration order, and the Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in exactly that order, so the two lists must
 * change together. Each method first asks InstantFixClassMap for a replacement and, if one comes
 * back, forwards the call to it instead of running its own body. toString renders every field as
 * text.
 */
package me.ele.youcai.restaurant.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * Java serialization uses the default field-by-field form, since no serialVersionUID or custom
 * hooks are declared, so adding, removing or renaming a field changes the computed serialization
 * identity; the Parcel form below is written by hand and does not depend on it.
 */
public class SkuPriceModel implements Parcelable, Serializable {

    /**
     * All fields are public as well as reachable through setters, and neither path checks or
     * normalises values, so nulls and any int or long are stored exactly as given.
     */
    public String description;

    public String remark;

    /**
     * isActive and isDelete are ints rather than booleans; this class never interprets them and
     * only copies them into and out of parcels and toString.
     */
    public int isActive;

    public String productName;

    public int limitQty;

    public int activityId;

    /**
     * createdAt, beginTime, updatedAt and endTime are the only long fields; they go through
     * writeLong and readLong, and using the int form for any of them would shift every later field
     * in the parcel.
     */
    public long createdAt;

    /**
     * referencePrice, price and costPrice are kept as strings, so no parsing or rounding happens
     * here; a null survives a parcel round trip because writeString and readString both carry
     * null.
     */
    public String referencePrice;

    public String price;

    public int zoneId;

    public int id;

    public long beginTime;

    public int skuId;

    public long updatedAt;

    public int updatedBy;

    public int productId;

    public int isDelete;

    public String costPrice;

    public int skuType;

    public int updatedByType;

    public int createdBy;

    public int createdByType;

    public long endTime;

    public int priceId;

    public int minQty;

    public int status;

    /**
     * Pattern shared by every accessor: InstantFixClassMap.get returns a replacement or null, and
     * with a replacement the argument is handed over and the method returns without touching the
     * field, so the assignment below runs only when the lookup yields null.
     */
    public void setDescription(String description) {
        IncrementalChange change = InstantFixClassMap.get(614, 4371);
        if (change != null) {
            change._access$dispatch(4371, this, description);
            return;
        }
        this.description = description;
    }

    /**
     * A replacement's result comes back as Object and is cast to String here, so a replacement
     * returning any other type makes this getter throw ClassCastException.
     */
    public String getDescription() {
        IncrementalChange change = InstantFixClassMap.get(614, 4372);
        if (change != null) {
            return (String) change._access$dispatch(4372, this);
        }
        return this.description;
    }

    public void setRemark(String remark) {
        IncrementalChange change = InstantFixClassMap.get(614, 4373);
        if (change != null) {
            change._access$dispatch(4373, this, remark);
            return;
        }
        this.remark = remark;
    }

    public String getRemark() {
        IncrementalChange change = InstantFixClassMap.get(614, 4374);
        if (change != null) {
            return (String) change._access$dispatch(4374, this);
        }
        return this.remark;
    }

    /**
     * The int is boxed with new Integer because the forwarded call takes Object arguments; each
     * call allocates a fresh box rather than using a cached one.
     */
    public void setIsActive(int isActive) {
        IncrementalChange change = InstantFixClassMap.get(614, 4375);
        if (change != null) {
            change._access$dispatch(4375, this, new Integer(isActive));
            return;
        }
        this.isActive = isActive;
    }

    /**
     * The replacement's result is cast to Number and unboxed with intValue, so either an Integer
     * or a Long is accepted, while a null result throws NullPointerException at the unboxing.
     */
    public int getIsActive() {
        IncrementalChange change = InstantFixClassMap.get(614, 4376);
        if (change != null) {
            return ((Number) change._access$dispatch(4376, this)).intValue();
        }
        return this.isActive;
    }

    public void setProductName(String productName) {
        IncrementalChange change = InstantFixClassMap.get(614, 4377);
        if (change != null) {
            change._access$dispatch(4377, this, productName);
            return;
        }
        this.productName = productName;
    }

    public String getProductName() {
        IncrementalChange change = InstantFixClassMap.get(614, 4378);
        if (change != null) {
            return (String) change._access$dispatch(4378, this);
        }
        return this.productName;
    }

    /**
     * limitQty and minQty are set independently; nothing in this class relates one to the other or
     * requires either to be positive.
     */
    public void setLimitQty(int limitQty) {
        IncrementalChange change = InstantFixClassMap.get(614, 4379);
        if (change != null) {
            change._access$dispatch(4379, this, new Integer(limitQty));
            return;
        }
        this.limitQty = limitQty;
    }

    public int getLimitQty() {
        IncrementalChange change = InstantFixClassMap.get(614, 4380);
        if (change != null) {
            return ((Number) change._access$dispatch(4380, this)).intValue();
        }
        return this.limitQty;
    }

    public void setActivityId(int activityId) {
        IncrementalChange change = InstantFixClassMap.get(614, 4381);
        if (change != null) {
            change._access$dispatch(4381, this, new Integer(activityId));
            return;
        }
        this.activityId = activityId;
    }

    public int getActivityId() {
        IncrementalChange change = InstantFixClassMap.get(614, 4382);
        if (change != null) {
            return ((Number) change._access$dispatch(4382, this)).intValue();
        }
        return this.activityId;
    }

    /**
     * Long arguments are boxed with new Long, in the same way setters for int fields box with new
     * Integer.
     */
    public void setCreatedAt(long createdAt) {
        IncrementalChange change = InstantFixClassMap.get(614, 4383);
        if (change != null) {
            change._access$dispatch(4383, this, new Long(createdAt));
            return;
        }
        this.createdAt = createdAt;
    }

    /**
     * longValue keeps all 64 bits, so a replacement that returns an Integer is widened without
     * loss.
     */
    public long getCreatedAt() {
        IncrementalChange change = InstantFixClassMap.get(614, 4384);
        if (change != null) {
            return ((Number) change._access$dispatch(4384, this)).longValue();
        }
        return this.createdAt;
    }

    public void setReferencePrice(String referencePrice) {
        IncrementalChange change = InstantFixClassMap.get(614, 4385);
        if (change != null) {
            change._access$dispatch(4385, this, referencePrice);
            return;
        }
        this.referencePrice = referencePrice;
    }

    public String getReferencePrice() {
        IncrementalChange change = InstantFixClassMap.get(614, 4386);
        if (change != null) {
            return (String) change._access$dispatch(4386, this);
        }
        return this.referencePrice;
    }

    public void setPrice(String price) {
        IncrementalChange change = InstantFixClassMap.get(614, 4387);
        if (change != null) {
            change._access$dispatch(4387, this, price);
            return;
        }
        this.price = price;
    }

    public String getPrice() {
        IncrementalChange change = InstantFixClassMap.get(614, 4388);
        if (change != null) {
            return (String) change._access$dispatch(4388, this);
        }
        return this.price;
    }

    public void setZoneId(int zoneId) {
        IncrementalChange change = InstantFixClassMap.get(614, 4389);
        if (change != null) {
            change._access$dispatch(4389, this, new Integer(zoneId));
            return;
        }
        this.zoneId = zoneId;
    }

    public int getZoneId() {
        IncrementalChange change = InstantFixClassMap.get(614, 4390);
        if (change != null) {
            return ((Number) change._access$dispatch(4390, this)).intValue();
        }
        return this.zoneId;
    }

    public void setId(int id) {
        IncrementalChange change = InstantFixClassMap.get(614, 4391);
        if (change != null) {
            change._access$dispatch(4391, this, new Integer(id));
            return;
        }
        this.id = id;
    }

    public int getId() {
        IncrementalChange change = InstantFixClassMap.get(614, 4392);
        if (change != null) {
            return ((Number) change._access$dispatch(4392, this)).intValue();
        }
        return this.id;
    }

    /**
     * beginTime and endTime are stored independently; this class does not compare them, so any
     * ordering between them is left to callers.
     */
    public void setBeginTime(long beginTime) {
        IncrementalChange change = InstantFixClassMap.get(614, 4393);
        if (change != null) {
            change._access$dispatch(4393, this, new Long(beginTime));
            return;
        }
        this.beginTime = beginTime;
    }

    public long getBeginTime() {
        IncrementalChange change = InstantFixClassMap.get(614, 4394);
        if (change != null) {
            return ((Number) change._access$dispatch(4394, this)).longValue();
        }
        return this.beginTime;
    }

    public void setSkuId(int skuId) {
        IncrementalChange change = InstantFixClassMap.get(614, 4395);
        if (change != null) {
            change._access$dispatch(4395, this, new Integer(skuId));
            return;
        }
        this.skuId = skuId;
    }

    public int getSkuId() {
        IncrementalChange change = InstantFixClassMap.get(614, 4396);
        if (change != null) {
            return ((Number) change._access$dispatch(4396, this)).intValue();
        }
        return this.skuId;
    }

    public void setUpdatedAt(long updatedAt) {
        IncrementalChange change = InstantFixClassMap.get(614, 4397);
        if (change != null) {
            change._access$dispatch(4397, this, new Long(updatedAt));
            return;
        }
        this.updatedAt = updatedAt;
    }

    public long getUpdatedAt() {
        IncrementalChange change = InstantFixClassMap.get(614, 4398);
        if (change != null) {
            return ((Number) change._access$dispatch(4398, this)).longValue();
        }
        return this.updatedAt;
    }

    public void setUpdatedBy(int updatedBy) {
        IncrementalChange change = InstantFixClassMap.get(614, 4399);
        if (change != null) {
            change._access$dispatch(4399, this, new Integer(updatedBy));
            return;
        }
        this.updatedBy = updatedBy;
    }

    public int getUpdatedBy() {
        IncrementalChange change = InstantFixClassMap.get(614, 4400);
        if (change != null) {
            return ((Number) change._access$dispatch(4400, this)).intValue();
        }
        return this.updatedBy;
    }

    public void setProductId(int productId) {
        IncrementalChange change = InstantFixClassMap.get(614, 4401);
        if (change != null) {
            change._access$dispatch(4401, this, new Integer(productId));
            return;
        }
        this.productId = productId;
    }

    public int getProductId() {
        IncrementalChange change = InstantFixClassMap.get(614, 4402);
        if (change != null) {
            return ((Number) change._access$dispatch(4402, this)).intValue();
        }
        return this.productId;
    }

    public void setIsDelete(int isDelete) {
        IncrementalChange change = InstantFixClassMap.get(614, 4403);
        if (change != null) {
            change._access$dispatch(4403, this, new Integer(isDelete));
            return;
        }
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        IncrementalChange change = InstantFixClassMap.get(614, 4404);
        if (change != null) {
            return ((Number) change._access$dispatch(4404, this)).intValue();
        }
        return this.isDelete;
    }

    public void setCostPrice(String costPrice) {
        IncrementalChange change = InstantFixClassMap.get(614, 4405);
        if (change != null) {
            change._access$dispatch(4405, this, costPrice);
            return;
        }
        this.costPrice = costPrice;
    }

    public String getCostPrice() {
        IncrementalChange change = InstantFixClassMap.get(614, 4406);
        if (change != null) {
            return (String) change._access$dispatch(4406, this);
        }
        return this.costPrice;
    }

    public void setSkuType(int skuType) {
        IncrementalChange change = InstantFixClassMap.get(614, 4407);
        if (change != null) {
            change._access$dispatch(4407, this, new Integer(skuType));
            return;
        }
        this.skuType = skuType;
    }

    public int getSkuType() {
        IncrementalChange change = InstantFixClassMap.get(614, 4408);
        if (change != null) {
            return ((Number) change._access$dispatch(4408, this)).intValue();
        }
        return this.skuType;
    }

    public void setUpdatedByType(int updatedByType) {
        IncrementalChange change = InstantFixClassMap.get(614, 4409);
        if (change != null) {
            change._access$dispatch(4409, this, new Integer(updatedByType));
            return;
        }
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType() {
        IncrementalChange change = InstantFixClassMap.get(614, 4410);
        if (change != null) {
            return ((Number) change._access$dispatch(4410, this)).intValue();
        }
        return this.updatedByType;
    }

    public void setCreatedBy(int createdBy) {
        IncrementalChange change = InstantFixClassMap.get(614, 4411);
        if (change != null) {
            change._access$dispatch(4411, this, new Integer(createdBy));
            return;
        }
        this.createdBy = createdBy;
    }

    public int getCreatedBy() {
        IncrementalChange change = InstantFixClassMap.get(614, 4412);
        if (change != null) {
            return ((Number) change._access$dispatch(4412, this)).intValue();
        }
        return this.createdBy;
    }

    public void setCreatedByType(int createdByType) {
        IncrementalChange change = InstantFixClassMap.get(614, 4413);
        if (change != null) {
            change._access$dispatch(4413, this, new Integer(createdByType));
            return;
        }
        this.createdByType = createdByType;
    }

    public int getCreatedByType() {
        IncrementalChange change = InstantFixClassMap.get(614, 4414);
        if (change != null) {
            return ((Number) change._access$dispatch(4414, this)).intValue();
        }
        return this.createdByType;
    }

    public void setEndTime(long endTime) {
        IncrementalChange change = InstantFixClassMap.get(614, 4415);
        if (change != null) {
            change._access$dispatch(4415, this, new Long(endTime));
            return;
        }
        this.endTime = endTime;
    }

    public long getEndTime() {
        IncrementalChange change = InstantFixClassMap.get(614, 4416);
        if (change != null) {
            return ((Number) change._access$dispatch(4416, this)).longValue();
        }
        return this.endTime;
    }

    public void setPriceId(int priceId) {
        IncrementalChange change = InstantFixClassMap.get(614, 4417);
        if (change != null) {
            change._access$dispatch(4417, this, new Integer(priceId));
            return;
        }
        this.priceId = priceId;
    }

    public int getPriceId() {
        IncrementalChange change = InstantFixClassMap.get(614, 4418);
        if (change != null) {
            return ((Number) change._access$dispatch(4418, this)).intValue();
        }
        return this.priceId;
    }

    public void setMinQty(int minQty) {
        IncrementalChange change = InstantFixClassMap.get(614, 4419);
        if (change != null) {
            change._access$dispatch(4419, this, new Integer(minQty));
            return;
        }
        this.minQty = minQty;
    }

    public int getMinQty() {
        IncrementalChange change = InstantFixClassMap.get(614, 4420);
        if (change != null) {
            return ((Number) change._access$dispatch(4420, this)).intValue();
        }
        return this.minQty;
    }

    public void setStatus(int status) {
        IncrementalChange change = InstantFixClassMap.get(614, 4421);
        if (change != null) {
            change._access$dispatch(4421, this, new Integer(status));
            return;
        }
        this.status = status;
    }

    public int getStatus() {
        IncrementalChange change = InstantFixClassMap.get(614, 4422);
        if (change != null) {
            return ((Number) change._access$dispatch(4422, this)).intValue();
        }
        return this.status;
    }

    /**
     * Every value, numbers included, is wrapped in single quotes, and a null String prints as the
     * text null, so price null gives price = 'null' and cannot be told apart from the string
     * "null"; a replacement can take over this call as well.
     */
    @Override
    public String toString() {
        IncrementalChange change = InstantFixClassMap.get(614, 4423);
        if (change != null) {
            return (String) change._access$dispatch(4423, this);
        }
        return
                "SkuPriceModel{" +
                        "description = '" + description + '\'' +
                        ",remark = '" + remark + '\'' +
                        ",isActive = '" + isActive + '\'' +
                        ",productName = '" + productName + '\'' +
                        ",limitQty = '" + limitQty + '\'' +
                        ",activityId = '" + activityId + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",referencePrice = '" + referencePrice + '\'' +
                        ",price = '" + price + '\'' +
                        ",zoneId = '" + zoneId + '\'' +
                        ",id = '" + id + '\'' +
                        ",beginTime = '" + beginTime + '\'' +
                        ",skuId = '" + skuId + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",productId = '" + productId + '\'' +
                        ",isDelete = '" + isDelete + '\'' +
                        ",costPrice = '" + costPrice + '\'' +
                        ",skuType = '" + skuType + '\'' +
                        ",updatedByType = '" + updatedByType + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",createdByType = '" + createdByType + '\'' +
                        ",endTime = '" + endTime + '\'' +
                        ",priceId = '" + priceId + '\'' +
                        ",minQty = '" + minQty + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * The parcel carries no field names, only values in sequence, so these reads must match
     * writeToParcel in order and type; if writeToParcel put remark before description, description
     * would silently receive the remark text and every later read would still line up only by
     * luck.
     */
    public SkuPriceModel(Parcel in) {
        // The lookup's result is not used, so this constructor always reads the fields from the
        // parcel itself.
        InstantFixClassMap.get(614, 4370);
        description = in.readString();
        remark = in.readString();
        isActive = in.readInt();
        productName = in.readString();
        limitQty = in.readInt();
        activityId = in.readInt();
        createdAt = in.readLong();
        referencePrice = in.readString();
        price = in.readString();
        zoneId = in.readInt();
        id = in.readInt();
        beginTime = in.readLong();
        skuId = in.readInt();
        updatedAt = in.readLong();
        updatedBy = in.readInt();
        productId = in.readInt();
        isDelete = in.readInt();
        costPrice = in.readString();
        skuType = in.readInt();
        updatedByType = in.readInt();
        createdBy = in.readInt();
        createdByType = in.readInt();
        endTime = in.readLong();
        priceId = in.readInt();
        minQty = in.readInt();
        status = in.readInt();
    }

    /**
     * Returning 0 tells the framework the parcel holds no special objects such as file
     * descriptors, which fits since every field written is a string or a primitive.
     */
    @Override
    public int describeContents() {
        IncrementalChange change = InstantFixClassMap.get(614, 4424);
        if (change != null) {
            return ((Number) change._access$dispatch(4424, this)).intValue();
        }
        return 0;
    }

    /**
     * flags is never consulted; the same 26 values are written whatever it holds.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IncrementalChange change = InstantFixClassMap.get(614, 4425);
        if (change != null) {
            // The receiver and both arguments are packed into one Object array, the forwarded
            // call's argument list, so flags is boxed like every other primitive argument.
            Object[] args = new Object[]{this, dest, new Integer(flags)};
            change._access$dispatch(4425, args);
            return;
        }
        // This sequence is the parcel layout, in field declaration order with each type matching
        // the read in the Parcel constructor; when adding, removing or reordering a field, change
        // both lists the same way.
        dest.writeString(description);
        dest.writeString(remark);
        dest.writeInt(isActive);
        dest.writeString(productName);
        dest.writeInt(limitQty);
        dest.writeInt(activityId);
        dest.writeLong(createdAt);
        dest.writeString(referencePrice);
        dest.writeString(price);
        dest.writeInt(zoneId);
        dest.writeInt(id);
        dest.writeLong(beginTime);
        dest.writeInt(skuId);
        dest.writeLong(updatedAt);
        dest.writeInt(updatedBy);
        dest.writeInt(productId);
        dest.writeInt(isDelete);
        dest.writeString(costPrice);
        dest.writeInt(skuType);
        dest.writeInt(updatedByType);
        dest.writeInt(createdBy);
        dest.writeInt(createdByType);
        dest.writeLong(endTime);
        dest.writeInt(priceId);
        dest.writeInt(minQty);
        dest.writeInt(status);
    }

    /**
     * Android looks up this public static final field by its exact name to rebuild instances from
     * a parcel, which is why it is marked unused even though nothing in the class reads it.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SkuPriceModel> CREATOR = new Parcelable.Creator<SkuPriceModel>() {
        {
            // Instance initializer of the anonymous creator; like the Parcel constructor it
            // discards the lookup result.
            InstantFixClassMap.get(594, 3796);
        }

        // Delegates to the Parcel constructor, which expects the parcel to be positioned at the
        // first value writeToParcel wrote for this object.
        public SkuPriceModel createFromParcel(Parcel in) {
            IncrementalChange change = InstantFixClassMap.get(594, 3797);
            if (change != null) {
                // The replacement receives the creator and the parcel, and its result is cast back
                // to SkuPriceModel.
                return (SkuPriceModel) change._access$dispatch(3797, this, in);
            }
            return new SkuPriceModel(in);
        }

        // Returns an array of the requested length whose slots are all null, leaving the caller to
        // fill them; a negative size throws NegativeArraySizeException.
        public SkuPriceModel[] newArray(int size) {
            IncrementalChange change = InstantFixClassMap.get(594, 3798);
            if (change != null) {
                return (SkuPriceModel[]) change._access$dispatch(3798, this, new Integer(size));
            }
            return new SkuPriceModel[size];
        }
    };
}
