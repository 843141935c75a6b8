/*
 * Posted only from CancelCollectDialog's positive button; each fragment handles it by removing its
 * selected items.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

/**
 * 确认取消收藏
 */
public class CancelCollectEvent {

    public CancelCollectEvent() {
    }
}
