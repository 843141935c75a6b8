/*
 * Binds one CouponTicket into a coupon row that works in one of two modes, fixed at construction.
 * In selectable mode, available coupons show a checkbox that is checked when the coupon's id
 * matches the one given to setSelectedId, and unavailable coupons are labelled and greyed.
 * Otherwise the row shows an action button that opens a coupon search. Detail clicks open a coupon
 * dialog, and ticket clicks go to a listener supplied by the caller.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.business.search.SearchResultActivity;
import me.ele.youcai.restaurant.databinding.CouponTicketBinding;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.YcCheckBox;

public class CouponTicketHolder extends BaseViewHolder<CouponTicket> {
    @BindView(R.id.checkbox)
    YcCheckBox checkBox;

    @BindView(R.id.tv_coupon_action)
    TextView actionView;

    @BindView(R.id.ticket_view)
    View ticketView;

    CouponTicketBinding binding;

    /**
     * Fixed for the holder's lifetime; in bind it decides between the checkbox and the action
     * button.
     */
    private boolean selectable;

    /**
     * Compared with each bound coupon's id, so it must be set before bind to affect the checked
     * state.
     */
    private String selectedId;

    public CouponTicketHolder(ViewGroup parent, boolean selectable) {
        super(parent, R.layout.coupon_ticket_view);
        binding = DataBindingUtil.bind(itemView);
        this.selectable = selectable;
    }

    @Override
    public void bind(CouponTicket item) {
        binding.setCoupon(item);
        // Applies the bound values now, so they run before the direct view changes below rather
        // than after them.
        binding.executePendingBindings();

        // Example: selectable with an unavailable coupon gives disabled true and choosable false,
        // so the unavailable label, grey background and action button show. When not selectable,
        // both flags are false and only the action button shows.
        boolean disabled = selectable && !item.isAvailable();
        binding.tvUnavailable.setVisibility(disabled ? View.VISIBLE : View.GONE);
        itemView.setBackgroundResource(disabled ? R.drawable.shape_grey_light_round_5 : android.R.color.transparent);

        boolean choosable = selectable && item.isAvailable();
        checkBox.setVisibility(choosable ? View.VISIBLE : View.GONE);
        actionView.setVisibility(choosable ? View.GONE : View.VISIBLE);

        if (choosable) {
            checkBox.setChecked(StringUtils2.isEqual(item.getId(), selectedId));
            // The checkbox cannot be tapped to toggle it. Its checked state changes only through
            // setSelectedId followed by a new bind.
            checkBox.setClickable(false);
        } else {
            actionView.setEnabled(item.isUsable());
            actionView.setText(item.getActionText(getContext()));
        }

        // Grey styling applies when either isUsable or isAvailable is false, in either mode.
        if (!item.isUsable() || !item.isAvailable()) {
            applyUnavailableStyle();
        }

    }

    /**
     * Greys all three ticket shape sections, the tag background and three text views with the same
     * color.
     */
    private void applyUnavailableStyle() {
        binding.ticketShape.setLeftColorRes(getColor(R.color.color_ccc));
        binding.ticketShape.setMiddleColorRes(getColor(R.color.color_ccc));
        binding.ticketShape.setRightColorRes(getColor(R.color.color_ccc));
        float radius = this.getResources().getDimension(R.dimen.radius_small);
        binding.tagView.setBackground(UiUtils.createSolidRoundRect(radius, getColor(R.color.color_ccc)));
        binding.tvAmount.setTextColor(getColor(R.color.color_ccc));
        binding.tvCondition.setTextColor(getColor(R.color.color_ccc));
        binding.tvTitle.setTextColor(getColor(R.color.color_ccc));
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @OnClick(R.id.tv_coupon_detail)
    public void onClickTicketInfo() {
        if (binding != null && binding.getCoupon() != null) {
            CouponDetailDialog.showCouponDialog(getContext(), binding.getCoupon().getId(), true);
        }
    }

    @OnClick(R.id.tv_coupon_action)
    public void onCouponActionClicked() {
        if (binding != null && binding.getCoupon() != null) {
            CouponTicket coupon = binding.getCoupon();
            String left = getString(R.string.tips_use_coupon, coupon.getThreshold(), coupon.getTickMoneyFormatted());
            SearchResultActivity.startCouponSearch(getContext(), binding.getCoupon().getCouponId(), left);
        }
    }

    /**
     * The listener goes on ticketView, not on the whole item view.
     */
    public void setTicketClickListener(View.OnClickListener ticketClickListener) {
        ticketView.setOnClickListener(ticketClickListener);
    }
}
