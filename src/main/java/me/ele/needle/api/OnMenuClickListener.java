/*
 * Receives the index of an entry tapped from setDoubleMenu or setMenuIcon.
 */
package me.ele.needle.api;

public interface OnMenuClickListener {
    //点击监听器
    void OnClick(int index);
}
