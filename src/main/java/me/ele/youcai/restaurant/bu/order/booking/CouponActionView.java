/*
 * Shows a coupon's action button with a circular progress ring, styled by a CouponStatus.
 * Construction inflates the layout and looks up the ring and the label once. setCouponStatus then
 * picks the colours, text, size and backgrounds for one of three states (receivable, received, or
 * neither) and stores the status as the label's tag. A listener set through
 * setOnActionClickListener goes on that label, so a handler can read the shown status back from
 * the clicked view's tag.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CircleProgressView;

public class CouponActionView extends LinearLayout {

    public CircleProgressView circleProgress;
    public TextView actionText;

    public CouponActionView(Context context) {
        // Each shorter constructor chains down to the three-argument one, so every constructor
        // path runs initViews once.
        this(context, null);
        InstantFixClassMap.get(2264, 12839);
    }

    public CouponActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        InstantFixClassMap.get(2264, 12840);
    }

    public CouponActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InstantFixClassMap.get(2264, 12841);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CouponActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        InstantFixClassMap.get(2264, 12842);
        initViews();
    }

    private void initViews() {
        // When the lookup returns a change object, the call is handed to it and the body below is
        // skipped; the other methods open with the same guard.
        IncrementalChange change = InstantFixClassMap.get(2264, 12843);
        if (change != null) {
            change._access$dispatch(12843, this);
            return;
        }
        // Inflation must come before the findById calls, or both fields stay null and
        // setCouponStatus would throw.
        inflate(getContext(), R.layout.coupon_progress, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        circleProgress = ButterKnife.findById(this, R.id.circle_progress);
        actionText = ButterKnife.findById(this, R.id.tv_action);
    }

    public void setCouponStatus(CouponStatus couponStatus) {
        IncrementalChange change = InstantFixClassMap.get(2264, 12844);
        if (change != null) {
            change._access$dispatch(12844, this, couponStatus);
            return;
        }
        // A null status is ignored, so whatever style was last applied stays on screen.
        if (couponStatus == null) {
            return;
        }
        // default style
        int textColor = R.color.black_light;
        int textSize = R.dimen.size_default;
        int textRes = R.string.ticket_empty;
        int backgroundRes = R.color.transparent;
        boolean showProgress = false;
        // Status 1 takes the receivable branch and status 2 the received one; any other value
        // keeps the defaults, except that the text is made larger.
        if (couponStatus.isReceivable()) {
            textColor = R.color.color_primary;
            textRes = R.string.acquire_now;
            backgroundRes = R.drawable.shape_rounded_white_big;
            showProgress = true;
        } else if (couponStatus.isReceived()) {
            textColor = R.color.white;
            textRes = R.string.use_ticket;
            backgroundRes = R.drawable.selector_primary_rounded;
            showProgress = true;
        } else {
            textSize = R.dimen.size_big;
        }
        actionText.setTextColor(ResourcesCompat.getColor(getResources(), textColor, null));
        // getDimension already returns pixels, so the size is applied as PX to avoid scaling it a
        // second time.
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSize));
        actionText.setText(textRes);
        actionText.setBackgroundResource(backgroundRes);
        // The tag lets the click handler on this label find out which status it shows.
        actionText.setTag(couponStatus);
        circleProgress.setVisibility(showProgress ? VISIBLE : GONE);
        circleProgress.setProgress(couponStatus.getReceiveProgress());
        // Only the received state gets the acquired drawable; every other state passes -1 in place
        // of a drawable id.
        circleProgress.setInvalidateProgressDrawable(couponStatus.isReceived() ? R.drawable.ic_coupon_acquired : -1);
        // The outer background is drawn only while the coupon is receivable; the other states get
        // a transparent one.
        setBackgroundResource(couponStatus.isReceivable() ? R.drawable.shape_action_bg : R.color.transparent);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        IncrementalChange change = InstantFixClassMap.get(2264, 12845);
        if (change != null) {
            change._access$dispatch(12845, this, listener);
            return;
        }
        // The listener goes on the label, not on this container, so the view it receives is the
        // one carrying the status tag.
        actionText.setOnClickListener(listener);
    }

}
