/*
 * Looks up and releases the three views of a ChooseRestaurantViewHolder with ButterKnife's
 * helpers.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class ChooseRestaurantAdapter$ChooseRestaurantViewHolder_ViewBinding implements Unbinder {
    public ChooseRestaurantAdapter.ChooseRestaurantViewHolder target;

    @UiThread
    public ChooseRestaurantAdapter$ChooseRestaurantViewHolder_ViewBinding(ChooseRestaurantAdapter.ChooseRestaurantViewHolder target, View source) {
        InstantFixClassMap.get(987, 7148);
        this.target = target;

        // Each lookup fails if the id is missing from the item view or has another type; the
        // quoted field name appears in that failure message.
        target.restaurantNameTv = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_name, "field 'restaurantNameTv'", TextView.class);
        target.restaurantAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_address, "field 'restaurantAddressTv'", TextView.class);
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'radioButton'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // If an IncrementalChange is registered for this method, unbind is dispatched to it and
        // the code below is skipped.
        IncrementalChange incrementalChange = InstantFixClassMap.get(987, 7149);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7149, this);
            return;
        }

        ChooseRestaurantAdapter.ChooseRestaurantViewHolder target = this.target;
        // A second call finds target already cleared and throws, so unbind must run once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.restaurantNameTv = null;
        target.restaurantAddressTv = null;
        target.radioButton = null;
    }
}
