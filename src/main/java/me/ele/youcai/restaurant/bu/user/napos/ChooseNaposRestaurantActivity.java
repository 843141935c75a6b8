/*
 * Receives a list of Napos restaurants and two tokens through intent extras and shows them in a
 * ChooseNaposRestaurantDialog. It then binds the chosen restaurant to the account through
 * LoginApi. The activity has a blank content view and only hosts the dialog. It finishes when the
 * user skips, or when the bind request's callback reaches onFinish. A bind with a success code
 * posts an OauthEvent and sets the session's from type to 2. start writes the same three extras
 * that onCreate reads.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.ErrorCodes;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.NaposRestaurantResult;

import retrofit2.Response;

public class ChooseNaposRestaurantActivity extends TrackedActivity {

    public static final String EXTRA_RESTAURANT_LIST = "_restaurant_list";

    public static final String EXTRA_TOKEN = "_token";

    public static final String EXTRA_XTOKEN = "_xtoken";

    public ChooseNaposRestaurantDialog dialog;

    @Inject
    public UserSession userManager;

    /**
     * xToken is kept in a field because bindNapos reads it later, while token is handed down as a
     * method parameter.
     */
    public String xToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
        setStatusBarColor(-1);
        // The list is cast back to ArrayList because start stores it as a Serializable extra; if
        // the extra is absent this is null and goes to the dialog unchanged.
        ArrayList<NaposRestaurantResult> restaurantResults = (ArrayList<NaposRestaurantResult>) getIntent()
                .getSerializableExtra(EXTRA_RESTAURANT_LIST);
        final String token = getIntent().getStringExtra(EXTRA_TOKEN);
        xToken = getIntent().getStringExtra(EXTRA_XTOKEN);
        showRestaurantList(restaurantResults, token);
    }

    private void showRestaurantList(List<NaposRestaurantResult> restaurantList, final String token) {
        dialog = new ChooseNaposRestaurantDialog(this, restaurantList);
        dialog.setListener(new ChooseNaposRestaurantDialog.ChooseNaposRestaurantListener() {

            @Override
            public void onRestaurantChosen(NaposRestaurantResult restaurantResult) {
                bindNapos(restaurantResult, token);
            }

            @Override
            public void onSkipSsoLogin() {
                // Skipping closes the activity without sending any request.
                ChooseNaposRestaurantActivity.this.activity.finish();
            }

        });
        dialog.show();
    }

    private void bindNapos(NaposRestaurantResult restaurantResult, final String token) {
        YcApiService.createService(LoginApi.class)
                .bindNapos(new LoginApi.NaposRestaurantBindRequest(restaurantResult, token, xToken),
                        new BaseResponseCallback<Void>(this, "正在绑定...") {
                            @Override
                            public void onSuccessButNull(Response response, int code,
                                    String message) {
                                // onSuccessButNull covers a response with no body; the event, the
                                // from-type change and the toast happen only when the code counts
                                // as success.
                                if (ErrorCodes.isSuccess(code)) {
                                    EventBusUtils.post(new NaposOauthActivity.OauthEvent());
                                    userManager.setFromType(2);
                                    ToastUtils.showShort(R.string.bind_napos_restaurant_success);
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Finishing here ties the activity's lifetime to the request: it
                                // closes once the callback reports it is done, after the base
                                // class's own onFinish work.
                                super.onFinish();
                                ChooseNaposRestaurantActivity.this.activity.finish();
                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not outlive the activity's window; it stays null only
        // if onCreate never reached showRestaurantList.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void start(Activity activity, ArrayList<NaposRestaurantResult> restaurantResults, String token,
                             String xToken) {
        // A null activity makes start do nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ChooseNaposRestaurantActivity.class);
        intent.putExtra(EXTRA_RESTAURANT_LIST, restaurantResults);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra(EXTRA_XTOKEN, xToken);
        activity.startActivity(intent);
    }
}
