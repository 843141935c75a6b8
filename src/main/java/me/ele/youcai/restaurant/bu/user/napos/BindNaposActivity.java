/*
 * Binds a Napos merchant account to the current user in two steps. Entering both a Napos id and a
 * mobile number enables the countdown button. Tapping it starts the countdown and requests a
 * verification code; only an empty successful response stores the mobile in mobileNumber and locks
 * the three inputs. The sure button, enabled once a code and a mobile are present, sends
 * mobileNumber with the code. Success sets the session's from-type, posts BindSucceedEvent and
 * finishes, while an HTTP error re-enables the button. Every method first dispatches to an
 * InstantFixClassMap replacement when one exists and then skips its own body.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import javax.inject.Inject;

import me.ele.router.RouteRequest;
import me.ele.router.RouterAlias;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ConfirmDialog;
import me.ele.youcai.restaurant.view.CountDownTextView;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.youcai.restaurant.view.SimpleTextWatcher;
import me.ele.youcai.rest.client.ApiResponse;

import retrofit2.Response;

@RouterAlias("youcai://main/bindnapos")
public class BindNaposActivity extends TrackedActivity {

    @BindView(R.id.et_napos_id)
    public EditText naposIdEditText;
    @BindView(R.id.et_mobile)
    public EditText mobileEditText;
    @BindView(R.id.count_down_text)
    public CountDownTextView countDownTextView;

    @BindView(R.id.container)
    public ViewGroup container;

    @BindView(R.id.verify_code)
    public EditText verifyCode;

    @BindView(R.id.sure)
    public View sureButton;

    /**
     * Filled by dependency injection and used only after a successful bind, to record the
     * session's from-type.
     */
    @Inject
    public UserSession userManager;
    @BindView(R.id.customer_service)
    public RichTextView customerServiceView;
    /**
     * The mobile that a code was successfully sent to; it stays null until then, and the bind
     * request uses it rather than the live text field.
     */
    public String mobileNumber;

    /**
     * One LoginApi service is created per activity instance, at field initialisation.
     */
    public LoginApi naposApi = YcApiService.createService(LoginApi.class);

    /**
     * An empty marker posted on the event bus after a successful bind, so that subscribers learn
     * the binding happened.
     */
    public static class BindSucceedEvent {
        public BindSucceedEvent() {
            InstantFixClassMap.get(1072, 7450);
        }
    }

    public BindNaposActivity() {
        InstantFixClassMap.get(1104, 7566);
    }

    public static void start(Activity activity) {
        IncrementalChange change = InstantFixClassMap.get(1104, 7567);
        if (change != null) {
            change._access$dispatch(7567, activity);
            return;
        }
        // A null activity is ignored rather than causing a crash.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, BindNaposActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(1104, 7568);
        if (change != null) {
            change._access$dispatch(7568, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_napos);
        setTitle("绑定快送商家账号");
        // One watcher is shared by both fields and rereads both on every change, so the order of
        // edits does not matter; for example, id "123" with an empty mobile leaves the countdown
        // button disabled.
        SimpleTextWatcher countDownEnabledWatcher = new SimpleTextWatcher() {
            {
                InstantFixClassMap.get(1067, 7425);
            }


            @Override
            public void afterTextChanged(Editable s) {
                IncrementalChange change = InstantFixClassMap.get(1067, 7426);
                if (change != null) {
                    change._access$dispatch(7426, this, s);
                    return;
                }
                boolean countDownEnabled = !StringUtils2.isEmpty(naposIdEditText.getText().toString())
                        && !StringUtils2.isEmpty(mobileEditText.getText().toString());
                countDownTextView.setEnabled(countDownEnabled);
            }

        };
        naposIdEditText.addTextChangedListener(countDownEnabledWatcher);
        mobileEditText.addTextChangedListener(countDownEnabledWatcher);
        verifyCode.addTextChangedListener(new SimpleTextWatcher() {
            {
                InstantFixClassMap.get(1078, 7468);
            }


            @Override
            public void afterTextChanged(Editable s) {
                IncrementalChange change = InstantFixClassMap.get(1078, 7469);
                if (change != null) {
                    change._access$dispatch(7469, this, s);
                    return;
                }
                // Requires both the code and the mobile field to be non-empty; after a code is
                // sent the mobile field is disabled but keeps its text, so it still counts here.
                boolean sureButtonEnabled = s != null && !StringUtils2.isEmpty(s.toString()) &&
                        !StringUtils2.isEmpty(mobileEditText.getText().toString());
                sureButton.setEnabled(sureButtonEnabled);
            }

        });
        // A touch on the container hides the keyboard; returning false leaves the event
        // unconsumed, so normal touch handling goes on.
        container.setOnTouchListener(new View.OnTouchListener() {
            {
                InstantFixClassMap.get(1075, 7460);
            }


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                IncrementalChange change = InstantFixClassMap.get(1075, 7461);
                if (change != null) {
                    return (Boolean) change._access$dispatch(7461, this, v, event);
                }
                UiUtils.hideKeyboard(BindNaposActivity.this, container);
                return false;
            }
        });
        // The customer-service line shows the service phone from UiUtils in the middle and the
        // working-time string on the right.
        customerServiceView.setMiddle(UiUtils.getServicePhone(this));

        customerServiceView.setRight(getString(R.string.service_work_time));
    }

    @OnClick(R.id.customer_service)
    public void onCustomerServiceClicked() {
        IncrementalChange change = InstantFixClassMap.get(1104, 7569);
        if (change != null) {
            change._access$dispatch(7569, this);
            return;
        }
        // The confirmation message is built from the AppSettings phone and working time, each
        // falling back to its string resource.
        String mServicePhone = AppSettings.getString("me.ele.youcai.restaurant",
                "service_phone", getString(R.string.tel_customer_service));
        String mServiceTime = AppSettings.getString("me.ele.youcai.restaurant",
                "service_time", getString(R.string.work_time));
        DialogManager.getInstance().showConfirmTextWithButtons(BindNaposActivity.this,
                R.string.warning_tip, "客服电话：" + mServicePhone + " \n客服工作时间：" + mServiceTime,
                R.string.call_out, R.string.cancel, new ConfirmDialog.OnConfirmButtonClickListener() {
                    {
                        InstantFixClassMap.get(1110, 7597);
                    }


                    @Override
                    public void onSure() {
                        IncrementalChange change = InstantFixClassMap.get(1110, 7599);
                        if (change != null) {
                            change._access$dispatch(7599, this);
                            return;
                        }
                        // Confirming hands dialing off to UiUtils; the cancel callback below has
                        // an empty body.
                        UiUtils.dialServicePhone(asFragmentActivity());
                    }


                    @Override
                    public void onCancel() {
                        IncrementalChange change = InstantFixClassMap.get(1110, 7598);
                        if (change != null) {
                            change._access$dispatch(7598, this);
                            return;
                        }
                    }
                });
    }

    @OnClick(R.id.count_down_text)
    public void onCountDownTextClick() {
        IncrementalChange change = InstantFixClassMap.get(1104, 7570);
        if (change != null) {
            change._access$dispatch(7570, this);
            return;
        }
        // The countdown starts before the request is sent, so it keeps running even when the
        // request fails.
        countDownTextView.startCountDown();
        String code = naposIdEditText.getText().toString();
        // Captured as a final local at tap time, so edits made while the request is in flight do
        // not change the value stored on success.
        final String mobile = mobileEditText.getText().toString();

        // The request carries the Napos id and the mobile number, and the response has no body,
        // which is why success arrives in onSuccessButNull.
        naposApi.verifyNaposCode(new LoginApi.NaposVerifyCodeRequest(code, mobile), new BaseResponseCallback<Void>(BindNaposActivity.this) {
            {
                InstantFixClassMap.get(1053, 7394);
            }


            @Override
            public void onSuccessButNull(Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(1053, 7395);
                if (change != null) {
                    change._access$dispatch(7395, this, response, new Integer(code), msg);
                    return;
                }
                ToastUtils.showLong("验证码已发送,请查收");
                mobileNumber = mobile;
                // Locking the inputs keeps the mobile used for binding the same as the one that
                // received the code.
                mobileEditText.setEnabled(false);
                countDownTextView.setEnabled(false);
                naposIdEditText.setEnabled(false);
            }
        });

    }

    @OnClick(R.id.sure)
    public void onSureClick() {
        IncrementalChange change = InstantFixClassMap.get(1104, 7571);
        if (change != null) {
            change._access$dispatch(7571, this);
            return;
        }
        // Disabled at once to block double submits; it is re-enabled only in onFailureHttpError,
        // and on success the activity finishes.
        sureButton.setEnabled(false);
        UiUtils.hideKeyboard(this, verifyCode);
        naposApi.bindNaposUser(new LoginApi.NaposUserBindRequest(mobileNumber, verifyCode.getText().toString()), new BaseResponseCallback<Void>(BindNaposActivity.this, "正在绑定") {
            {
                InstantFixClassMap.get(1062, 7411);
            }


            @Override
            public void onSucceed(ApiResponse<Void> response, Response rawResponse) {
                IncrementalChange change = InstantFixClassMap.get(1062, 7412);
                if (change != null) {
                    change._access$dispatch(7412, this, response, rawResponse);
                    return;
                }
                handleBindSucceed();
            }

            @Override
            public void onFailureHttpError(Response rawResponse, int errorCode, String errorBody) {
                IncrementalChange change = InstantFixClassMap.get(1062, 7413);
                if (change != null) {
                    change._access$dispatch(7413, this, rawResponse, new Integer(errorCode), errorBody);
                    return;
                }
                // Keeps the base callback's error handling before the button is made usable again.
                super.onFailureHttpError(rawResponse, errorCode, errorBody);
                sureButton.setEnabled(true);
            }
        });
    }

    private void handleBindSucceed() {
        IncrementalChange change = InstantFixClassMap.get(1104, 7572);
        if (change != null) {
            change._access$dispatch(7572, this);
            return;
        }
        ToastUtils.showLong("快送账号绑定成功");
        // Records from-type 2 in the session before listeners are told about the bind.
        userManager.setFromType(2);
        // The event is posted before finish, so subscribers are notified while this screen still
        // exists.
        EventBusUtils.post(new BindSucceedEvent());
        finish();
    }

    @OnClick(R.id.tv_find_napos_id)
    public void onFindNaposIdClick() {
        IncrementalChange change = InstantFixClassMap.get(1104, 7573);
        if (change != null) {
            change._access$dispatch(7573, this);
            return;
        }
        // Opens the web route with the FIND_NAPOS_ID page URL as its "url" extra.
        RouteRequest.from(asFragmentActivity(),"youcai://main/web")
                .withString("url", H5Path.FIND_NAPOS_ID.getUrl())
                .open();
    }

    @Override
    public void onDestroy() {
        IncrementalChange change = InstantFixClassMap.get(1104, 7574);
        if (change != null) {
            change._access$dispatch(7574, this);
            return;
        }
        super.onDestroy();
        // The null check covers a destroy that happens before the view was bound; cancel is called
        // so the countdown view is not left running after the activity is gone.
        if (countDownTextView != null) {
            countDownTextView.cancel();
        }
    }
}
