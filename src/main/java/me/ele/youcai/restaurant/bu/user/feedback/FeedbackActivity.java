/*
 * Screen where a restaurant user types feedback and sends it. The commit button, wired through the
 * view binding, calls commitFeedback. An empty text is rejected with a toast. Otherwise the
 * restaurant id, restaurant mobile and text go out through LoginApi, and the success callback
 * shows a toast and closes the screen. The user field must be injected before the button is
 * pressed, since the request reads it.
 */
package me.ele.youcai.restaurant.bu.user.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import me.ele.router.Route;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;

import retrofit2.Response;

@Route(value = "youcai://main/feedback")
public class FeedbackActivity extends TrackedActivity {

    @Inject
    public UserSession user;

    @BindView(R.id.feedback_input_et)
    public EditText feedbackInputEt;

    /**
     * Does nothing when given a null activity, so callers need not check first.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        final Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle(R.string.feedback);
    }

    @OnClick(R.id.feedback_commit_tv)
    public void onClick() {
        commitFeedback();
    }

    private void commitFeedback() {
        final String content = feedbackInputEt.getText().toString();
        // Only an exactly empty string is rejected; text made only of spaces passes and is sent.
        if (content.isEmpty()) {
            ToastUtils.show(R.string.feedback_empty);
            return;
        }

        YcApiService.createService(LoginApi.class).addFeedback(
                new LoginApi.FeedbackRequest(user.getRestaurant().getId(), user.getRestaurantMobile(), content),
                // The server answers with an empty body on success
                new BaseResponseCallback<Void>(this) {
                    @Override
                    public void onSuccessButNull(Response response, int code, String message) {
                        // The screen closes only from this callback, after the server reports
                        // success.
                        ToastUtils.show(R.string.feedback_sucess);
                        finish();
                    }
                }
        );
    }
}
