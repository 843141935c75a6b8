/*
 * Wraps one home list item and tags it by runtime class: a Supplier gets type 0 and an Spu gets
 * type 2. Anything else gets type 1, and its data is dropped to null.
 */
package me.ele.youcai.restaurant.model;

import java.io.Serializable;

public class HomeDataViewModel implements Serializable {

    public Object data;

    public static int TYPE_TEXT = 1;
    public static int TYPE_SUPPLIER = 0;
    public static int TYPE_SPU = 2;
    public int type;

    public HomeDataViewModel(Object data) {
        if (data instanceof Supplier) {
            type = TYPE_SUPPLIER;
            this.data = data;
        } else if (data instanceof Spu) {
            type = TYPE_SPU;
            this.data = data;
        } else {
            type = TYPE_TEXT;
            this.data = null;
        }
    }

    public Object getData() {
        return data;
    }
}
