/*
 * Form fragment that shows a restaurant's fields, lets the user choose categories, logo, phone and
 * address on other screens, and builds a Restaurant that it passes to a submit listener. Values
 * are bound from the "restaurant" argument once the view exists. Picker results come back through
 * onActivityResult, keyed by request code, and are kept in fields that buildRestaurant later reads
 * along with the text views. fragmentType selects the button label and whether the phone number
 * may be changed, and it is restored from the saved state when the fragment is recreated. A
 * ChooseAddressEvent opens the address picker.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import javax.inject.Inject;

import me.ele.photochooser.PhotoChooserDialog;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.location.LocationActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.model.Address;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.model.RestaurantCategory;

public class RestaurantInfoFragment extends TrackedFragment {

    public static final int TYPE_ADD = 0;
    public static final int TYPE_MODIFY = 1;

    /**
     * Request codes that tell the results apart in onActivityResult.
     */
    public static final int REQUEST_CHOOSE_CATEGORY = 100;
    public static final int REQUEST_CHANGE_MOBILE = 102;
    public static final int REQUEST_CHOOSE_ADDRESS = 103;

    @Inject
    public UserSession userManager;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.et_restaurant_name)
    public EditText restaurantName;
    @BindView(R.id.et_consignee_name)
    public EditText consigneeName;
    @BindView(R.id.restaurant_logo_iv)
    public ImageView restaurantLogo;
    @BindView(R.id.tv_phone_number)
    public TextView mobileTextView;
    @BindView(R.id.tv_address)
    public TextView addressTv;
    @BindView(R.id.et_detailsAddress)
    public EditText detailsAddressEt;
    @BindView(R.id.choose_restaurant_type)
    public LinearLayout chooseCategoryContainer;
    @BindView(R.id.choose_restaurant_hint)
    public TextView chooseRestaurantHint;
    @BindView(R.id.container_restaurant_info)
    public View restaurantInfoLayout;
    @BindView(R.id.ll_restaurant_id)
    public LinearLayout restaurantIdLl;
    @BindView(R.id.tv_restaurant_id)
    public TextView restaurantIdTv;
    @BindView(R.id.sure)
    public TextView sure;

    /**
     * Set by newInstance and kept in the saved instance state, not in the arguments.
     */
    public int fragmentType;
    public SparseIntArray typeValueMap = new SparseIntArray();
    /**
     * Read only once, in initFromArguments, so changing it after the view exists has no effect.
     */
    public boolean infoVisible = true;
    /**
     * Holds either the bound restaurant's logo URL or a local file path from the photo chooser.
     * The activity treats a value starting with "/" as a local file to upload.
     */
    public String logoPath;

    public ArrayList<RestaurantCategory> selectedCategories = new ArrayList<>();
    /**
     * Stays -1 until a restaurant is bound. The form has no control for it, so the bound value is
     * passed through unchanged.
     */
    public int receiveTimeType = -1;
    /**
     * Stays 0 when no restaurant is bound.
     */
    public int restaurantId = 0;
    /**
     * Set from the bound restaurant or from the address picker, and 0.0 until either one sets it.
     */
    public double latitude;
    public double longitude;
    public boolean hasPendingChange = false;

    public OnSubmitListener submitListener;

    /**
     * The type is kept in a field rather than in the arguments. A caller that later replaces the
     * arguments with setArguments, as ModifyRestaurantInfoActivity does, would otherwise erase it.
     */
    public static RestaurantInfoFragment newInstance(int fragmentType) {
        RestaurantInfoFragment restaurantInfoFragment = new RestaurantInfoFragment();
        restaurantInfoFragment.fragmentType = fragmentType;
        return restaurantInfoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment it uses the no-argument constructor, which leaves
        // fragmentType at 0 (TYPE_ADD). Reading it back from the bundle keeps the fragment in
        // modify mode.
        if (savedInstanceState != null) {
            fragmentType = savedInstanceState.getInt("fragmentType", fragmentType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragmentType", fragmentType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sure.setText(fragmentType == TYPE_MODIFY ? R.string.save_changes : R.string.submit);
        typeValueMap.put(0, 2);
        typeValueMap.put(1, 3);
        typeValueMap.put(2, 1);
        // Binds the argument restaurant before focus is set, so the name field already holds its
        // text.
        initFromArguments();
        restaurantName.requestFocus();

        // Registers this fragment for sticky events, so a ChooseAddressEvent that was posted
        // before the view existed still reaches onEvent.
        EventBusUtils.registerSticky(this);
    }

    private void initFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            bindRestaurant((Restaurant) arguments.getSerializable("restaurant"));
        }
        restaurantInfoLayout.setVisibility(infoVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null restaurant leaves the form empty. Text fields are filled only for non-empty values,
     * so the layout's hints stay visible otherwise. The delivery address info is used without a
     * null check, so it must be present.
     */
    private void bindRestaurant(Restaurant restaurant) {
        if (restaurant == null)
            return;

        restaurantId = restaurant.getId();
        // This also fills selectedCategories, so the existing categories are sent back even if the
        // user never opens the chooser.
        showCategories(restaurant.getCategoryIds());
        // The id row is shown only for a positive id, and the id appears as the hint text.
        if (restaurant.getId() > 0) {
            restaurantIdLl.setVisibility(View.VISIBLE);
            restaurantIdTv.setHint(String.valueOf(restaurant.getId()));
        } else {
            restaurantIdLl.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(restaurant.getName())) {
            restaurantName.setText(restaurant.getName());
        }
        if (!StringUtils2.isEmpty(restaurant.getMobile())) {
            mobileTextView.setText(restaurant.getMobile());
        }
        if (!StringUtils2.isEmpty(restaurant.getDeliveryAddressInfo().getAddress())) {
            addressTv.setText(restaurant.getDeliveryAddressInfo().getAddress());
        }
        if (!StringUtils2.isEmpty(restaurant.getDeliveryAddressInfo().getDetailAddress())) {
            detailsAddressEt.setText(restaurant.getDeliveryAddressInfo().getDetailAddress());
        }
        if (!StringUtils2.isEmpty(restaurant.getConsignee())) {
            consigneeName.setText(restaurant.getConsignee());
        }

        // Keeps the remote URL as the logo path, so an unchanged logo is resubmitted without an
        // upload.
        logoPath = restaurant.getLogoUrl();
        ImageDisplayHelper.init(getContext()).displaySmallWithPlaceholder(restaurantLogo, restaurant.getLogoUrl(), R.color.white);

        latitude = restaurant.getDeliveryAddressInfo().getLatitude();
        longitude = restaurant.getDeliveryAddressInfo().getLongitude();
        receiveTimeType = restaurant.getReceiveTimeType();
    }

    /**
     * Only sets infoVisible, so it must be called before onViewCreated runs.
     */
    public void hideRestaurantInfoLayout() {
        infoVisible = false;
    }

    @OnClick(R.id.choose_restaurant_hint)
    public void onChooseRestaurantCategoryClicked(View view) {
        // Passes the current selection so the chooser can start from it.
        ChooseRestaurantCategoryActivity.startFromFragment(this, REQUEST_CHOOSE_CATEGORY, selectedCategories);
    }

    @OnClick(R.id.restaurant_logo_iv)
    public void onChooseLogoClick() {
        PhotoChooserDialog.newInstance(getString(R.string.choose_image)).setCallback(new PhotoChooserDialog.PhotoSelectCallback() {
            @Override
            public void onPhotosChosen(ArrayList<String> paths) {
                // Only the first chosen path is used. An empty result leaves the current logo in
                // place.
                if (paths.size() > 0) {
                    logoPath = paths.get(0);
                    ImageDisplayHelper.init(getContext()).displaySmallWithPlaceholder(restaurantLogo, logoPath, R.color.white);
                }
            }
        }).show(getActivity().getSupportFragmentManager(), "RestaurantInfoFragment");
    }

    @OnClick(R.id.sure)
    public void submitRestaurantInfo() {
        Restaurant restaurant = buildRestaurant();
        if (restaurant == null)
            return;

        if (submitListener != null) {
            submitListener.onSubmit(restaurant);
        }
    }


    @OnClick(R.id.rl_phone_number)
    public void changeMobileNumber() {
        // In add mode the number cannot be changed, and a toast says so.
        if (fragmentType != TYPE_ADD) {
            ModifyMobileActivity.startForResult(this, REQUEST_CHANGE_MOBILE);
        } else {
            ToastUtils.showShort("添加店铺信息过程中无法修改手机号");
        }

    }

    @OnClick(R.id.chooseAddressLayout)
    public void chooseAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("viewType", 101);
        LocationActivity.start(this, REQUEST_CHOOSE_ADDRESS, bundle);
    }


    /**
     * Each setter returns whether its value was accepted. Because && short-circuits, the first
     * rejected value stops the chain and the method returns null. For example, if setName returns
     * false, no later setter runs, so the order of the chain decides which field is checked first.
     */
    public Restaurant buildRestaurant() {
        Restaurant restaurant = new Restaurant();
        restaurant.setId(restaurantId);
        restaurant.setDeliveryAddressInfo(new Restaurant.DeliveryAddressInfoBean());
        if (
                restaurant.setName(restaurantName.getText().toString())
                        && restaurant.setCategoryIds(selectedCategories)
                        && restaurant.setLogoUrl(logoPath)
                        && restaurant.setConsignee(consigneeName.getText().toString())
                        && restaurant.setMobile(mobileTextView.getText().toString())
                        && restaurant.getDeliveryAddressInfo() != null
                        && restaurant.getDeliveryAddressInfo().setAddress(addressTv.getText().toString())
                        && restaurant.getDeliveryAddressInfo().setDetailAddress(detailsAddressEt.getText().toString())
                        && restaurant.getDeliveryAddressInfo().setLatitude(latitude)
                        && restaurant.getDeliveryAddressInfo().setLongitude(longitude)
                        && restaurant.setReceiveTimeType(receiveTimeType)
                ) {
            return restaurant;
        } else {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_info, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or a result without data is ignored.
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_CATEGORY:
                    // The returned list replaces both the shown category views and
                    // selectedCategories.
                    showCategories(data.getParcelableArrayListExtra("categories"));
                    break;
                case REQUEST_CHANGE_MOBILE:
                    String mNumValue = data.getStringExtra("mobile");
                    mobileTextView.setText(mNumValue);
                    break;
                case REQUEST_CHOOSE_ADDRESS:
                    Address address = (Address) data.getSerializableExtra("address");
                    // A null address is ignored. The title goes into the main address line, the
                    // full address fills the detail field with the cursor at its end for editing,
                    // and the coordinates come from the location, which is used without a null
                    // check.
                    if (address != null) {
                        addressTv.setText(address.getTitle());
                        detailsAddressEt.setText(address.getAddress());
                        detailsAddressEt.requestFocus();
                        detailsAddressEt.setSelection(detailsAddressEt.length());
                        latitude = address.getLocation().getLatitude();
                        longitude = address.getLocation().getLongitude();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null list leaves the views and the selection unchanged. For example, three categories
     * produce three text views. An empty list re-adds the hint view, which removeAllViews has just
     * taken out of the container, so the prompt to choose appears again.
     */
    private void showCategories(ArrayList<RestaurantCategory> categories) {
        if (categories == null)
            return;

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        chooseCategoryContainer.removeAllViews();
        if (categories.size() > 0) {
            for (RestaurantCategory selectedGroupCategory : categories) {
                TextView view = (TextView) inflater.inflate(R.layout.text_view_chosen_restaurant_type, chooseCategoryContainer, false);
                view.setText(selectedGroupCategory.getName());
                chooseCategoryContainer.addView(view);
            }
        } else {
            chooseCategoryContainer.addView(chooseRestaurantHint);
        }

        // The selection is replaced, not appended to, so it always matches the views shown.
        selectedCategories.clear();
        selectedCategories.addAll(categories);
    }

    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Receives only a restaurant for which every setter in buildRestaurant accepted its value.
     */
    public interface OnSubmitListener {
        public void onSubmit(Restaurant restaurant);
    }

    /**
     * The sticky event is removed first so it is not delivered again when the fragment registers
     * next time. Then the address picker opens.
     */
    public void onEvent(ChooseAddressEvent event) {
        EventBusUtils.removeStickyEvent(event);

        chooseAddress();
    }

    public static class ChooseAddressEvent {}
}
