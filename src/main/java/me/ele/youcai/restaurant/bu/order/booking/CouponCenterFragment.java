/*
 * Shows the coupons a restaurant can claim and lets the user claim or use them. onViewCreated
 * connects a CouponQuantityAdapter to the recycler view and starts loadCoupons, whose result
 * replaces the adapter items. Item action clicks come back through onClick as views tagged with a
 * CouponStatus. A receivable coupon goes to acquireCoupon, which reloads the list on success; a
 * received coupon opens a coupon search. Both claim outcomes are passed to reportCoupon for
 * tracking.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.omniknight.ComponentManager;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.business.search.SearchResultActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.TrackingUtils;

import retrofit2.Response;

/**
 * 领券中心
 */
public class CouponCenterFragment extends TrackedFragment implements View.OnClickListener {
    @BindView(R.id.recycle_view)
    EMRecyclerView recyclerView;

    /**
     * Created in onViewCreated, so it is null until the view exists.
     */
    CouponQuantityAdapter adapter;
    @BindView(R.id.tv_empty)
    TextView emptyView;

    /**
     * The action listener is set on the adapter before any holder exists, because
     * CouponQuantityAdapter hands it to a holder only when that holder is created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(this.getString(R.string.coupon_center));
        adapter = new CouponQuantityAdapter(getActivity());
        adapter.setActionClickListener(this);
        addFooter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only sets the text and image of emptyView; its visibility is not changed here.
        showEmptyView();
        loadCoupons();
    }

    private void addFooter() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_footer, null);
        TextView tvText = ButterKnife.findById(view, R.id.tv_text);
        tvText.setText(R.string.no_more_tickets);
        recyclerView.addFooterView(view);
    }

    private void showEmptyView() {
        emptyView.setText(R.string.no_acquirable_tickets);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_coupon_empty, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a CouponStatus are handled, and a coupon that is neither
        // receivable nor received gets no action.
        Object tag = v.getTag();
        if (tag instanceof CouponStatus) {
            CouponStatus couponStatus = (CouponStatus) tag;
            if (couponStatus.isReceivable()) {
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.PAGE_COUPON_CENTER, SpmConfig.SPM_ITEM_RECEIVE_COUPON_650 , ImmutableMap.of("coupon_id", couponStatus.getCouponId()));
                acquireCoupon(couponStatus);
            } else if (couponStatus.isReceived()) {
                CouponTicket coupon = couponStatus.getCoupon();
                // The tip fills the tips_use_coupon format with the coupon's threshold and
                // formatted amount, and is passed to the search screen with the coupon id.
                String left = getString(R.string.tips_use_coupon, coupon.getThreshold(), coupon.getTickMoneyFormatted());
                SearchResultActivity.startCouponSearch(getActivity(), couponStatus.getCouponId(), left);
            }
        }
    }

    private void loadCoupons() {
        // Requests with the fixed arguments 0 and 10 and replaces all adapter items with the
        // result. The same call refreshes the list after a successful claim. The callback is given
        // this fragment and a loading message.
        YcApiService.createService(OrderApi.class).getCouponReceiveList(0, 10, new BaseResponseCallback<List<CouponStatus>>(this, getString(R.string.loading)) {
            @Override
            public void onSuccess(List<CouponStatus> couponStatuses, Response response, int rc, String em) {
                setCoupons(couponStatuses, response, rc, em);
            }

            public void setCoupons(List<CouponStatus> couponStatuses, Response response, int rc, String em) {
                adapter.setItems(couponStatuses);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycle_view, container, false);
    }

    /**
     * couponStatus is final so the callback can still report it after the request completes.
     */
    private void acquireCoupon(final CouponStatus couponStatus) {
        YcApiService.createService(OrderApi.class).receiveCoupons(new OrderApi.CouponReceiveBody(couponStatus.getCouponId()), new BaseResponseCallback<List<CouponTicket>>(this, getString(R.string.loading)) {
            @Override
            public void onSuccess(List<CouponTicket> coupons, Response response, int rc, String em) {
                onAcquired(coupons, response, rc, em);
            }

            // On success it shows a toast, reloads the list to pick up the new state and tracks a
            // successful claim; the returned coupons themselves are not used.
            public void onAcquired(List<CouponTicket> coupons, Response response, int rc, String em) {
                ToastUtils.showShort(R.string.acquire_ticket_success);
                loadCoupons();
                reportCoupon(couponStatus, true);
            }

            // Keeps the base HTTP error handling and then tracks the claim as failed.
            @Override
            public void onFailureHttpError(Response response, int rc, String em) {
                super.onFailureHttpError(response, rc, em);
                reportCoupon(couponStatus, false);
            }
        });
    }

    /**
     * Sends nothing when the session has no restaurant or the status is null. The parameters go
     * into a LinkedHashMap so they keep insertion order: restaurant id, coupon id, then ticket
     * amount, all as strings. They are reported under one tracking key together with the success
     * flag.
     */
    private void reportCoupon(CouponStatus couponStatus, boolean isSuccess) {
        Restaurant restaurant = ComponentManager.getInstance().get(UserSession.class).getRestaurant();
        if (restaurant == null || couponStatus == null) {
            return;
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("restaurant_id", String.valueOf(restaurant.getId()));
        params.put("merchant_couponid", couponStatus.getCouponId());
        params.put("merchantcoupon_price", String.valueOf(couponStatus.getCoupon().getTicketMoney()));
        TrackingUtils.reportTracking(params, "YC_COUPONCENTRE_ANDROID", isSuccess);
    }
}
