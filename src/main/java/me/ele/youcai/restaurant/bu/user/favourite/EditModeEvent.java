/*
 * Posted by the activity on entering edit mode; each fragment's adapter then enables selection.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

/**
 * 切换为编辑模式
 */
public class EditModeEvent {
    public EditModeEvent() {
    }
}
