/*
 * Gson-mapped delivery option with an id, name and fee; id 0 marks the type that isYouCaiDelivery
 * checks for.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryType implements Serializable {
    public static final int DELIVERY_TYPE_YOUCAI = 0;
    public static final int DELIVERY_TYPE_SELF = 1;
    // 配送方式id
    @SerializedName("id")
    public int id;
    // 配送方式名称
    @SerializedName("name")
    public String name;
    // 配送费
    @SerializedName("deliveryFee")
    public double deliveryFee;

    public DeliveryType() {

    }

    public DeliveryType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public boolean isYouCaiDelivery() {
        return id == DELIVERY_TYPE_YOUCAI;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        return !(id != ((DeliveryType) o).id);

    }
}
