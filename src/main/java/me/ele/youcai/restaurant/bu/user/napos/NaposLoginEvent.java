package me.ele.youcai.restaurant.bu.user.napos;

/** 用户选择通过napos登录时发出的事件 */
public class NaposLoginEvent {
}
