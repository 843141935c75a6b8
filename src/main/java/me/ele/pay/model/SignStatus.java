/*
 * Agreement state with exactly two values, on or off.
 */
package me.ele.pay.model;

/**
 * Whether the Alipay auto-pay agreement is on.
 */
public enum SignStatus {
    ENABLED, DISABLED
}
