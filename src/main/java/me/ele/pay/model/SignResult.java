/*
 * Only success or failure; callers switch over exactly these two.
 */
package me.ele.pay.model;

/**
 * Outcome of an Alipay auto-pay agreement request.
 */
public enum SignResult {
    SUCCESS, FAILURE
}
