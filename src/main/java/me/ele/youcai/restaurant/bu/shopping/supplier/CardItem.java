/*
 * Pairs a CardDisplayModel with an integer type meant to be TYPE_PRIMARY or TYPE_SECONDARY, with
 * plain getters and setters for both.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import me.ele.youcai.restaurant.model.brand.CardDisplayModel;

public class CardItem {
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;
    /**
     * Nothing checks the value, so any int passed to the constructor or setType is stored as
     * given.
     */
    public int type;

    public CardItem(int type, CardDisplayModel cardModel) {

        this.type = type;
        this.cardModel = cardModel;
    }

    public CardDisplayModel cardModel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CardDisplayModel getCardModel() {
        return cardModel;
    }

    public void setCardModel(CardDisplayModel cardModel) {
        this.cardModel = cardModel;
    }
}
