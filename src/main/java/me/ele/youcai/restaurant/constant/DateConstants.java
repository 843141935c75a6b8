/*
 * Holds one string constant, CURRENT_DATE, and has no behavior.
 */
package me.ele.youcai.restaurant.constant;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class DateConstants {

    public static final String CURRENT_DATE = "current_date";

    public DateConstants() {
        InstantFixClassMap.get(749, 6186);
    }
}
