/*
 * Specializes the selection dialog for delivery time slots, with DistributeTime items shown
 * through a DistributeTimeAdapter; both constructors only pass their arguments to
 * BaseSelectedDialog.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.support.annotation.NonNull;

import me.ele.youcai.restaurant.bu.order.booking.DistributeTimeAdapter;
import me.ele.youcai.restaurant.model.order.DistributeTime;

public class DeliveryTimePickDialog extends BaseSelectedDialog<DistributeTime, DistributeTimeAdapter> {

    public DeliveryTimePickDialog(@NonNull Context context) {
        super(context);
    }

    public DeliveryTimePickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

}
