/*
 * Shows the session's restaurant profile and lets the user edit its name and categories, then
 * submits them to the server. Categories come from a chooser screen and contact details from a
 * location screen, both through onActivityResult keyed by the two request codes. The categories
 * field is the working selection: showCategories rebuilds the container views and replaces the
 * list, and submitRestaurantInfo reads it. A successful save updates the cached restaurant,
 * reports tracking, posts ModifyRestaurantInfoEvent and finishes. onEvent refreshes the contact
 * fields from the session.
 */
package me.ele.youcai.restaurant.bu.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import me.ele.router.RouterAlias;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.user.restaurant.ChooseRestaurantCategoryActivity;
import me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.RestaurantApi;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.model.RestaurantCategory;
import me.ele.youcai.restaurant.utils.TrackingUtils;

import retrofit2.Response;

@RouterAlias("youcai://main/newmodifyresturantinfo")
public class NewModifyRestaurantInfoActivity extends TrackedActivity {
    /**
     * The two request codes route chooser and location results in onActivityResult.
     */
    public static final int REQUEST_CODE_CATEGORY = 100;
    public static final int REQUEST_CODE_LOCATION = 104;
    /**
     * Holds the current category selection, which is handed to the chooser and read on submit;
     * showCategories replaces its contents wholesale.
     */
    public ArrayList<RestaurantCategory> categories = new ArrayList<>();
    @BindView(R.id.et_restaurant_name)
    public TextView restaurantNameEt;
    @BindView(R.id.tv_restaurant_id)
    public TextView restaurantIdTv;
    @BindView(R.id.ll_restaurant_id)
    public LinearLayout restaurantIdLl;
    @BindView(R.id.sure)
    public TextView sure;
    @BindView(R.id.tv_restaurant_address)
    public TextView restaurantAddressTv;
    @BindView(R.id.et_restaurant_detailsAddress)
    public TextView restaurantDetailAddEt;

    @BindView(R.id.tv_phone_number)
    public TextView mobileTextView;
    @BindView(R.id.et_detailsAddress)
    public TextView detailsAddressTv;
    @BindView(R.id.et_consignee_name)
    public TextView consigneeName;
    @BindView(R.id.tv_address)
    public TextView addressTv;
    @BindView(R.id.tv_edit)
    public TextView edit;

    @BindView(R.id.choose_restaurant_type)
    public LinearLayout chooseCategoryContainer;
    /**
     * The hint is put back into the category container whenever the selection is empty.
     */
    @BindView(R.id.choose_restaurant_hint)
    public TextView chooseRestaurantHint;

    @Inject
    public UserSession restaurantRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.account_info);
        // This is paired with unregister in onDestroy. While registered, onEvent receives
        // ModifyRestaurantInfoEvent, including the one this screen posts itself after a save.
        EventBusUtils.register(this);
        setContentView(R.layout.activity_modify_restaurantinfo_new);
        // If the session has no restaurant, fillRestaurantInfo returns and the layout keeps its
        // defaults.
        fillRestaurantInfo(restaurantRepository.getRestaurant());
    }

    private void fillRestaurantInfo(Restaurant restaurant) {
        if (restaurant == null) {
            return;
        }
        // A status of 3 makes the category container non-clickable.
        if (restaurant.getStatus() == 3) {
            chooseCategoryContainer.setClickable(false);
        }

        // This also seeds the categories field from the stored restaurant, so a submit can pass
        // the non-empty check without opening the chooser.
        showCategories(restaurant.getCategoryIds());
        // An id of 0 or less leaves the id text unset.
        if (restaurant.getId() > 0) {
            restaurantIdTv.setText(String.valueOf(restaurant.getId()));
        }
        if (!StringUtils2.isEmpty(restaurant.getName())) {
            restaurantNameEt.setText(restaurant.getName());
        }
        // The same address is shown in two views, and the detail address below is mirrored the
        // same way.
        if (!StringUtils2.isEmpty(restaurant.getDeliveryAddressInfo().getAddress())) {
            restaurantAddressTv.setText(restaurant.getDeliveryAddressInfo().getAddress());
            addressTv.setText(restaurant.getDeliveryAddressInfo().getAddress());
        }
        if (!StringUtils2.isEmpty(restaurant.getDeliveryAddressInfo().getDetailAddress())) {
            restaurantDetailAddEt.setText(restaurant.getDeliveryAddressInfo().getDetailAddress());
            detailsAddressTv.setText(restaurant.getDeliveryAddressInfo().getDetailAddress());
        }
        if (!StringUtils2.isEmpty(restaurant.getConsignee())) {
            consigneeName.setText(restaurant.getConsignee());
        }
        if (!StringUtils2.isEmpty(restaurant.getMobile())) {
            mobileTextView.setText(restaurant.getMobile());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @OnClick(R.id.choose_restaurant_type)
    public void onChooseRestaurantCategoryClicked(View v) {
        ChooseRestaurantCategoryActivity.startFromActivity(this, REQUEST_CODE_CATEGORY, categories);
    }

    @OnClick(R.id.tv_edit)
    public void onEditClicked(View v) {
        ModifyLocationActivity.startForResult(this, REQUEST_CODE_LOCATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or one without data is ignored, so the current values stay.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CATEGORY:
                // If the "categories" extra is missing, showCategories returns and the previous
                // selection is kept.
                showCategories(data.getParcelableArrayListExtra("categories"));
                break;
            case REQUEST_CODE_LOCATION: {
                Bundle bundle = data.getExtras();
                String consignee = bundle.getString("consignee");
                String phoneNumber = bundle.getString("phoneNumber");
                String detailsAddress = bundle.getString("detailsAddress");
                // Each field changes only when its extra is present, and the detail address goes
                // into both views; none of these values is part of the submit body.
                if (consignee != null) {
                    consigneeName.setText(consignee);
                }
                if (phoneNumber != null) {
                    mobileTextView.setText(phoneNumber);
                }
                if (detailsAddress != null) {
                    detailsAddressTv.setText(detailsAddress);
                    restaurantDetailAddEt.setText(detailsAddress);
                }
            }
            break;
        }
    }

    private void showCategories(ArrayList<RestaurantCategory> categories) {
        if (categories == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(asFragmentActivity());
        // Old category views and the hint are removed first, so repeated calls don't stack views;
        // with 2 categories the container ends with 2 inflated name labels, and with 0 it ends
        // with only the hint.
        chooseCategoryContainer.removeAllViews();
        if (categories.size() > 0) {
            for (RestaurantCategory categorie : categories) {
                // The view is inflated against the container for layout params but not attached,
                // and is added explicitly on the next lines.
                TextView view = (TextView) inflater.inflate(R.layout.text_view_chosen_restaurant_type, chooseCategoryContainer, false);
                view.setText(categorie.getName());
                chooseCategoryContainer.addView(view);
            }
        } else {
            chooseCategoryContainer.addView(chooseRestaurantHint);
        }
        // The list is refilled only after the views are rebuilt, so the field always matches what
        // is on screen.
        this.categories.clear();
        this.categories.addAll(categories);
    }

    @OnClick(R.id.sure)
    public void submitRestaurantInfo() {
        // The request is sent only with a non-empty name and at least one category; otherwise a
        // toast asks for more information.
        if (!restaurantNameEt.getText().toString().isEmpty() && categories.size() != 0) {
            RestaurantApi api = YcApiService.createService(RestaurantApi.class);
            RestaurantApi.RestaurantUpdateBody body = new RestaurantApi.RestaurantUpdateBody();
            body.setName(restaurantNameEt.getText().toString());
            // The body carries only the name and the category ids taken from the current
            // selection.
            List<Integer> categoryIds = new ArrayList<Integer>();
            for (RestaurantCategory category : categories) {
                categoryIds.add(category.getId());
            }
            body.setCategoryIds(categoryIds);
            api.updateRestaurantInfo(restaurantRepository.getRestaurant().getId(),
                    body,
                    new BaseResponseCallback<Void>(NewModifyRestaurantInfoActivity.this, getResources().getString(R.string.loading)) {
                        @Override
                        public void onSuccessButNull(Response response, int code, String message) {
                            ToastUtils.showShort(R.string.change_success);
                            // The cached restaurant is updated locally with the submitted name and
                            // categories and stored back, so other readers of the session see the
                            // change without a reload.
                            Restaurant restaurant = restaurantRepository.getRestaurant();
                            restaurant.setName(restaurantNameEt.getText().toString());
                            restaurant.setCategoryIds(categories);
                            restaurantRepository.setRestaurant(restaurant);
                            reportRestaurantInfo(restaurant, true);
                            EventBus.getDefault().post(new ModifyRestaurantInfoActivity.ModifyRestaurantInfoEvent());
                            finish();
                        }

                        @Override
                        public void onFailureAll() {
                            // A failure is reported with the unchanged session restaurant and a
                            // false flag before the default failure handling runs.
                            reportRestaurantInfo(restaurantRepository.getRestaurant(), false);
                            super.onFailureAll();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.please_supplement_infomation);
        }
    }

    private void reportRestaurantInfo(Restaurant restaurant, boolean success) {
        if (restaurant != null) {
            // A LinkedHashMap keeps keys in insertion order, and both address keys take the same
            // address value.
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("restaurant_id", restaurant.getId());
            map.put("restaurant_address", restaurant.getDeliveryAddressInfo().getAddress());
            map.put("logistics_phone", restaurant.getMobile());
            map.put("logistics_address", restaurant.getDeliveryAddressInfo().getAddress());
            map.put("name", restaurant.getName());
            // The receive time type is sent as its string form.
            map.put("logistics_time", String.valueOf(restaurant.getReceiveTimeType()));
            TrackingUtils.reportTracking(map, "YC_RESTAURANTINFO_ANDROID", success);
        }
    }

    public void onEvent(ModifyRestaurantInfoActivity.ModifyRestaurantInfoEvent event) {
        Restaurant restaurant = restaurantRepository.getRestaurant();
        if (restaurant == null) return;

        // Unlike fillRestaurantInfo, these fields are set even when the session values are empty.
        mobileTextView.setText(restaurant.getMobile());
        consigneeName.setText(restaurant.getConsignee());
        detailsAddressTv.setText(restaurant.getDeliveryAddressInfo().getDetailAddress());
        restaurantDetailAddEt.setText(restaurant.getDeliveryAddressInfo().getDetailAddress());
    }
}
