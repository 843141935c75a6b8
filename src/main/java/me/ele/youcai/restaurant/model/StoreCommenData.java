/*
 * Wraps one store home-page item and tags its kind when it is built.
 */
package me.ele.youcai.restaurant.model;

/**
 * 店面首页秒杀和默认数据
 */

public class StoreCommenData {
    public Object data;
    public int type;

    public static int TYPE_NORMEL = 0;
    public static int TYPE_SECKILL = 1;

    public Object getData() {
        return data;
    }

    /**
     * Only Spu instances get TYPE_NORMEL (0); anything else, null included, gets TYPE_SECKILL (1).
     */
    public StoreCommenData(Object data) {
        if(data instanceof Spu){
            type = TYPE_NORMEL;
        }else {
            type = TYPE_SECKILL;
        }
        this.data = data;
    }
}
