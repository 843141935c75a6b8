/*
 * Binds a RestaurantInfoFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the matching fragment field, and attaches a click listener that calls
 * back into the fragment for the phone number, restaurant type, confirm button, logo and address
 * views. Those five clickable views are also kept in this object so unbind can detach their
 * listeners. unbind clears the target, the fragment fields and the listeners, and it may run only
 * once.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class RestaurantInfoFragment_ViewBinding implements Unbinder {
    public RestaurantInfoFragment target;

    public View phoneNumberView;
    public View restaurantTypeView;
    public View sureView;
    public View logoView;
    public View addressView;

    @UiThread
    public RestaurantInfoFragment_ViewBinding(final RestaurantInfoFragment target, View view) {
        this.target = target;

        View clickView;
        // Each required lookup fails with an exception that names the field, using the description
        // string, if the id is missing or its view is of another type. As a result, a layout
        // change shows up here at bind time rather than later as a null field.
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.restaurantIdLl = Utils.findRequiredViewAsType(view, R.id.ll_restaurant_id, "field 'restaurantIdLl'", LinearLayout.class);
        target.restaurantIdTv = Utils.findRequiredViewAsType(view, R.id.tv_restaurant_id, "field 'restaurantIdTv'", TextView.class);
        target.restaurantName = Utils.findRequiredViewAsType(view, R.id.et_restaurant_name, "field 'restaurantName'", EditText.class);
        target.consigneeName = Utils.findRequiredViewAsType(view, R.id.et_consignee_name, "field 'consigneeName'", EditText.class);
        // For clickable fields, the view is found once and then cast to the field's type, so the
        // same instance both fills the fragment field and receives the listener.
        clickView = Utils.findRequiredView(view, R.id.tv_phone_number, "field 'mobileTextView' and method 'changeMobileNumber'");
        target.mobileTextView = Utils.castView(clickView, R.id.tv_phone_number, "field 'mobileTextView'", TextView.class);
        // The raw view is kept so unbind can remove this listener even after the fragment's field
        // has been set to null.
        phoneNumberView = clickView;
        clickView.setOnClickListener(new MobileNumberClickListener(this, target));
        target.addressTv = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'addressTv'", TextView.class);
        target.detailsAddressEt = Utils.findRequiredViewAsType(view, R.id.et_detailsAddress, "field 'detailsAddressEt'", EditText.class);
        clickView = Utils.findRequiredView(view, R.id.choose_restaurant_type, "field 'chooseCategoryContainer' and method 'onChooseRestaurantCategoryClicked'");
        target.chooseCategoryContainer = Utils.castView(clickView, R.id.choose_restaurant_type, "field 'chooseCategoryContainer'", LinearLayout.class);
        restaurantTypeView = clickView;
        clickView.setOnClickListener(new ChooseCategoryClickListener(this, target));
        target.chooseRestaurantHint = Utils.findRequiredViewAsType(view, R.id.choose_restaurant_hint, "field 'chooseRestaurantHint'", TextView.class);
        target.restaurantLogo = Utils.findRequiredViewAsType(view, R.id.restaurant_logo_iv, "field 'restaurantLogo'", ImageView.class);
        // This field takes a plain View, so it is fetched without a type cast.
        target.restaurantInfoLayout = Utils.findRequiredView(view, R.id.container_restaurant_info, "field 'restaurantInfoLayout'");
        clickView = Utils.findRequiredView(view, R.id.sure, "field 'sure' and method 'submitRestaurantInfo'");
        target.sure = Utils.castView(clickView, R.id.sure, "field 'sure'", TextView.class);
        sureView = clickView;
        clickView.setOnClickListener(new SureClickListener(this, target));
        // The logo and address layouts have no fragment field. They are looked up only to attach
        // listeners, and this binding is their only reference.
        clickView = Utils.findRequiredView(view, R.id.restaurant_logo_ll, "method 'onChooseLogoClick'");
        logoView = clickView;
        clickView.setOnClickListener(new ChooseLogoClickListener(this, target));
        clickView = Utils.findRequiredView(view, R.id.layout_address, "method 'chooseAddress'");
        addressView = clickView;
        clickView.setOnClickListener(new ChooseAddressClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the fragment's views can
        // still be nulled after this binding lets go of it.
        RestaurantInfoFragment target = this.target;
        // A cleared target marks an earlier unbind, so a second call throws instead of passing
        // null to the field resets below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollView = null;
        target.restaurantIdLl = null;
        target.restaurantIdTv = null;
        target.restaurantName = null;
        target.consigneeName = null;
        target.mobileTextView = null;
        target.addressTv = null;
        target.detailsAddressEt = null;
        target.chooseCategoryContainer = null;
        target.chooseRestaurantHint = null;
        target.restaurantLogo = null;
        target.restaurantInfoLayout = null;
        target.sure = null;

        // Removing the listeners drops their references to the fragment and this binding, so the
        // views no longer hold them.
        phoneNumberView.setOnClickListener(null);
        phoneNumberView = null;
        restaurantTypeView.setOnClickListener(null);
        restaurantTypeView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        logoView.setOnClickListener(null);
        logoView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
