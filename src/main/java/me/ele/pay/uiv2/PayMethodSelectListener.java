/*
 * Callback carrying the chosen payment option and its promotion, which is null when none is
 * chosen.
 */
package me.ele.pay.uiv2;

import me.ele.pay.model.PayMethodInfo;
import me.ele.pay.model.PayOption;

interface PayMethodSelectListener {
    void onSelectPayMethod(PayOption payMethod, PayMethodInfo selectedPayMethod);
}
