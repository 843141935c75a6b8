/*
 * Holds one SKU record as a plain data object. Gson fills its public fields from JSON, matching
 * keys to field names except where @SerializedName gives the key. The same object can then cross
 * Android component boundaries as a Parcelable, or be written with Java serialization. The Parcel
 * constructor and writeToParcel are a matched pair that must stay in step field by field, and
 * CREATOR is the entry point the platform uses to call that constructor. The getters and setters
 * only read and write fields directly; the one derived value is getDisplayPrice, which turns price
 * into display text.
 */
package me.ele.youcai.restaurant.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.ele.wp.common.commonutils.StringUtils2;

/**
 * Both Parcelable and Serializable are implemented, so the object has two independent wire forms:
 * the hand-written parcel layout below, and default Java serialization, which covers every
 * non-transient field without going through the parcel methods.
 */
public class SkuItem implements Parcelable, Serializable {

    /**
     * Fields are public and also exposed through accessors, so callers may write them either way.
     * Gson matches JSON keys to these names unless a field is annotated, so renaming an
     * unannotated field silently stops it from being filled, leaving its default of null, 0 or
     * 0.0.
     */
    public String msg;

    public int isAvailable;

    public int discount;

    public int recommendation;

    public int isInService;

    public String categoryName;

    public String sales;

    public String htmlContent;

    public int isBought;

    public int limitQty;

    /**
     * referencePrice, price and costPrice are doubles and travel as doubles in the parcel, while
     * limitPrice below is an int and travels as an int; the read and write calls must keep these
     * types matched.
     */
    public double referencePrice;

    public double price;

    public int sortNum;

    public int id;

    public int stock;

    public String info;

    public me.ele.youcai.restaurant.model.Product product;

    public int limitPrice;

    public double costPrice;

    public String commodityCharacter;

    public int skuType;

    public int distributionRange;

    public String unit;

    public String sellIntroduction;

    public String recommendationWord;

    public int goodsRating;

    /**
     * The annotation pins the JSON key, so the Java field can be renamed without breaking parsing.
     * A missing key leaves the list null, and the parcel code carries that null through unchanged.
     */
    @SerializedName("dimSkuActDTOS")
    public List<SkuActivityItem> dimSkuActDTOS;

    public int isWarehouseProduct;

    public int isSelfCarry;

    public int stockTight;

    public int categoryId;

    public int isCollected;

    public int status;

    public int minQty;

    /**
     * The JSON key skuPriceDto differs from the field name, so this mapping exists only through
     * the annotation; removing it would leave skuPriceModel null after every parse.
     */
    @SerializedName("skuPriceDto")
    public SkuPriceModel skuPriceModel;

    public String shoppingUnit;//购物单位

    public String wareHouseUnit; //仓库单位

    /**
     * May return null when the response lacked skuPriceDto. It also stays null after a parcel
     * round trip, because writeParcelable records a null marker and readParcelable restores null.
     */
    public SkuPriceModel getSkuPriceModel() {
        return skuPriceModel;
    }

    public void setSkuPriceModel(SkuPriceModel skuPriceModel) {
        this.skuPriceModel = skuPriceModel;
    }

    public String getShoppingUnit() {
        return shoppingUnit;
    }

    public void setShoppingUnit(String shoppingUnit) {
        this.shoppingUnit = shoppingUnit;
    }

    public String getWareHouseUnit() {
        return wareHouseUnit;
    }

    public void setWareHouseUnit(String wareHouseUnit) {
        this.wareHouseUnit = wareHouseUnit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public int getIsAvailable() {
        return this.isAvailable;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscount() {
        return this.discount;
    }

    public void setRecommendation(int recommendation) {
        this.recommendation = recommendation;
    }

    public int getRecommendation() {
        return this.recommendation;
    }

    public void setIsInService(int isInService) {
        this.isInService = isInService;
    }

    public int getIsInService() {
        return this.isInService;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSales() {
        return this.sales;
    }

    // Negative prices are shown as a placeholder
    public String getDisplayPrice() {
        // The test includes zero, so a price of 0 is still formatted as a number, and only
        // strictly negative values such as -1 give the placeholder. StringUtils2.formatDecimal
        // decides the digits shown for the rest.
        return getPrice() >= 0 ? StringUtils2.formatDecimal(getPrice()) : "- -";
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getHtmlContent() {
        return this.htmlContent;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public int getIsBought() {
        return this.isBought;
    }

    public void setLimitQty(int limitQty) {
        this.limitQty = limitQty;
    }

    public int getLimitQty() {
        return this.limitQty;
    }

    public void setReferencePrice(int referencePrice) {
        this.referencePrice = referencePrice;
    }

    public double getReferencePrice() {
        return this.referencePrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return this.price;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStock() {
        return this.stock;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return this.info;
    }

    public void setProduct(me.ele.youcai.restaurant.model.Product product) {
        this.product = product;
    }

    public me.ele.youcai.restaurant.model.Product getProduct() {
        return this.product;
    }

    public void setLimitPrice(int limitPrice) {
        this.limitPrice = limitPrice;
    }

    public int getLimitPrice() {
        return this.limitPrice;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public double getCostPrice() {
        return this.costPrice;
    }

    public void setCommodityCharacter(String commodityCharacter) {
        this.commodityCharacter = commodityCharacter;
    }

    public String getCommodityCharacter() {
        return this.commodityCharacter;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public int getSkuType() {
        return this.skuType;
    }

    public void setDistributionRange(int distributionRange) {
        this.distributionRange = distributionRange;
    }

    public int getDistributionRange() {
        return this.distributionRange;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setSellIntroduction(String sellIntroduction) {
        this.sellIntroduction = sellIntroduction;
    }

    public String getSellIntroduction() {
        return this.sellIntroduction;
    }

    public void setRecommendationWord(String recommendationWord) {
        this.recommendationWord = recommendationWord;
    }

    public String getRecommendationWord() {
        return this.recommendationWord;
    }

    public void setGoodsRating(int goodsRating) {
        this.goodsRating = goodsRating;
    }

    public int getGoodsRating() {
        return this.goodsRating;
    }

    public void setDimSkuActDTOS(List<SkuActivityItem> dimSkuActDTOS) {
        this.dimSkuActDTOS = dimSkuActDTOS;
    }

    public List<SkuActivityItem> getDimSkuActDTOS() {
        return this.dimSkuActDTOS;
    }

    public void setIsWarehouseProduct(int isWarehouseProduct) {
        this.isWarehouseProduct = isWarehouseProduct;
    }

    public int getIsWarehouseProduct() {
        return this.isWarehouseProduct;
    }

    public void setIsSelfCarry(int isSelfCarry) {
        this.isSelfCarry = isSelfCarry;
    }

    public int getIsSelfCarry() {
        return this.isSelfCarry;
    }

    public void setStockTight(int stockTight) {
        this.stockTight = stockTight;
    }

    public int getStockTight() {
        return this.stockTight;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public int getIsCollected() {
        return this.isCollected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    public int getMinQty() {
        return this.minQty;
    }



    @Override
    public String toString() {
        // Builds a single-line dump for logging by concatenating each field with its value in
        // single quotes, so an int id of 5 appears as id = '5' and a null string as msg = 'null'.
        // Lists and nested objects print through their own toString.
        return
                "SkuDetail{" +
                        "msg = '" + msg + '\'' +
                        ",isAvailable = '" + isAvailable + '\'' +
                        ",discount = '" + discount + '\'' +
                        ",recommendation = '" + recommendation + '\'' +
                        ",isInService = '" + isInService + '\'' +
                        ",categoryName = '" + categoryName + '\'' +
                        ",sales = '" + sales + '\'' +
                        ",htmlContent = '" + htmlContent + '\'' +
                        ",isBought = '" + isBought + '\'' +
                        ",limitQty = '" + limitQty + '\'' +
                        ",referencePrice = '" + referencePrice + '\'' +
                        ",price = '" + price + '\'' +
                        ",sortNum = '" + sortNum + '\'' +
                        ",id = '" + id + '\'' +
                        ",stock = '" + stock + '\'' +
                        ",info = '" + info + '\'' +
                        ",product = '" + product + '\'' +
                        ",limitPrice = '" + limitPrice + '\'' +
                        ",costPrice = '" + costPrice + '\'' +
                        ",commodityCharacter = '" + commodityCharacter + '\'' +
                        ",skuType = '" + skuType + '\'' +
                        ",distributionRange = '" + distributionRange + '\'' +
                        ",unit = '" + unit + '\'' +
                        ",sellIntroduction = '" + sellIntroduction + '\'' +
                        ",recommendationWord = '" + recommendationWord + '\'' +
                        ",goodsRating = '" + goodsRating + '\'' +
                        ",dimSkuActDTOS = '" + dimSkuActDTOS + '\'' +
                        ",isWarehouseProduct = '" + isWarehouseProduct + '\'' +
                        ",isSelfCarry = '" + isSelfCarry + '\'' +
                        ",stockTight = '" + stockTight + '\'' +
                        ",categoryId = '" + categoryId + '\'' +
                        ",isCollected = '" + isCollected + '\'' +
                        ",status = '" + status + '\'' +
                        ",minQty = '" + minQty + '\'' +
                        "}";
    }

    /**
     * Reads fields in exactly the order and with exactly the types that writeToParcel writes them,
     * because a Parcel is a flat sequence with no field names. Reading an int where a double was
     * written, or swapping two lines, shifts every later read and yields wrong values rather than
     * an error.
     */
    public SkuItem(Parcel in) {
        this.msg = in.readString();
        this.isAvailable = in.readInt();
        this.discount = in.readInt();
        this.recommendation = in.readInt();
        this.isInService = in.readInt();
        this.categoryName = in.readString();
        this.sales = in.readString();
        this.htmlContent = in.readString();
        this.isBought = in.readInt();
        this.limitQty = in.readInt();
        this.referencePrice = in.readDouble();
        this.price = in.readDouble();
        this.sortNum = in.readInt();
        this.id = in.readInt();
        this.stock = in.readInt();
        this.info = in.readString();
        this.limitPrice = in.readInt();
        this.costPrice = in.readDouble();
        this.commodityCharacter = in.readString();
        this.skuType = in.readInt();
        this.distributionRange = in.readInt();
        this.unit = in.readString();
        this.sellIntroduction = in.readString();
        this.recommendationWord = in.readString();
        this.goodsRating = in.readInt();
        // Pairs with writeTypedList: the item count is read first, then each element is rebuilt
        // through SkuActivityItem.CREATOR. A list that was null when written comes back null, not
        // empty.
        this.dimSkuActDTOS = in.createTypedArrayList(SkuActivityItem.CREATOR);
        this.isWarehouseProduct = in.readInt();
        this.isSelfCarry = in.readInt();
        this.stockTight = in.readInt();
        this.categoryId = in.readInt();
        this.isCollected = in.readInt();
        this.status = in.readInt();
        this.minQty = in.readInt();
        // The class loader of SkuPriceModel is passed so the parcel can locate and instantiate the
        // stored Parcelable class; this read pairs with writeParcelable near the end of
        // writeToParcel.
        this.skuPriceModel = in.readParcelable(SkuPriceModel.class.getClassLoader());
        // The two unit strings are the last entries on both sides. Adding a field means appending
        // its read here and its write at the same position in writeToParcel.
        this.shoppingUnit = in.readString();
        this.wareHouseUnit = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero tells the platform the flattened form carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the fixed order the Parcel constructor reads them. Any reorder or type
        // change here needs the same change there, and the receiving side sees only what is
        // written here.
        dest.writeString(this.msg);
        dest.writeInt(this.isAvailable);
        dest.writeInt(this.discount);
        dest.writeInt(this.recommendation);
        dest.writeInt(this.isInService);
        dest.writeString(this.categoryName);
        dest.writeString(this.sales);
        dest.writeString(this.htmlContent);
        dest.writeInt(this.isBought);
        dest.writeInt(this.limitQty);
        dest.writeDouble(this.referencePrice);
        dest.writeDouble(this.price);
        dest.writeInt(this.sortNum);
        dest.writeInt(this.id);
        dest.writeInt(this.stock);
        dest.writeString(this.info);
        dest.writeInt(this.limitPrice);
        dest.writeDouble(this.costPrice);
        dest.writeString(this.commodityCharacter);
        dest.writeInt(this.skuType);
        dest.writeInt(this.distributionRange);
        dest.writeString(this.unit);
        dest.writeString(this.sellIntroduction);
        dest.writeString(this.recommendationWord);
        dest.writeInt(this.goodsRating);
        // The list's length is written before its elements so createTypedArrayList on the reading
        // side knows how many to rebuild, or that the list was null.
        dest.writeTypedList(this.dimSkuActDTOS);
        dest.writeInt(this.isWarehouseProduct);
        dest.writeInt(this.isSelfCarry);
        dest.writeInt(this.stockTight);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.isCollected);
        dest.writeInt(this.status);
        dest.writeInt(this.minQty);
        // flags is passed on so the nested price object is written under the same conditions as
        // this one.
        dest.writeParcelable(this.skuPriceModel, flags);
        dest.writeString(this.shoppingUnit);
        dest.writeString(this.wareHouseUnit);
    }

    /**
     * The platform looks up this public static field by the name CREATOR to rebuild instances from
     * a parcel; without it, unparcelling a SkuItem fails at runtime.
     */
    public static final Creator<SkuItem> CREATOR = new Creator<SkuItem>() {
        @Override
        public SkuItem createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order lives in one place and
            // matches writeToParcel.
            return new SkuItem(source);
        }

        @Override
        public SkuItem[] newArray(int size) {
            // Allocates an array of nulls of the requested size, used when a parcel holds an array
            // of SkuItem objects; each slot is filled afterwards through createFromParcel.
            return new SkuItem[size];
        }
    };
}
