package me.ele.pay.model;


/**
 * A promotion offered with a pay channel (promotionInfoList of the cashier answer).
 */
public class PayMethodInfo {
}
