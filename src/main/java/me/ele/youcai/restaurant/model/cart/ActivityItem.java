/*
 * Holds one cart product entry as Gson-mapped data: product and SKU ids, name, image link, prices,
 * quantity limits, stock, status, and a list of CartActivityItem entries. Every field carries
 * @Expose, so it is still read and written when Gson is built to skip fields that lack that
 * annotation. All numbers are boxed Long, which lets a key that is absent from the JSON stay null
 * instead of becoming 0. Getters and setters only read or write the matching public field, after
 * checking InstantFixClassMap under class id 636 for a replacement that takes the call instead.
 */
package me.ele.youcai.restaurant.model.cart;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ActivityItem {

    /**
     * The list reference given is kept as it is, not copied, so changes a caller makes to that
     * list show up in this item.
     */
    @Expose
    public List<CartActivityItem> cartItemActivities;

    /**
     * A Long rather than a boolean, and the class does not restrict it to any set of values.
     */
    @Expose
    public Long checked;

    @Expose
    public String description;

    @Expose
    public String imgUrl;

    /**
     * Neither limitQty nor minQty is checked against quantity here; whatever the JSON or a setter
     * supplies is stored as it comes.
     */
    @Expose
    public Long limitQty;

    @Expose
    public Long minQty;

    /**
     * price, referencePrice and totalPrice are plain Long values with no unit conversion or
     * rounding in this class. totalPrice is not computed from price and quantity; it holds only
     * what was set.
     */
    @Expose
    public Long price;

    @Expose
    public Long productId;

    @Expose
    public String productName;

    @Expose
    public Long quantity;

    @Expose
    public Long referencePrice;

    @Expose
    public Long skuId;

    @Expose
    public Long status;

    @Expose
    public Long stock;

    @Expose
    public String tips;

    @Expose
    public Long totalPrice;

    @Expose
    public String unit;

    /**
     * Gson can call this no-argument constructor and then fill fields by reflection. The lookup
     * result is not acted on, so every field starts as null.
     */
    public ActivityItem() {
        InstantFixClassMap.get(636, 4628);
    }

    public List<CartActivityItem> getCartItemActivities() {
        IncrementalChange change = InstantFixClassMap.get(636, 4629);
        if (change != null) {
            // The dispatcher returns an Object, so the result is cast to the generic list type
            // without any runtime check of its element type.
            return (List<CartActivityItem>) change._access$dispatch(4629, this);
        }
        return cartItemActivities;
    }

    public void setCartItemActivities(List<CartActivityItem> cartItemActivities) {
        IncrementalChange change = InstantFixClassMap.get(636, 4630);
        if (change != null) {
            change._access$dispatch(4630, this, cartItemActivities);
            return;
        }
        this.cartItemActivities = cartItemActivities;
    }

    public Long getChecked() {
        IncrementalChange change = InstantFixClassMap.get(636, 4631);
        if (change != null) {
            // Callers that unbox this Long, for example by comparing checked == 1, throw a
            // NullPointerException when the JSON had no checked key.
            return (Long) change._access$dispatch(4631, this);
        }
        return checked;
    }

    public void setChecked(Long checked) {
        IncrementalChange change = InstantFixClassMap.get(636, 4632);
        if (change != null) {
            // Object arguments such as Long go to the dispatcher as they are. null is accepted,
            // and the local path stores it unchanged.
            change._access$dispatch(4632, this, checked);
            return;
        }
        this.checked = checked;
    }

    public String getDescription() {
        IncrementalChange change = InstantFixClassMap.get(636, 4633);
        if (change != null) {
            return (String) change._access$dispatch(4633, this);
        }
        return description;
    }

    public void setDescription(String description) {
        IncrementalChange change = InstantFixClassMap.get(636, 4634);
        if (change != null) {
            change._access$dispatch(4634, this, description);
            return;
        }
        this.description = description;
    }

    public String getImgUrl() {
        IncrementalChange change = InstantFixClassMap.get(636, 4635);
        if (change != null) {
            return (String) change._access$dispatch(4635, this);
        }
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        IncrementalChange change = InstantFixClassMap.get(636, 4636);
        if (change != null) {
            change._access$dispatch(4636, this, imgUrl);
            return;
        }
        this.imgUrl = imgUrl;
    }

    public Long getLimitQty() {
        IncrementalChange change = InstantFixClassMap.get(636, 4637);
        if (change != null) {
            return (Long) change._access$dispatch(4637, this);
        }
        return limitQty;
    }

    public void setLimitQty(Long limitQty) {
        IncrementalChange change = InstantFixClassMap.get(636, 4638);
        if (change != null) {
            change._access$dispatch(4638, this, limitQty);
            return;
        }
        this.limitQty = limitQty;
    }

    public Long getMinQty() {
        IncrementalChange change = InstantFixClassMap.get(636, 4639);
        if (change != null) {
            return (Long) change._access$dispatch(4639, this);
        }
        return minQty;
    }

    public void setMinQty(Long minQty) {
        IncrementalChange change = InstantFixClassMap.get(636, 4640);
        if (change != null) {
            change._access$dispatch(4640, this, minQty);
            return;
        }
        this.minQty = minQty;
    }

    public Long getPrice() {
        IncrementalChange change = InstantFixClassMap.get(636, 4641);
        if (change != null) {
            return (Long) change._access$dispatch(4641, this);
        }
        return price;
    }

    public void setPrice(Long price) {
        IncrementalChange change = InstantFixClassMap.get(636, 4642);
        if (change != null) {
            change._access$dispatch(4642, this, price);
            return;
        }
        this.price = price;
    }

    public Long getProductId() {
        IncrementalChange change = InstantFixClassMap.get(636, 4643);
        if (change != null) {
            return (Long) change._access$dispatch(4643, this);
        }
        return productId;
    }

    public void setProductId(Long productId) {
        IncrementalChange change = InstantFixClassMap.get(636, 4644);
        if (change != null) {
            change._access$dispatch(4644, this, productId);
            return;
        }
        this.productId = productId;
    }

    public String getProductName() {
        IncrementalChange change = InstantFixClassMap.get(636, 4645);
        if (change != null) {
            return (String) change._access$dispatch(4645, this);
        }
        return productName;
    }

    public void setProductName(String productName) {
        IncrementalChange change = InstantFixClassMap.get(636, 4646);
        if (change != null) {
            change._access$dispatch(4646, this, productName);
            return;
        }
        this.productName = productName;
    }

    /**
     * Returns the stored Long object itself, so two items with equal quantities can still hold
     * different Long instances outside the small cached range. Compare them with equals, not ==.
     */
    public Long getQuantity() {
        IncrementalChange change = InstantFixClassMap.get(636, 4647);
        if (change != null) {
            return (Long) change._access$dispatch(4647, this);
        }
        return quantity;
    }

    public void setQuantity(Long quantity) {
        IncrementalChange change = InstantFixClassMap.get(636, 4648);
        if (change != null) {
            change._access$dispatch(4648, this, quantity);
            return;
        }
        this.quantity = quantity;
    }

    public Long getReferencePrice() {
        IncrementalChange change = InstantFixClassMap.get(636, 4649);
        if (change != null) {
            return (Long) change._access$dispatch(4649, this);
        }
        return referencePrice;
    }

    public void setReferencePrice(Long referencePrice) {
        IncrementalChange change = InstantFixClassMap.get(636, 4650);
        if (change != null) {
            change._access$dispatch(4650, this, referencePrice);
            return;
        }
        this.referencePrice = referencePrice;
    }

    public Long getSkuId() {
        IncrementalChange change = InstantFixClassMap.get(636, 4651);
        if (change != null) {
            return (Long) change._access$dispatch(4651, this);
        }
        return skuId;
    }

    public void setSkuId(Long skuId) {
        IncrementalChange change = InstantFixClassMap.get(636, 4652);
        if (change != null) {
            change._access$dispatch(4652, this, skuId);
            return;
        }
        this.skuId = skuId;
    }

    public Long getStatus() {
        IncrementalChange change = InstantFixClassMap.get(636, 4653);
        if (change != null) {
            return (Long) change._access$dispatch(4653, this);
        }
        return status;
    }

    public void setStatus(Long status) {
        IncrementalChange change = InstantFixClassMap.get(636, 4654);
        if (change != null) {
            change._access$dispatch(4654, this, status);
            return;
        }
        this.status = status;
    }

    /**
     * Stock is not compared with quantity, minQty or limitQty anywhere in this class.
     */
    public Long getStock() {
        IncrementalChange change = InstantFixClassMap.get(636, 4655);
        if (change != null) {
            return (Long) change._access$dispatch(4655, this);
        }
        return stock;
    }

    public void setStock(Long stock) {
        IncrementalChange change = InstantFixClassMap.get(636, 4656);
        if (change != null) {
            change._access$dispatch(4656, this, stock);
            return;
        }
        this.stock = stock;
    }

    public String getTips() {
        IncrementalChange change = InstantFixClassMap.get(636, 4657);
        if (change != null) {
            return (String) change._access$dispatch(4657, this);
        }
        return tips;
    }

    /**
     * tips and description are separate Strings; setting one leaves the other untouched.
     */
    public void setTips(String tips) {
        IncrementalChange change = InstantFixClassMap.get(636, 4658);
        if (change != null) {
            change._access$dispatch(4658, this, tips);
            return;
        }
        this.tips = tips;
    }

    public Long getTotalPrice() {
        IncrementalChange change = InstantFixClassMap.get(636, 4659);
        if (change != null) {
            return (Long) change._access$dispatch(4659, this);
        }
        return totalPrice;
    }

    public void setTotalPrice(Long totalPrice) {
        IncrementalChange change = InstantFixClassMap.get(636, 4660);
        if (change != null) {
            change._access$dispatch(4660, this, totalPrice);
            return;
        }
        this.totalPrice = totalPrice;
    }

    public String getUnit() {
        IncrementalChange change = InstantFixClassMap.get(636, 4661);
        if (change != null) {
            return (String) change._access$dispatch(4661, this);
        }
        return unit;
    }

    /**
     * Like every setter here, this does no trimming or validation, so an empty unit string is
     * stored as it is.
     */
    public void setUnit(String unit) {
        IncrementalChange change = InstantFixClassMap.get(636, 4662);
        if (change != null) {
            change._access$dispatch(4662, this, unit);
            return;
        }
        this.unit = unit;
    }
}
