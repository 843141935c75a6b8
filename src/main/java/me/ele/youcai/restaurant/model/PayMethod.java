/*
 * Gson-mapped payment option holding an id and a display name; the id is matched against the type
 * constants to classify the option, and equality rests on the id alone.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayMethod implements Serializable {

    public static final int PAY_TYPE_CASH = 0;
    public static final int PAY_TYPE_ONLINE = 1;
    public static final int PAY_TYPE_OFFLINE = 2;
    public static final int PAY_TYPE_OFFLINE_MONTHLY = 4;
    public static final int PAY_TYPE_OPTION = 8;

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isOnlinePay() {
        return id == PAY_TYPE_ONLINE;
    }

    /**
     * Both plain offline (2) and monthly offline (4) count as offline; cash (0) and option (8) are
     * neither online nor offline here.
     */
    public boolean isOfflinePay() {
        return id == PAY_TYPE_OFFLINE || id == PAY_TYPE_OFFLINE_MONTHLY;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            // Only the id is compared, so two methods with different names but the same id are
            // equal.
            return id == ((PayMethod) o).id;
        }
    }
}
