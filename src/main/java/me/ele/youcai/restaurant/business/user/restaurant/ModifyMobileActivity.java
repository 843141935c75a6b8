/*
 * Runs the screen where a restaurant user changes their contact mobile number and hands the new
 * number back to whoever opened it. Tapping the voice-code view checks the typed number and asks
 * LoginApi for a verification code. Tapping confirm checks the code and then the number, and sends
 * both as one update request. Its callbacks get this activity and come back through the static
 * access methods to close the screen with a result and to report the outcome. The view fields must
 * be bound before onCreate's initViews runs, since that method uses them directly.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import me.ele.omniknight.ProviderScope;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.login.LoginValidator;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.TrackingUtils;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.EasyEditText;
import me.ele.youcai.restaurant.view.VerifyCodeEditText;

/**
 * 修改联系方式
 *
 */
public class ModifyMobileActivity extends TrackedActivity {

    /**
     * Assigned by ModifyMobileActivity_ViewBinding and set back to null by its unbind. They are
     * public so that binding class can write them.
     */
    @BindView(R.id.et_phone_number)
    public VerifyCodeEditText phoneNumber;
    @BindView(R.id.verify_code)
    public EasyEditText verifyCode;
    @BindView(R.id.tv_voice_code_tip)
    public TextView voiceCodeTipView;
    @BindView(R.id.tv_tel_verify_code)
    public TextView mobileCodeView;
    @BindView(R.id.sure)
    public TextView submitView;

    @Inject
    public UserSession userStore;

    // Entry points used by the request callbacks.
    public static void accessFinishWithMobile(ModifyMobileActivity activity, String mobile) {
        activity.finishWithMobile(mobile);
    }

    public static void accessTrackModifyResult(ModifyMobileActivity activity, boolean success, boolean otpSuccess) {
        activity.trackModifyResult(success, otpSuccess);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_modify_mobile);
        setTitle(R.string.change_mobile);
        initViews();
    }

    private void initViews() {
        submitView.setText(R.string.confirm_change);
        phoneNumber.setHint(R.string.hint_input_your_new_mobile);
        voiceCodeTipView.setText(R.string.tel_verify_code_hint);
        // The string resource holds HTML markup, so it is turned into styled text instead of being
        // shown raw.
        mobileCodeView.setText(UiUtils.fromHtmlCompat(getString(R.string.hint_use_voice_code)));
    }

    @OnClick(R.id.tv_tel_verify_code)
    public void onTelVerifyCodeClick() {
        String telNumber = phoneNumber.getText();
        // If the number fails validation, no request is sent and nothing else happens here.
        if (LoginValidator.getInstance().validatePhone(telNumber)) {
            // VerifyCodeCallback gets this activity twice, once in each of its two constructor
            // parameters.
            YcApiService.createService(LoginApi.class)
                    .getVerifyCode(telNumber, "2", new VerifyCodeCallback(this, this));
        }
    }

    @OnClick(R.id.sure)
    public void onSureClick() {
        String mobile = phoneNumber.getText();
        String code = verifyCode.getText();
        LoginValidator validator = LoginValidator.getInstance();
        // The code is checked before the phone number, and either failure stops without a request.
        // For example, a valid number with an empty code returns at this check and never reaches
        // validatePhone.
        if (validator.validateVerifyCode(code)) {
            if (!validator.validatePhone(mobile)) {
                return;
            }
            LoginApi.RestaurantMobileUpdate mobileUpdate = new LoginApi.RestaurantMobileUpdate(mobile, code);
            submitMobileChange(mobileUpdate);
        }
    }

    /**
     * The same update object goes into the request and to UpdateMobileCallback, together with the
     * localized verifying text.
     */
    private void submitMobileChange(final LoginApi.RestaurantMobileUpdate update) {
        YcApiService.createService(LoginApi.class)
                .updateRestaurantMobile(update,
                        new UpdateMobileCallback(this, this, getString(R.string.verifying), update));
    }

    private void trackModifyResult(boolean success, boolean otpSuccess) {
        // The restaurant is read from the session when this runs. If there is none, the report is
        // skipped for both success and failure.
        Restaurant restaurant = ProviderScope.getInstance().get(UserSession.class).getRestaurant();
        if (restaurant != null) {
            // A LinkedHashMap keeps the keys in the order they are put here: restaurant_id,
            // logistics_phone, otp_success.
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("restaurant_id", restaurant.getId());
            params.put("logistics_phone", restaurant.getMobile());
            params.put("otp_success", otpSuccess);
            TrackingUtils.reportTracking(params, "YC_MODIFYlLOGISTICSPHONE_ANDROID", success);
        }
    }

    /**
     * The caller gets RESULT_OK with the new number under the extra key "mobile" in
     * onActivityResult.
     */
    private void finishWithMobile(String mobile) {
        ToastUtils.showShort(R.string.change_mobile_success);
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        setResult(RESULT_OK, intent);
        finish();
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        // A null fragment is quietly ignored. The Activity overload below has no such check and
        // will throw on null.
        if (fragment != null) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), ModifyMobileActivity.class), requestCode);
        }
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ModifyMobileActivity.class), requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        phoneNumber.cancel();
    }

    @Override
    public String getReferer() {
        return SpmConfig.SPM_PAGE_MODIFY_PHONE;
    }
}
