/*
 * Receives the list of payment options together with method info, which may be null.
 */
package me.ele.pay.callback;

import android.support.annotation.Nullable;

import java.util.List;

import me.ele.pay.model.PayMethodInfo;
import me.ele.pay.model.PayOption;

/**
 * pay methods 回调
 */

public interface PayMethodsCallback {

    void onResult(List<PayOption> payOptionList, @Nullable PayMethodInfo payMethodInfo);

}
