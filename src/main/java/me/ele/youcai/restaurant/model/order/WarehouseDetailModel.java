/*
 * Holds a warehouse's name, id and distribution time, all as strings.
 */
package me.ele.youcai.restaurant.model.order;

import java.io.Serializable;

public class WarehouseDetailModel implements Serializable {
    public String name;
    public String distributeTime;
    public String id;

    /**
     * Takes the id before the distribution time, which differs from the order the fields are
     * declared in.
     */
    public WarehouseDetailModel(String name, String id, String distributeTime) {
        this.name = name;
        this.id = id;
        this.distributeTime = distributeTime;
    }

    public String getDistributeTime() {
        return distributeTime;
    }
}
