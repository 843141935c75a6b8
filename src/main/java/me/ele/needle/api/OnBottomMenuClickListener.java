/*
 * Receives the MenuItem tapped in a bottom menu shown through Needle.
 */
package me.ele.needle.api;

public interface OnBottomMenuClickListener {
    //点击监听器
    void onClick(MenuItem item);
}
