/*
 * Holds one SKU price entry as a plain data object. It has twenty-six public fields, a getter and
 * a setter for each field, and a toString that prints every field. Each accessor and toString
 * first asks InstantFixClassMap for an IncrementalChange, using the key 592 and a number that
 * belongs only to that member. If a change comes back, the method passes its work to
 * change._access$dispatch with that same number, the receiver and any argument, then returns or
 * converts the result instead of touching the field. If no change comes back, the method reads or
 * writes the field directly. No method validates values, and the methods need no particular call
 * order.
 */
package me.ele.youcai.restaurant.model.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * The fields are public and the object is mutable, so code can also set state by writing fields
 * directly. Those writes skip the lookup that the setters perform. The two paths behave the same
 * only while the lookup returns null.
 */
public class SkuPriceListItem {
    /**
     * Text fields here and below start as null. Setters store whatever reference they are given,
     * including null, and getters hand it back unchanged.
     */
    public String description;
    public String remark;
    /**
     * isActive is a plain int, so any integer is accepted. Nothing in this class limits it to
     * particular values.
     */
    public int isActive;
    public String productName;
    /**
     * limitQty and minQty are stored independently. Nothing checks that either one is non-negative
     * or that one is not below the other.
     */
    public int limitQty;
    public int activityId;
    /**
     * createdAt, updatedAt, beginTime and endTime are kept as raw strings with no parsing. Their
     * format is whatever the caller supplies.
     */
    public String createdAt;
    /**
     * referencePrice, price and costPrice are binary doubles, so a value such as 0.1 is stored
     * only approximately. Nothing relates the three to one another.
     */
    public double referencePrice;
    public double price;
    public int zoneId;
    /**
     * id, skuId, productId, priceId, activityId and zoneId are separate ints with no link enforced
     * between them. Each one stays 0 until it is set, and duplicates across objects are not
     * detected.
     */
    public int id;
    public String beginTime;
    public int skuId;
    public String updatedAt;
    public int updatedBy;
    public int productId;
    /**
     * isDelete is an ordinary int field. Setting it changes no other field and removes nothing.
     */
    public int isDelete;
    public double costPrice;
    public int skuType;
    public int updatedByType;
    public int createdBy;
    public int createdByType;
    public String endTime;
    public int priceId;
    public int minQty;
    public int status;

    /**
     * Performs only the lookup for its own number and then returns. Every field therefore starts
     * at its Java default: 0 for ints, 0.0 for doubles and null for strings.
     */
    public SkuPriceListItem() {
        InstantFixClassMap.get(592, 3688);
    }

    public void setDescription(String description) {
        // The lookup runs on every call, before the field is touched. A non-null change therefore
        // fully replaces the assignment below.
        IncrementalChange change = InstantFixClassMap.get(592, 3689);
        if (change != null) {
            change._access$dispatch(3689, this, description);
            // This return is what keeps the dispatched call and the plain field write from both
            // running.
            return;
        }
        this.description = description;
    }

    public String getDescription() {
        IncrementalChange change = InstantFixClassMap.get(592, 3690);
        if (change != null) {
            // Whatever the dispatched call returns must be a String or null. Any other type raises
            // a ClassCastException at this cast.
            return (String) change._access$dispatch(3690, this);
        }
        return description;
    }

    public void setRemark(String remark) {
        IncrementalChange change = InstantFixClassMap.get(592, 3691);
        if (change != null) {
            change._access$dispatch(3691, this, remark);
            return;
        }
        this.remark = remark;
    }

    public String getRemark() {
        IncrementalChange change = InstantFixClassMap.get(592, 3692);
        if (change != null) {
            return (String) change._access$dispatch(3692, this);
        }
        return remark;
    }

    public void setIsActive(int isActive) {
        IncrementalChange change = InstantFixClassMap.get(592, 3693);
        if (change != null) {
            // The int is boxed because _access$dispatch takes Object arguments. Each call
            // allocates a new Integer before dispatching.
            change._access$dispatch(3693, this, new Integer(isActive));
            return;
        }
        this.isActive = isActive;
    }

    public int getIsActive() {
        IncrementalChange change = InstantFixClassMap.get(592, 3694);
        if (change != null) {
            // The result is unboxed through Number rather than Integer, so any numeric wrapper
            // works. For example, a Long 7 yields 7. A null result throws a NullPointerException
            // at intValue.
            return ((Number) change._access$dispatch(3694, this)).intValue();
        }
        return isActive;
    }

    public void setProductName(String productName) {
        IncrementalChange change = InstantFixClassMap.get(592, 3695);
        if (change != null) {
            change._access$dispatch(3695, this, productName);
            return;
        }
        // Stores the name as given. An empty string and null are both accepted and kept distinct.
        this.productName = productName;
    }

    public String getProductName() {
        IncrementalChange change = InstantFixClassMap.get(592, 3696);
        if (change != null) {
            return (String) change._access$dispatch(3696, this);
        }
        return productName;
    }

    public void setLimitQty(int limitQty) {
        IncrementalChange change = InstantFixClassMap.get(592, 3697);
        if (change != null) {
            change._access$dispatch(3697, this, new Integer(limitQty));
            return;
        }
        // A limit of 0 or a negative value is stored as is.
        this.limitQty = limitQty;
    }

    public int getLimitQty() {
        IncrementalChange change = InstantFixClassMap.get(592, 3698);
        if (change != null) {
            return ((Number) change._access$dispatch(3698, this)).intValue();
        }
        return limitQty;
    }

    public void setActivityId(int activityId) {
        IncrementalChange change = InstantFixClassMap.get(592, 3699);
        if (change != null) {
            change._access$dispatch(3699, this, new Integer(activityId));
            return;
        }
        this.activityId = activityId;
    }

    public int getActivityId() {
        IncrementalChange change = InstantFixClassMap.get(592, 3700);
        if (change != null) {
            return ((Number) change._access$dispatch(3700, this)).intValue();
        }
        return activityId;
    }

    public void setCreatedAt(String createdAt) {
        IncrementalChange change = InstantFixClassMap.get(592, 3701);
        if (change != null) {
            change._access$dispatch(3701, this, createdAt);
            return;
        }
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        IncrementalChange change = InstantFixClassMap.get(592, 3702);
        if (change != null) {
            return (String) change._access$dispatch(3702, this);
        }
        return createdAt;
    }

    public void setReferencePrice(double referencePrice) {
        IncrementalChange change = InstantFixClassMap.get(592, 3703);
        if (change != null) {
            // The double is boxed with new Double for the same reason the int setters box their
            // argument.
            change._access$dispatch(3703, this, new Double(referencePrice));
            return;
        }
        this.referencePrice = referencePrice;
    }

    public double getReferencePrice() {
        IncrementalChange change = InstantFixClassMap.get(592, 3704);
        if (change != null) {
            // doubleValue converts any Number the dispatch returns. For example, an Integer 5
            // comes back as 5.0.
            return ((Number) change._access$dispatch(3704, this)).doubleValue();
        }
        return referencePrice;
    }

    public void setPrice(double price) {
        IncrementalChange change = InstantFixClassMap.get(592, 3705);
        if (change != null) {
            change._access$dispatch(3705, this, new Double(price));
            return;
        }
        // Writes only price. referencePrice and costPrice keep their earlier values.
        this.price = price;
    }

    public double getPrice() {
        IncrementalChange change = InstantFixClassMap.get(592, 3706);
        if (change != null) {
            return ((Number) change._access$dispatch(3706, this)).doubleValue();
        }
        return price;
    }

    public void setZoneId(int zoneId) {
        IncrementalChange change = InstantFixClassMap.get(592, 3707);
        if (change != null) {
            change._access$dispatch(3707, this, new Integer(zoneId));
            return;
        }
        this.zoneId = zoneId;
    }

    public int getZoneId() {
        IncrementalChange change = InstantFixClassMap.get(592, 3708);
        if (change != null) {
            return ((Number) change._access$dispatch(3708, this)).intValue();
        }
        return zoneId;
    }

    public void setId(int id) {
        IncrementalChange change = InstantFixClassMap.get(592, 3709);
        if (change != null) {
            change._access$dispatch(3709, this, new Integer(id));
            return;
        }
        // Any int is accepted here, including 0, negatives and values already used by other
        // objects.
        this.id = id;
    }

    public int getId() {
        IncrementalChange change = InstantFixClassMap.get(592, 3710);
        if (change != null) {
            return ((Number) change._access$dispatch(3710, this)).intValue();
        }
        return id;
    }

    public void setBeginTime(String beginTime) {
        IncrementalChange change = InstantFixClassMap.get(592, 3711);
        if (change != null) {
            change._access$dispatch(3711, this, beginTime);
            return;
        }
        // beginTime is not compared with endTime. Setting either one in any order leaves the other
        // untouched.
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        IncrementalChange change = InstantFixClassMap.get(592, 3712);
        if (change != null) {
            return (String) change._access$dispatch(3712, this);
        }
        return beginTime;
    }

    public void setSkuId(int skuId) {
        IncrementalChange change = InstantFixClassMap.get(592, 3713);
        if (change != null) {
            change._access$dispatch(3713, this, new Integer(skuId));
            return;
        }
        // Writes only skuId. productId and priceId are not updated to match.
        this.skuId = skuId;
    }

    public int getSkuId() {
        IncrementalChange change = InstantFixClassMap.get(592, 3714);
        if (change != null) {
            return ((Number) change._access$dispatch(3714, this)).intValue();
        }
        return skuId;
    }

    public void setUpdatedAt(String updatedAt) {
        IncrementalChange change = InstantFixClassMap.get(592, 3715);
        if (change != null) {
            change._access$dispatch(3715, this, updatedAt);
            return;
        }
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        IncrementalChange change = InstantFixClassMap.get(592, 3716);
        if (change != null) {
            return (String) change._access$dispatch(3716, this);
        }
        return updatedAt;
    }

    public void setUpdatedBy(int updatedBy) {
        IncrementalChange change = InstantFixClassMap.get(592, 3717);
        if (change != null) {
            change._access$dispatch(3717, this, new Integer(updatedBy));
            return;
        }
        this.updatedBy = updatedBy;
    }

    public int getUpdatedBy() {
        IncrementalChange change = InstantFixClassMap.get(592, 3718);
        if (change != null) {
            return ((Number) change._access$dispatch(3718, this)).intValue();
        }
        return updatedBy;
    }

    public void setProductId(int productId) {
        IncrementalChange change = InstantFixClassMap.get(592, 3719);
        if (change != null) {
            change._access$dispatch(3719, this, new Integer(productId));
            return;
        }
        this.productId = productId;
    }

    public int getProductId() {
        IncrementalChange change = InstantFixClassMap.get(592, 3720);
        if (change != null) {
            return ((Number) change._access$dispatch(3720, this)).intValue();
        }
        return productId;
    }

    public void setIsDelete(int isDelete) {
        IncrementalChange change = InstantFixClassMap.get(592, 3721);
        if (change != null) {
            change._access$dispatch(3721, this, new Integer(isDelete));
            return;
        }
        // Only stores the number. It does not alter status, isActive or any other field.
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        IncrementalChange change = InstantFixClassMap.get(592, 3722);
        if (change != null) {
            return ((Number) change._access$dispatch(3722, this)).intValue();
        }
        return isDelete;
    }

    public void setCostPrice(double costPrice) {
        IncrementalChange change = InstantFixClassMap.get(592, 3723);
        if (change != null) {
            change._access$dispatch(3723, this, new Double(costPrice));
            return;
        }
        // costPrice may be set above or below price, and no check is made.
        this.costPrice = costPrice;
    }

    public double getCostPrice() {
        IncrementalChange change = InstantFixClassMap.get(592, 3724);
        if (change != null) {
            return ((Number) change._access$dispatch(3724, this)).doubleValue();
        }
        return costPrice;
    }

    public void setSkuType(int skuType) {
        IncrementalChange change = InstantFixClassMap.get(592, 3725);
        if (change != null) {
            change._access$dispatch(3725, this, new Integer(skuType));
            return;
        }
        // skuType is an unrestricted int, and this setter reads no other field.
        this.skuType = skuType;
    }

    public int getSkuType() {
        IncrementalChange change = InstantFixClassMap.get(592, 3726);
        if (change != null) {
            return ((Number) change._access$dispatch(3726, this)).intValue();
        }
        return skuType;
    }

    public void setUpdatedByType(int updatedByType) {
        IncrementalChange change = InstantFixClassMap.get(592, 3727);
        if (change != null) {
            change._access$dispatch(3727, this, new Integer(updatedByType));
            return;
        }
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType() {
        IncrementalChange change = InstantFixClassMap.get(592, 3728);
        if (change != null) {
            return ((Number) change._access$dispatch(3728, this)).intValue();
        }
        return updatedByType;
    }

    public void setCreatedBy(int createdBy) {
        IncrementalChange change = InstantFixClassMap.get(592, 3729);
        if (change != null) {
            change._access$dispatch(3729, this, new Integer(createdBy));
            return;
        }
        // createdBy and createdByType are set separately. Changing one leaves the other as it was.
        this.createdBy = createdBy;
    }

    public int getCreatedBy() {
        IncrementalChange change = InstantFixClassMap.get(592, 3730);
        if (change != null) {
            return ((Number) change._access$dispatch(3730, this)).intValue();
        }
        return createdBy;
    }

    public void setCreatedByType(int createdByType) {
        IncrementalChange change = InstantFixClassMap.get(592, 3731);
        if (change != null) {
            change._access$dispatch(3731, this, new Integer(createdByType));
            return;
        }
        this.createdByType = createdByType;
    }

    public int getCreatedByType() {
        IncrementalChange change = InstantFixClassMap.get(592, 3732);
        if (change != null) {
            return ((Number) change._access$dispatch(3732, this)).intValue();
        }
        return createdByType;
    }

    public void setEndTime(String endTime) {
        IncrementalChange change = InstantFixClassMap.get(592, 3733);
        if (change != null) {
            change._access$dispatch(3733, this, endTime);
            return;
        }
        // An endTime earlier than beginTime is accepted without complaint.
        this.endTime = endTime;
    }

    public String getEndTime() {
        IncrementalChange change = InstantFixClassMap.get(592, 3734);
        if (change != null) {
            return (String) change._access$dispatch(3734, this);
        }
        return endTime;
    }

    public void setPriceId(int priceId) {
        IncrementalChange change = InstantFixClassMap.get(592, 3735);
        if (change != null) {
            change._access$dispatch(3735, this, new Integer(priceId));
            return;
        }
        this.priceId = priceId;
    }

    public int getPriceId() {
        IncrementalChange change = InstantFixClassMap.get(592, 3736);
        if (change != null) {
            return ((Number) change._access$dispatch(3736, this)).intValue();
        }
        return priceId;
    }

    public void setMinQty(int minQty) {
        IncrementalChange change = InstantFixClassMap.get(592, 3737);
        if (change != null) {
            change._access$dispatch(3737, this, new Integer(minQty));
            return;
        }
        // minQty can exceed limitQty after this call. Nothing reconciles the two.
        this.minQty = minQty;
    }

    public int getMinQty() {
        IncrementalChange change = InstantFixClassMap.get(592, 3738);
        if (change != null) {
            return ((Number) change._access$dispatch(3738, this)).intValue();
        }
        return minQty;
    }

    public void setStatus(int status) {
        IncrementalChange change = InstantFixClassMap.get(592, 3739);
        if (change != null) {
            change._access$dispatch(3739, this, new Integer(status));
            return;
        }
        // Stores status on its own. isActive and isDelete are independent and may disagree with
        // it.
        this.status = status;
    }

    public int getStatus() {
        IncrementalChange change = InstantFixClassMap.get(592, 3740);
        if (change != null) {
            return ((Number) change._access$dispatch(3740, this)).intValue();
        }
        return status;
    }

    @Override
    public String toString() {
        // toString takes part in the same lookup. A returned change supplies the whole string, and
        // none of the concatenation below runs.
        IncrementalChange change = InstantFixClassMap.get(592, 3741);
        if (change != null) {
            return (String) change._access$dispatch(3741, this);
        }
        // Every value is wrapped in single quotes, numbers included. Entries are separated by a
        // comma with no following space, and the fields appear in declaration order. A null string
        // prints as 'null', and doubles use Double's form. For example, price 12 and a null remark
        // appear as price = '12.0' and remark = 'null'.
        return "SkuPriceListItem{description = '" + description + "',remark = '" + remark + "',isActive = '" + isActive
                + "',productName = '" + productName + "',limitQty = '" + limitQty + "',activityId = '" + activityId
                + "',createdAt = '" + createdAt + "',referencePrice = '" + referencePrice + "',price = '" + price
                + "',zoneId = '" + zoneId + "',id = '" + id + "',beginTime = '" + beginTime + "',skuId = '" + skuId
                + "',updatedAt = '" + updatedAt + "',updatedBy = '" + updatedBy + "',productId = '" + productId
                + "',isDelete = '" + isDelete + "',costPrice = '" + costPrice + "',skuType = '" + skuType
                + "',updatedByType = '" + updatedByType + "',createdBy = '" + createdBy + "',createdByType = '"
                + createdByType + "',endTime = '" + endTime + "',priceId = '" + priceId + "',minQty = '" + minQty
                + "',status = '" + status + "'}";
    }
}
