/*
 * Same token, base url and lock time fields that PayResult carries.
 */
package me.ele.pay.model;

/**
 * The pay token answer: token for the password, base of the password pages, lock time left.
 */
public interface TokenResult {
    String getBaseUrl();

    String getToken();

    long getPaymentPwdLockRemainTime();
}
