/*
 * Holds one restaurant category and carries it across process or intent boundaries through a
 * Parcel. writeToParcel writes id, name and parentId in that order, and the Parcel constructor
 * reads them back in the same order. CREATOR is the static entry point Android looks up to rebuild
 * single instances and arrays.
 */
package me.ele.youcai.restaurant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A restaurant (cuisine) category from /restaurant/category/all. Top-level categories have parent
 * id 0. Parcelable, so a chosen list travels in an intent extra.
 */
public class RestaurantCategory implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("parentId")
    public int parentId;

    public RestaurantCategory(int id, String name, int parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value.
     */
    protected RestaurantCategory(Parcel in) {
        id = in.readInt();
        name = in.readString();
        parentId = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(parentId);
    }

    /**
     * The Parcelable contract requires this public static field. newArray only allocates, so every
     * slot starts out null.
     */
    public static final Creator<RestaurantCategory> CREATOR = new Creator<RestaurantCategory>() {
        @Override
        public RestaurantCategory createFromParcel(Parcel in) {
            return new RestaurantCategory(in);
        }

        @Override
        public RestaurantCategory[] newArray(int size) {
            return new RestaurantCategory[size];
        }
    };
}
