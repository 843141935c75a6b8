/*
 * Describes one card: an id, background and icon URLs, a name, and the list of BrandSkuModel
 * entries shown on it. A card is Serializable together with its entries. Cards sort by cardName
 * alone through compareTo, so two different cards with the same name compare as equal.
 */
package me.ele.youcai.restaurant.model.brand;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Spu显示实体
 */
public class CardDisplayModel implements Serializable, Comparable<CardDisplayModel> {
    public String id;

    public String bgUrl;

    public String iconUrl;

    public String cardName;

    public List<BrandSkuModel> skuModelList;

    public CardDisplayModel(String id, String bgUrl, String iconUrl, String cardName, List<BrandSkuModel> skuModelList) {
        this.id = id;
        this.bgUrl = bgUrl;
        this.iconUrl = iconUrl;
        this.cardName = cardName;
        this.skuModelList = skuModelList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setSkuModelList(List<BrandSkuModel> skuModelList) {
        this.skuModelList = skuModelList;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCardName() {
        return cardName;
    }

    /**
     * A null list yields a new empty ArrayList that is not stored, so items added to the returned
     * list are lost; use setSkuModelList to attach entries.
     */
    public List<BrandSkuModel> getSkuModelList() {
        return skuModelList == null ? new ArrayList<>() : skuModelList;
    }

    @Override
    public String toString() {
        return "CardDisplayModel{" +
                "id='" + id + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", cardName='" + cardName + '\'' +
                ", skuModelList=" + skuModelList +
                '}';
    }

    /**
     * String.compareTo orders by UTF-16 code units, so "Apple" sorts before "Banana", but "banana"
     * sorts after "Zebra". A null cardName on either card throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull CardDisplayModel cardDisplayModel) {
        return this.cardName.compareTo(cardDisplayModel.cardName);
    }

}
