/*
 * Each default calls the other, so an implementation must override getPayMethod or getPayCode; if
 * it overrides neither, calls recurse until StackOverflowError.
 */
package me.ele.pay.model;

/**
 * One channel's part of a payment and its state. Answers name the channel payCode or payMethod;
 * an implementation gives one of the two.
 */
public interface IPayInfo {

    enum PayStatus {
        SUCCESS, FAILURE, NOT_PAY
    }

    default PayMethod getPayMethod() {
        return getPayCode();
    }

    default PayMethod getPayCode() {
        return getPayMethod();
    }

    PayStatus getPayStatus();
}
