/*
 * Holds one SKU record and moves it between Android components by flattening it into a Parcel and
 * rebuilding it. A record is filled from JSON through Gson field names, or built by the Parcel
 * constructor. writeToParcel flattens it, and CREATOR rebuilds it through that constructor. The
 * two must handle the same fields in the same order, since a Parcel is read back purely by
 * position. The nested Product and the SkuActivityItem list are carried through their own
 * Parcelable implementations.
 */
package me.ele.youcai.restaurant.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.youcai.restaurant.model.Product;

public class BrandSkuItem implements Parcelable {

    /**
     * The Android framework locates this static field by its exact name and type when unparceling,
     * so it must stay public, static and called CREATOR. createFromParcel hands the Parcel to the
     * constructor below, and newArray returns an array whose slots are all null.
     */
    public static final Creator<BrandSkuItem> CREATOR = new Creator<BrandSkuItem>() {
        public BrandSkuItem createFromParcel(Parcel in) {
            return new BrandSkuItem(in);
        }

        public BrandSkuItem[] newArray(int size) {
            return new BrandSkuItem[size];
        }
    };
    public String msg;
    /**
     * This and the other flag-like fields are plain ints, not booleans, and the class never
     * interprets their values. Any meaning given to 0 or 1 lives in the code that reads them.
     */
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
     * The price fields are doubles and cross the Parcel unchanged through writeDouble and
     * readDouble, with no rounding or unit conversion here.
     */
    public double referencePrice;
    public double price;
    public int sortNum;
    public int id;
    public int stock;
    public String info;
    /**
     * May be null. writeParcelable records a null marker for it, and readParcelable then returns
     * null, so callers must check before use.
     */
    public Product product;
    public double limitPrice;
    public double costPrice;
    public String commodityCharacter;
    public int skuType;
    public int distributionRange;
    public String unit;
    public String sellIntroduction;
    public String recommendationWord;
    public int goodsRating;
    /**
     * Gson fills this field from the JSON key dimSkuActDTOS. Every other field uses its own Java
     * name as the JSON key, so renaming any of them breaks deserialization silently, leaving the
     * default 0, 0.0 or null.
     */
    @SerializedName("dimSkuActDTOS")
    public List<SkuActivityItem> skuActivityItems;
    public int isWarehouseProduct;
    public int isSelfCarry;
    public int stockTight;
    public int categoryId;
    public int isCollected;
    public int status;
    public int minQty;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Nothing in the Parcel marks
     * where a field starts, so one read out of place shifts every later read. For example, if
     * price and referencePrice were swapped here only, each would take the other's value. If an
     * int were read where a double was written, the remaining bytes would be misaligned.
     */
    public BrandSkuItem(Parcel in) {
        msg = in.readString();
        isAvailable = in.readInt();
        discount = in.readInt();
        recommendation = in.readInt();
        isInService = in.readInt();
        categoryName = in.readString();
        sales = in.readString();
        htmlContent = in.readString();
        isBought = in.readInt();
        limitQty = in.readInt();
        referencePrice = in.readDouble();
        price = in.readDouble();
        sortNum = in.readInt();
        id = in.readInt();
        stock = in.readInt();
        info = in.readString();
        // Passing Product's class loader lets the Parcel find Product's creator when rebuilding
        // the nested object.
        product = in.readParcelable(Product.class.getClassLoader());
        limitPrice = in.readDouble();
        costPrice = in.readDouble();
        commodityCharacter = in.readString();
        skuType = in.readInt();
        distributionRange = in.readInt();
        unit = in.readString();
        sellIntroduction = in.readString();
        recommendationWord = in.readString();
        goodsRating = in.readInt();
        // Pairs with writeTypedList. A null list written there comes back as null, and an empty
        // list comes back as an empty ArrayList. Each element is rebuilt with
        // SkuActivityItem.CREATOR, so the list may only hold that type.
        skuActivityItems = in.createTypedArrayList(SkuActivityItem.CREATOR);
        isWarehouseProduct = in.readInt();
        isSelfCarry = in.readInt();
        stockTight = in.readInt();
        categoryId = in.readInt();
        isCollected = in.readInt();
        status = in.readInt();
        minQty = in.readInt();
    }

    /**
     * The getters and setters below only read or assign the matching public field, with no checks
     * or copying. Direct field writes elsewhere bypass them with the same effect.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setRecommendation(int recommendation) {
        this.recommendation = recommendation;
    }

    public int getRecommendation() {
        return recommendation;
    }

    public void setIsInService(int isInService) {
        this.isInService = isInService;
    }

    public int getIsInService() {
        return isInService;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSales() {
        return sales;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public int getIsBought() {
        return isBought;
    }

    public void setLimitQty(int limitQty) {
        this.limitQty = limitQty;
    }

    public int getLimitQty() {
        return limitQty;
    }

    public void setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStock() {
        return stock;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCommodityCharacter(String commodityCharacter) {
        this.commodityCharacter = commodityCharacter;
    }

    public String getCommodityCharacter() {
        return commodityCharacter;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public int getSkuType() {
        return skuType;
    }

    public void setDistributionRange(int distributionRange) {
        this.distributionRange = distributionRange;
    }

    public int getDistributionRange() {
        return distributionRange;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setSellIntroduction(String sellIntroduction) {
        this.sellIntroduction = sellIntroduction;
    }

    public String getSellIntroduction() {
        return sellIntroduction;
    }

    public void setRecommendationWord(String recommendationWord) {
        this.recommendationWord = recommendationWord;
    }

    public String getRecommendationWord() {
        return recommendationWord;
    }

    public void setGoodsRating(int goodsRating) {
        this.goodsRating = goodsRating;
    }

    public int getGoodsRating() {
        return goodsRating;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * object.
     */
    public void setSkuActivityItems(List<SkuActivityItem> skuActivityItems) {
        this.skuActivityItems = skuActivityItems;
    }

    /**
     * Returns the stored list itself, so callers that modify it modify this record.
     */
    public List<SkuActivityItem> getSkuActivityItems() {
        return skuActivityItems;
    }

    public void setIsWarehouseProduct(int isWarehouseProduct) {
        this.isWarehouseProduct = isWarehouseProduct;
    }

    public int getIsWarehouseProduct() {
        return isWarehouseProduct;
    }

    public void setIsSelfCarry(int isSelfCarry) {
        this.isSelfCarry = isSelfCarry;
    }

    public int getIsSelfCarry() {
        return isSelfCarry;
    }

    public void setStockTight(int stockTight) {
        this.stockTight = stockTight;
    }

    public int getStockTight() {
        return stockTight;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    public int getMinQty() {
        return minQty;
    }


    /**
     * Concatenates every field in declaration order, each wrapped in single quotes. Null strings
     * print as null. The product and list entries print via their own toString.
     */
    @Override
    public String toString() {
        return
                "BrandSkuItem{" +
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
                        ",skuActivityItems = '" + skuActivityItems + '\'' +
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
     * Returns 0 because no field holds a file descriptor, the only content this bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them. Any field added to
     * the class must go into both methods at the same position. Adding it to only one corrupts
     * every later field when the record is rebuilt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeInt(isAvailable);
        dest.writeInt(discount);
        dest.writeInt(recommendation);
        dest.writeInt(isInService);
        dest.writeString(categoryName);
        dest.writeString(sales);
        dest.writeString(htmlContent);
        dest.writeInt(isBought);
        dest.writeInt(limitQty);
        dest.writeDouble(referencePrice);
        dest.writeDouble(price);
        dest.writeInt(sortNum);
        dest.writeInt(id);
        dest.writeInt(stock);
        dest.writeString(info);
        // The flags are passed on so the nested Product can honour them, for example when the
        // Parcel is written as a return value. They are not used anywhere else in this method.
        dest.writeParcelable(product, flags);
        dest.writeDouble(limitPrice);
        dest.writeDouble(costPrice);
        dest.writeString(commodityCharacter);
        dest.writeInt(skuType);
        dest.writeInt(distributionRange);
        dest.writeString(unit);
        dest.writeString(sellIntroduction);
        dest.writeString(recommendationWord);
        dest.writeInt(goodsRating);
        // writeTypedList marks a null list so the reader can restore null. Otherwise it writes the
        // size and then each element through its own writeToParcel.
        dest.writeTypedList(skuActivityItems);
        dest.writeInt(isWarehouseProduct);
        dest.writeInt(isSelfCarry);
        dest.writeInt(stockTight);
        dest.writeInt(categoryId);
        dest.writeInt(isCollected);
        dest.writeInt(status);
        // minQty is the last value written, and it must stay the last one the constructor reads.
        dest.writeInt(minQty);
    }
}
