/*
 * Has no fields, so every instance's toString yields exactly ChildrenItem{}.
 */
package me.ele.youcai.restaurant.model.store;

public class ChildrenItem {
    @Override
    public String toString() {
        return
                "ChildrenItem{" +
                        "}";
    }
}
