/*
 * Screen where the consignee name, phone number and detail delivery address of the restaurant held
 * by the injected UserSession are edited. onCreate lays out the screen and fills the fields
 * through showRestaurant, which also wires the save button and the clickable tip text. On a save
 * click, the required fields are checked and submitChange sends an update built from the edited
 * fields plus values copied from the stored Restaurant. On success, the stored Restaurant is
 * patched, a tracking report and a ModifyRestaurantInfoEvent are sent, and the screen closes. On
 * failure, only the report is sent before the callback's default handling.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.RestaurantApi;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.model.RestaurantCategory;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.TrackingUtils;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ConfirmDialog;

import retrofit2.Response;

public class ModifyLocationActivity extends TrackedActivity {
    public static final String CONSIGNEE_KEY = "consignee";
    public static final String PHONE_NUMBER_KEY = "phoneNumber";
    public static final String DETAILS_ADDRESS_KEY = "detailsAddress";
    @BindView(R.id.layout_address)
    public LinearLayout addressLayout;
    @BindView(R.id.tv_address)
    public TextView addressTv;
    /**
     * Set to the activity itself in onCreate and read by the anonymous listeners through
     * contextOf, so it is null before onCreate runs.
     */
    public Context context;
    @BindView(R.id.et_consignee_name)
    public EditText consigneeEt;
    @BindView(R.id.layout_detailsAddress)
    public LinearLayout detailAddressLayout;
    @BindView(R.id.et_detailsAddress)
    public EditText detailsAddressEt;
    @Inject
    public UserSession userManager;
    @BindView(R.id.tv_phone_number)
    public EditText phoneNumberTv;
    @BindView(R.id.save_change)
    public TextView saveTv;
    @BindView(R.id.tv_tips)
    public TextView tipsTv;

    public ModifyLocationActivity() {
        InstantFixClassMap.get(1119, 7637);
    }

    /**
     * contextOf and reportRestaurantInfo give the anonymous classes below a static route to the
     * context field and to the private trackRestaurantInfo.
     */
    public static Context contextOf(ModifyLocationActivity modifyLocationActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1119, 7646);
        return incrementalChange != null ? (Context) incrementalChange._access$dispatch(7646, new Object[]{modifyLocationActivity}) : modifyLocationActivity.context;
    }

    public static void reportRestaurantInfo(ModifyLocationActivity modifyLocationActivity, Restaurant restaurant, boolean success) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1119, 7647);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7647, new Object[]{modifyLocationActivity, restaurant, new Boolean(success)});
        } else {
            modifyLocationActivity.trackRestaurantInfo(restaurant, success);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1119, 7638);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7638, new Object[]{this, bundle});
            return;
        }
        // showRestaurant reads userManager and the @BindView fields, so both must already be
        // populated when this line runs.
        super.onCreate(bundle);
        this.context = this;
        setContentView(R.layout.activity_modify_location);
        setTitle(R.string.title_change_information);
        showRestaurant(this.userManager.getRestaurant());
    }

    private void showRestaurant(Restaurant restaurant) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1119, 7639);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7639, new Object[]{this, restaurant});
        } else if (restaurant != null) {
            // Any status other than 1 hides the address row, the detail address row and the tips.
            // For example, status 0 hides all three, and onSaveClick then no longer requires a
            // detail address because its row is not VISIBLE.
            if (restaurant.getStatus() != 1) {
                this.addressLayout.setVisibility(View.GONE);
                this.detailAddressLayout.setVisibility(View.GONE);
                this.tipsTv.setVisibility(View.GONE);
            }
            // Runs even when tipsTv has just been hidden.
            setupTipsText();
            this.saveTv.setOnClickListener(new ModifyLocationClickListener(this));
            // Each field is filled only when StringUtils2.isNotEmpty accepts the stored value;
            // otherwise the field keeps whatever text the layout gives it.
            if (StringUtils2.isNotEmpty(restaurant.getConsignee())) {
                this.consigneeEt.setText(restaurant.getConsignee());
            }
            // getDeliveryAddressInfo() is dereferenced without a check, so it must not be null for
            // any restaurant shown here.
            if (StringUtils2.isNotEmpty(restaurant.getDeliveryAddressInfo().getAddress())) {
                this.addressTv.setText(restaurant.getDeliveryAddressInfo().getAddress());
            }
            if (StringUtils2.isNotEmpty(restaurant.getDeliveryAddressInfo().getDetailAddress())) {
                this.detailsAddressEt.setText(restaurant.getDeliveryAddressInfo().getDetailAddress());
            }
            if (StringUtils2.isNotEmpty(restaurant.getMobile())) {
                this.phoneNumberTv.setText(restaurant.getMobile());
            }
        }
    }

    /**
     * The emptiness checks use toString().isEmpty(), so a field that holds only spaces counts as
     * filled. For example, a filled name with an empty phone shows the
     * please_supplement_infomation toast and sends nothing.
     */
    public final void onSaveClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1119, 7645);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7645, new Object[]{this, view});
            return;
        }
        // All three fields are required before the change is submitted, the detail address only while its row is shown
        if (!this.consigneeEt.getText().toString().isEmpty() && !this.phoneNumberTv.getText().toString().isEmpty()
                && (this.detailAddressLayout.getVisibility() != View.VISIBLE || !this.detailsAddressEt.getText().toString().isEmpty())) {
            // The restaurant is read from userManager again at click time, and submitChange does
            // nothing when it is null.
            submitChange(this.userManager.getRestaurant());
        } else {
            ToastUtils.showShort(R.string.please_supplement_infomation);
        }
    }

    private void setupTipsText() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1119, 7640);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7640, new Object[]{this});
            return;
        }
        // LinkMovementMethod is what lets taps on the ClickableSpan reach its onClick; without it,
        // the span is drawn but does not respond.
        this.tipsTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Offsets 22 to 26 mark the four characters at index 22 through 25 of change_location_tips
        // as clickable. If that string changes, these offsets must
        // change too, or the span covers the wrong text or goes past the end.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getText(R.string.change_location_tips));
        spannableStringBuilder.setSpan(new ClickableSpan() {
            {
                InstantFixClassMap.get(1361, 8601);
            }

            @Override
            public void onClick(@NonNull View view) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1361, 8602);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(8602, new Object[]{this, view});
                    return;
                }
                // The dialog text is the service_phone value from AppSettings, with the
                // tel_customer_service string passed as the default; the call_out button dials
                // through UiUtils.dialServicePhone.
                DialogManager.getInstance().showConfirmTextWithButtons(ModifyLocationActivity.contextOf(ModifyLocationActivity.this), R.string.warning_examine_title, AppSettings.getString("me.ele.youcai.restaurant", "service_phone", ModifyLocationActivity.contextOf(ModifyLocationActivity.this).getString(R.string.tel_customer_service)), R.string.call_out, R.string.cancel, new ConfirmDialog.OnConfirmButtonClickListener() {
                    {
                        InstantFixClassMap.get(1347, 8555);
                    }

                    @Override
                    public void onSure() {
                        IncrementalChange incrementalChange = InstantFixClassMap.get(1347, 8557);
                        if (incrementalChange != null) {
                            incrementalChange._access$dispatch(8557, new Object[]{this});
                        } else {
                            UiUtils.dialServicePhone(ModifyLocationActivity.contextOf(ModifyLocationActivity.this));
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel does nothing of its own beyond the IncrementalChange forward.
                        IncrementalChange incrementalChange = InstantFixClassMap.get(1347, 8556);
                        if (incrementalChange != null) {
                            incrementalChange._access$dispatch(8556, new Object[]{this});
                        }
                    }
                });
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1361, 8603);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(8603, new Object[]{this, textPaint});
                } else {
                    // Because updateDrawState is overridden without calling super, ClickableSpan's
                    // default link color and underline are not applied; only color_tel_blue is
                    // set.
                    textPaint.setColor(ModifyLocationActivity.this.getResources().getColor(R.color.color_tel_blue));
                }
            }
        }, 22, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tipsTv.setText(spannableStringBuilder);
    }

    public static void startForResult(Activity activity, int i) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1119, 7641);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7641, new Object[]{activity, new Integer(i)});
        } else {
            // The caller gets onActivityResult with request code i; this activity never calls
            // setResult, so the result code is Android's default.
            activity.startActivityForResult(new Intent(activity, ModifyLocationActivity.class), i);
        }
    }

    public static void start(Activity activity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1119, 7642);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7642, new Object[]{activity});
        } else if (activity != null) {
            activity.startActivity(new Intent(activity, ModifyLocationActivity.class));
        }
    }

    private void submitChange(Restaurant restaurant) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1119, 7643);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7643, new Object[]{this, restaurant});
        } else if (restaurant != null) {
            // The edited mobile, detail address and consignee are combined with the store detail
            // address, category ids and name copied unchanged from the stored restaurant.
            RestaurantApi restaurantApi = YcApiService.createService(RestaurantApi.class);
            RestaurantApi.RestaurantUpdateBody restaurantUpdateBody = new RestaurantApi.RestaurantUpdateBody();
            restaurantUpdateBody.setMobile(this.phoneNumberTv.getText().toString());
            restaurantUpdateBody.setDetailAddress(this.detailsAddressEt.getText().toString());
            restaurantUpdateBody.setConsignee(this.consigneeEt.getText().toString());
            restaurantUpdateBody.setStoreDetailAddress(restaurant.getStoreAddressInfo().getDetailAddress());
            // Category objects are reduced to their integer ids, so categories with ids 3 and 7
            // give [3, 7] and no categories give an empty list.
            List<Integer> arrayList = new ArrayList<>();
            for (RestaurantCategory id : restaurant.getCategoryIds()) {
                arrayList.add(Integer.valueOf(id.getId()));
            }
            restaurantUpdateBody.setCategoryIds(arrayList);
            restaurantUpdateBody.setName(restaurant.getName());
            // The callback is given this activity and the loading string; success lands in
            // onSuccessButNull and failure in onFailureAll.
            restaurantApi.updateRestaurantInfo(restaurant.getId(), restaurantUpdateBody, new BaseResponseCallback<Void>(this, getResources().getString(R.string.loading)) {
                {
                    InstantFixClassMap.get(1124, 7659);
                }

                @Override
                public void onSuccessButNull(Response response, int i, String str) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(1124, 7660);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(7660, new Object[]{this, response, new Integer(i), str});
                        return;
                    }
                    ToastUtils.showShort(R.string.change_success);
                    // The session's restaurant is fetched again, patched with the three edited
                    // values and saved back with setRestaurant before the report, so the report
                    // carries the new mobile.
                    Restaurant restaurant = ModifyLocationActivity.this.userManager.getRestaurant();
                    restaurant.setConsignee(ModifyLocationActivity.this.consigneeEt.getText().toString());
                    restaurant.getDeliveryAddressInfo().setDetailAddress(ModifyLocationActivity.this.detailsAddressEt.getText().toString());
                    restaurant.setMobile(ModifyLocationActivity.this.phoneNumberTv.getText().toString());
                    ModifyLocationActivity.this.userManager.setRestaurant(restaurant);
                    ModifyLocationActivity.reportRestaurantInfo(ModifyLocationActivity.this, restaurant, true);
                    // Posted after setRestaurant, so a listener that reads the session sees the
                    // edited values before this screen finishes.
                    EventBus.getDefault().post(new ModifyRestaurantInfoActivity.ModifyRestaurantInfoEvent());
                    ModifyLocationActivity.this.finish();
                }

                @Override
                public void onFailureAll() {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(1124, 7661);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(7661, new Object[]{this});
                        return;
                    }
                    // restaurant here is the submitChange argument captured by the anonymous
                    // class, not a fresh read from the session; super.onFailureAll then runs the
                    // callback's default failure handling.
                    ModifyLocationActivity.reportRestaurantInfo(ModifyLocationActivity.this, restaurant, false);
                    super.onFailureAll();
                }
            });
        }
    }

    /**
     * Reports the id, delivery address, mobile, name and receive time type under
     * YC_RESTAURANTINFO_ANDROID along with the success flag; a null restaurant reports nothing.
     */
    private void trackRestaurantInfo(Restaurant restaurant, boolean success) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1119, 7644);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7644, new Object[]{this, restaurant, new Boolean(success)});
        } else if (restaurant != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            // A LinkedHashMap keeps insertion order, so the keys reach reportTracking in the order
            // they are put here.
            linkedHashMap.put("restaurant_id", restaurant.getId());
            linkedHashMap.put("restaurant_address", restaurant.getDeliveryAddressInfo().getAddress());
            linkedHashMap.put("logistics_phone", restaurant.getMobile());
            linkedHashMap.put("logistics_address", restaurant.getDeliveryAddressInfo().getAddress());
            linkedHashMap.put("name", restaurant.getName());
            linkedHashMap.put("logistics_time", String.valueOf(restaurant.getReceiveTimeType()));
            TrackingUtils.reportTracking(linkedHashMap, "YC_RESTAURANTINFO_ANDROID", success);
        }
    }
}
