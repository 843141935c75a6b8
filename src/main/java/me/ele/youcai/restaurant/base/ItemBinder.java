/*
 * Contract for views that fill themselves from one data item.
 */
package me.ele.youcai.restaurant.base;

public interface ItemBinder<T> {

    void bind(T itemData);
}
