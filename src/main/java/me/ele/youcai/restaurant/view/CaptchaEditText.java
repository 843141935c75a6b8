/*
 * Extends EasyEditText with an image captcha. Tapping the captcha image or the switch view
 * requests a new captcha from the login API, shows its image and keeps the returned
 * CaptchaVerifyCode, whose ticket getTick hands to callers. Both views are disabled while a
 * request runs and re-enabled on success, on HTTP failure and in onFinish. inflateView supplies
 * the captcha_edit_text layout, and the constructor looks up its two views right after super
 * returns. The context must be an Activity, because the request callback casts it to one.
 */
package me.ele.youcai.restaurant.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.CaptchaVerifyCode;

import retrofit2.Response;

public class CaptchaEditText extends EasyEditText {
    /**
     * Shared by both clickable views, so either one starts the same fetch.
     */
    public View.OnClickListener getCaptchaClick;
    public ImageView captchaImageView;
    public CaptchaVerifyCode captchaVerifyCode;
    /**
     * The view that switches to a new picture code; tapping it fetches a captcha just like tapping
     * the image.
     */
    public View picCodeTipView;

    public CaptchaEditText(Context context) {
        this(context, null, 0);
        InstantFixClassMap.get(251, 1685);
    }

    public CaptchaEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        InstantFixClassMap.get(251, 1686);
    }

    public CaptchaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.getCaptchaClick = new View.OnClickListener() {
            {
                InstantFixClassMap.get(295, 1990);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(295, 1991);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(1991, new Object[]{this, v});
                } else {
                    CaptchaEditText.this.fetchCaptcha();
                }
            }
        };
        InstantFixClassMap.get(251, 1687);
        // Both ids must be present in the inflated layout; a missing one makes the following
        // setOnClickListener call throw a NullPointerException.
        this.captchaImageView = (ImageView) findViewById(R.id.easy_edit_pic_code);
        this.picCodeTipView = findViewById(R.id.easy_edit_switch_pic_code);
        this.captchaImageView.setOnClickListener(this.getCaptchaClick);
        this.picCodeTipView.setOnClickListener(this.getCaptchaClick);
    }

    @Override
    public void inflateView() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(251, 1688);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(1688, new Object[]{this});
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.captcha_edit_text, this, true);
        }
    }

    /**
     * Enables or disables both trigger views together, so neither can start another request while
     * one is pending.
     */
    final void setClickEnabled(boolean enabled) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(251, 1689);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(1689, new Object[]{this, new Boolean(enabled)});
            return;
        }
        this.captchaImageView.setEnabled(enabled);
        this.picCodeTipView.setEnabled(enabled);
    }

    public void fetchCaptcha() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(251, 1690);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(1690, new Object[]{this});
            return;
        }
        // Disabled before the request is sent, so repeated taps during loading do not send further
        // requests.
        setClickEnabled(false);
        // getContext() is cast to Activity here; a view created with any other context throws
        // ClassCastException on the first fetch.
        YcApiService.createService(LoginApi.class).getCaptchaVerifyCode(new BaseResponseCallback<CaptchaVerifyCode>((Activity) getContext(), "获取验证码") {
            {
                InstantFixClassMap.get(241, 1600);
            }

            @Override
            public void onSuccess(CaptchaVerifyCode obj, Response response, int status, String msg) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(241, 1601);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(1601, new Object[]{this, obj, response, new Integer(status), msg});
                    return;
                }
                // The new code is stored before its image is shown, so getTick already returns the
                // new ticket while the picture is still loading.
                CaptchaEditText.this.captchaVerifyCode = obj;
                CaptchaEditText.this.setClickEnabled(true);
                ImageDisplayHelper.init(getContext()).displaySmallWithPlaceholder(CaptchaEditText.this.captchaImageView, obj.getCaptchaUrl(), R.color.white);
            }

            @Override
            public void onFailureHttpError(Response response, int code, String msg) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(241, 1602);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(1602, new Object[]{this, response, new Integer(code), msg});
                    return;
                }
                // An HTTP failure shows the no_captcha drawable but keeps the previous
                // captchaVerifyCode, so getTick still returns the older ticket.
                CaptchaEditText.this.captchaImageView.setImageResource(R.drawable.no_captcha);
                CaptchaEditText.this.setClickEnabled(true);
            }

            @Override
            public void onFinish() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(241, 1603);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(1603, new Object[]{this});
                } else {
                    // Re-enabling views that are already enabled changes nothing, so this is
                    // harmless after onSuccess or onFailureHttpError.
                    CaptchaEditText.this.setClickEnabled(true);
                }
            }
        });
    }

    public String getTick() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(251, 1691);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(1691, new Object[]{this});
        }
        // Until a fetch has succeeded this returns an empty string rather than null.
        return this.captchaVerifyCode == null ? "" : this.captchaVerifyCode.getTicket();
    }
}
