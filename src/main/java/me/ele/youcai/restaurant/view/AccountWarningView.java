/*
 * Builds a warning banner by inflating a layout into itself and turning two fixed character ranges
 * of the warning string into blue clickable links. One link opens BindNaposActivity from whatever
 * activity ActivityStack reports as current. The other shows a confirm dialog holding the service
 * phone number and dials customer service on confirm. Every constructor ends in init, so the
 * content is the same whichever way the view is created.
 */
package me.ele.youcai.restaurant.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.UiUtils;

public class AccountWarningView extends FrameLayout {
    public AccountWarningView(@NonNull Context context) {
        super(context);
        init();
    }

    public AccountWarningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccountWarningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AccountWarningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Without LinkMovementMethod on the TextView, the ClickableSpans would draw but never receive
     * taps.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_account_warning, this, true);
        TextView tv = (TextView) this.findViewById(R.id.tv_content);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder span = new SpannableStringBuilder(getResources().getText(R.string.warning_content));
        // The offsets index into the warning_content string, so they must be updated whenever its
        // text or translation changes. An end index past the string's length makes setSpan throw
        // IndexOutOfBoundsException.
        span.setSpan(new JumpClickableSpan(), JUMP_TEXT_START, JUMP_TEXT_END, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new DialogClickableSpan(), DIALOG_TEXT_START, DIALOG_TEXT_END, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }

    /**
     * 实现警告框内的可点击span
     */
    public static final int JUMP_TEXT_START = 31;
    /**
     * Each start index is inclusive and each end index is exclusive. The jump link therefore
     * covers characters 31–39, which is 9 characters, and the dialog link covers 53–56, which is 4
     * characters.
     */
    public static final int JUMP_TEXT_END = 40;
    public static final int DIALOG_TEXT_START = 53;
    public static final int DIALOG_TEXT_END = 57;

    /**
     * The span is an inner class so that it can reach the enclosing view's resources and context.
     */
    public class JumpClickableSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // If no activity is tracked, the tap is ignored.
            if (ActivityStack.getInstance().currentActivity() == null) {
                return;
            }
            BindNaposActivity.start(ActivityStack.getInstance().currentActivity());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Super is not called, so only the text colour changes and the default link underline
            // is not applied.
            ds.setColor(getResources().getColor(R.color.color_tel_blue));
        }
    }

    public class DialogClickableSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // The number stored under service_phone in AppSettings is used when present; otherwise
            // the bundled customer-service string is used.
            String telNo = AppSettings.getString("me.ele.youcai.restaurant", "service_phone", getContext().getString(R.string.tel_customer_service));
            // The dialog shows the phone number as its message text. Confirming runs
            // UiUtils.callCustomerService, and cancelling does nothing beyond the dialog's own
            // handling.
            DialogManager.getInstance().showConfirmTextWithButtons(getContext(), R.string.warning_examine_title, telNo, R.string.call_out, R.string.cancel, new ConfirmDialog.OnConfirmButtonClickListener() {
                @Override
                public void onSure() {
                    UiUtils.callCustomerService(getContext());
                }

                @Override
                public void onCancel() {

                }
            });
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_tel_blue));
        }
    }
}
