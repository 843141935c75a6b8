package me.ele.youcai.restaurant.business.home;

//空白的占位模块
public class HomeEmptyModule {
}
