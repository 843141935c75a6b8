/*
 * Bundle key under which PayFragment.newInstance stores the JSON-encoded PayEntry.
 */
package me.ele.pay.ui.util;

public class PayConstants {

    public static final String PAY_ENTRY_KEY = "pay_entry";
}
