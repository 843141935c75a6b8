/*
 * Binds a BookingCouponItem into a coupon card in a RecyclerView row and lets the user claim it.
 * The adapter builds each holder with the total coupon count, and updateItemLayout and
 * updateRightIcon compare that count with the row position to size the card and show the trailing
 * arrow. bindData forwards to bindCoupon, which fills the text views, shows either the claim
 * button or a status icon, and wires the button to receiveCoupon. receiveCoupon posts the request
 * through CouponApi, and the callback result decides whether the button becomes a status icon, a
 * toast is shown, or a dialog leading to BindNaposActivity opens. Subclasses supply the layout id
 * and may extend bindCoupon.
 */
package me.ele.youcai.restaurant.bu.special;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import me.ele.youcai.common.utils.DisplayUtils;
import me.ele.youcai.common.utils.StringUtils;
import me.ele.youcai.common.utils.ToastUtils;
import me.ele.youcai.common.view.ConfirmDialogBuilder;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.order.booking.BookingCouponItem;
import me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity;
import me.ele.youcai.restaurant.http.ErrorMessages;
import me.ele.youcai.restaurant.http.ResponseCallback;
import me.ele.youcai.restaurant.http.ServiceFactory;
import me.ele.youcai.restaurant.http.api.CouponApi;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.utils.DensityUtils;
import me.ele.youcai.restaurant.utils.SafeStrings;
import me.ele.youcai.restaurant.view.SpecialCouponDividerView;

import retrofit2.Response;

public abstract class SpecialCouponBaseViewHolder extends BaseViewHolder<BookingCouponItem> {

    private static final int ONE_ITEM_WIDTH = 100;
    /**
     * Card width in dp for positions after the first when the count is neither 1 nor 3; the last
     * such card gets margin dp added.
     */
    private static final int MORE_ITEM_WIDTH = 120;
    /**
     * dp taken off the screen width before the remainder is split between two cards when exactly
     * three coupons are shown.
     */
    private static final int THREE_ITEM_WIDTH = 119;

    /**
     * Extra dp added to the width of the last card in lists of two coupons or of more than three.
     */
    private static final int margin = 8;

    @BindView(R.id.ll_content)
    protected View contentView;
    @BindView(R.id.v_divider)
    protected SpecialCouponDividerView dividerView;
    @Nullable
    @BindView(R.id.iv_right)
    protected ImageView rightIv;
    @BindView(R.id.tv_discount)
    protected TextView discountTv;
    @BindView(R.id.tv_coupon_limit)
    protected TextView couponLimitTv;
    @BindView(R.id.tv_coupon_type)
    protected TextView couponTypeTv;
    @BindView(R.id.tv_receive_coupon)
    protected TextView receiveCouponTv;
    @BindView(R.id.iv_coupon_status)
    protected ImageView couponStatusIv;

    /**
     * Total coupons in the row, fixed at construction and compared with the row position by the
     * layout and arrow logic.
     */
    private int count;

    public SpecialCouponBaseViewHolder(ViewGroup parent, int layoutId, int count) {
        super(parent, layoutId);
        this.count = count;
    }

    /**
     * Shows the arrow only on the last card of a list with more than three coupons; for example,
     * count 5 shows it at position 4. Every other position hides it, which also resets recycled
     * holders.
     */
    public void updateRightIcon(int position) {
        if (count > 3 && position == count - 1) {
            rightIv.setVisibility(View.VISIBLE);
        } else {
            rightIv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds fresh LayoutParams on each call: height is 100dp for a single coupon, otherwise the
     * coupon_more_item_height dimension.
     */
    public void updateItemLayout(int position) {
        int availableWidth = DisplayUtils.getScreenWidth(getContext());
        int space = (int) getResources().getDimension(R.dimen.coupon_item_space);
        int contentHeight = count == 1 ? DensityUtils.dp2px(getContext(), 100) : (int) getResources().getDimension(R.dimen.coupon_more_item_height);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, contentHeight);

        // Only the trailing card of a list longer than three gets a right margin of
        // coupon_item_space; the others are set to zero so a recycled holder loses any old margin.
        if (count > 3 && position == count - 1) {
            params.setMargins(0, 0, space, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        // Position 0 of a multi-coupon list keeps WRAP_CONTENT width.
        if (count == 1) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (position != 0) {
            if (count == 3) {
                // Example: a 1080px screen, 24px space and density 3 (so 119dp is 357px) give
                // (1080 - 24 - 357) / 2 = 349px, with integer division dropping the half pixel.
                params.width = (availableWidth - space - DensityUtils.dp2px(getContext(), THREE_ITEM_WIDTH)) / 2;
            } else {
                // At density 3, middle cards are 360px wide and the last card is 360 + 24 = 384px.
                params.width = position == count - 1 ? DensityUtils.dp2px(getContext(), MORE_ITEM_WIDTH) + DensityUtils.dp2px(getContext(), margin) : DensityUtils.dp2px(getContext(), MORE_ITEM_WIDTH);
            }
        }
        contentView.setLayoutParams(params);
    }

    public void setDividerColor(int color) {
        dividerView.setCircleColor(color);
    }

    @Override
    public void bindData(final BookingCouponItem item) {
        bindCoupon(item);
    }

    /**
     * A null item or coupon leaves the views unchanged. A missing discount or threshold shows as
     * "0". The click listener is replaced on each bind, so it always claims the item currently
     * bound.
     */
    public void bindCoupon(final BookingCouponItem item) {
        if (item == null || item.getCoupon() == null) {
            return;
        }
        discountTv.setText(SafeStrings.orDefault(item.getCoupon().getDiscount(), "0"));
        couponLimitTv.setText(getResources().getString(R.string.full_available, SafeStrings.orDefault(item.getCoupon().getThreshold(), "0")));
        couponTypeTv.setText(item.getTypeName());

        updateReceiveState(item);

        receiveCouponTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveCoupon(item);
            }
        });
    }

    /**
     * Receivable items show the claim button. Otherwise the status icon shows icon_coupon_received
     * or icon_no_coupon, depending on isReceived.
     */
    private void updateReceiveState(BookingCouponItem item) {
        if (item.isReceivable()) {
            receiveCouponTv.setVisibility(View.VISIBLE);
            couponStatusIv.setVisibility(View.GONE);
        } else {
            receiveCouponTv.setVisibility(View.GONE);
            couponStatusIv.setVisibility(View.VISIBLE);
            couponStatusIv.setImageResource(item.isReceived() ? R.drawable.icon_coupon_received : R.drawable.icon_no_coupon);
        }
    }

    /**
     * Does the same view switch as updateReceiveState but is driven by the request outcome; the
     * bound item's flags are left as they are.
     */
    private void showReceived(boolean received) {
        receiveCouponTv.setVisibility(View.GONE);
        couponStatusIv.setVisibility(View.VISIBLE);
        couponStatusIv.setImageResource(received ? R.drawable.icon_coupon_received : R.drawable.icon_no_coupon);
    }

    /**
     * Uses str_bind_tips when msg is empty. The positive button casts the context to Activity, so
     * the holder must be created from an Activity context.
     */
    private void showBindNaposDialog(String msg) {
        new ConfirmDialogBuilder(getContext())
                .title(R.string.str_bind_napos)
                .content(StringUtils.isEmpty(msg) ? getResources().getString(R.string.str_bind_tips) : msg)
                .negativeText(R.string.cancel)
                .positiveText(R.string.str_to_bind)
                .cancelable(true)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        BindNaposActivity.start((Activity) SpecialCouponBaseViewHolder.this.getContext());
                    }
                })
                .build()
                .show();
    }

    //领取优惠券
    private void receiveCoupon(final BookingCouponItem couponItem) {
        // Sends the coupon id, with the Activity and a loading string passed to the callback. On
        // success the claim button is replaced by the received icon.
        ServiceFactory.create(CouponApi.class).receiveCoupon(new CouponApi.CouponRequest(couponItem.getCoupon().getId()), new ResponseCallback<List<CouponTicket>>((Activity) getContext(), getString(R.string.loading)) {
            @Override
            public void onSuccess(List<CouponTicket> couponTickets, Response response, int status, String desc) {
                showReceived(true);
            }

            @Override
            public void onFailure(Response r, int status, String desc) {
                // Status 1002 shows the message and switches to icon_no_coupon, hiding the button.
                // Status 1003 opens the bind dialog with desc as its text. Any other status only
                // shows a toast and leaves the button in place for another try.
                if (status == 1002) {
                    showError(status, desc);
                    showReceived(false);
                } else if (status == 1003) {
                    showBindNaposDialog(desc);
                } else {
                    showError(status, desc);
                }
            }
        });
    }

    /**
     * Prefers the server's desc, falls back to the ErrorMessages text for the status, and shows
     * nothing when both are empty.
     */
    private void showError(int status, String desc) {
        if (StringUtils.isNotEmpty(desc)) {
            ToastUtils.show(desc);
        } else if (StringUtils.isNotEmpty(ErrorMessages.getMessage(status))) {
            ToastUtils.show(ErrorMessages.getMessage(status));
        }
    }
}
