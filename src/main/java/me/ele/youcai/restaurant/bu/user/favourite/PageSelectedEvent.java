/*
 * Fragments compare the position with their getType; TYPE_SUPPLIER 0 and TYPE_SKU 1 match the
 * activity's fragment order.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

/**
 * 退出编辑模式事件，携带当前页位置
 */
public class PageSelectedEvent {

    public static final int TYPE_SUPPLIER = 0;

    public static final int TYPE_SKU = 1;

    public int position;

    public PageSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
