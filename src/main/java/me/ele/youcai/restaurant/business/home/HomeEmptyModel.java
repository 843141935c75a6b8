package me.ele.youcai.restaurant.business.home;

//伪数据对象，没有实际意义
public class HomeEmptyModel {
}
