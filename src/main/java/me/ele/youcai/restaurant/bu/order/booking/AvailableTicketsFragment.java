/*
 * Shows one tab of coupon tickets for a cart and returns the user's choice. newInstance stores the
 * page type in the argument bundle. onViewCreated reads the cart, ticket id, page type and
 * supplier id from that bundle, sets up the list, and calls loadTickets. loadTickets posts a
 * request built from the cart and fills the adapter from the callback. Picking works only on page
 * type 1: tapping a ticket or the not-use header calls finishWithTicket, which sets RESULT_OK and
 * finishes the host activity.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.view.YcCheckBox;

import retrofit2.Response;

public class AvailableTicketsFragment extends TrackedFragment implements View.OnClickListener, CouponTicketAdapter.OnCouponClickListener {

    /**
     * The page type indexes the empty-message array in showEmptyView and is sent in the coupon
     * request body.
     */
    public static final int PAGE_TYPE_OTHER = 0;

    public static final int PAGE_TYPE_AVAILABLE = 1;

    @BindView(R.id.recycle_view)
    public EMRecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    public TextView emptyView;

    public CouponTicketAdapter adapter;

    /**
     * Created only on page type 1, as the checkbox in the header; it stays null on the other page.
     */
    public YcCheckBox notUseCheckBox;

    public int pageType;

    public OrderCart cart;

    public String tickId;

    /**
     * A value above zero, zero and a negative value each pick a different coupon type in
     * loadTickets. It is -1 when the argument is absent.
     */
    public int supplierId;

    public AvailableTicketsFragment() {
        InstantFixClassMap.get(2276, 12889);
    }

    /**
     * Static accessor that the anonymous request callback in loadTickets uses to reach adapter.
     */
    public static CouponTicketAdapter getAdapter(AvailableTicketsFragment fragment) {
        IncrementalChange change = InstantFixClassMap.get(2276, 12898);
        if (change != null) {
            return (CouponTicketAdapter) change._access$dispatch(12898, fragment);
        }
        return fragment.adapter;
    }

    public static AvailableTicketsFragment newInstance(@Nullable Bundle args, int pageType) {
        IncrementalChange change = InstantFixClassMap.get(2276, 12890);
        if (change != null) {
            return (AvailableTicketsFragment) change._access$dispatch(12890, args, new Integer(pageType));
        }
        // A null bundle is replaced by a fresh one so the page type can still be stored. A
        // non-null bundle is written into directly.
        if (args == null) {
            args = new Bundle();
        }

        args.putInt("page_type", pageType);
        AvailableTicketsFragment fragment = new AvailableTicketsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(2276, 12891);
        if (change != null) {
            change._access$dispatch(12891, this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.adapter = new CouponTicketAdapter(this.getActivity(), true);
        this.adapter.setItemClickListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        // Without arguments the fields keep their defaults: cart stays null, so no request is
        // made, and pageType stays 0.
        Bundle extras = this.getArguments();
        if (extras != null) {
            this.cart = (OrderCart) extras.getSerializable("cart");
            this.tickId = extras.getString("tick_id", "");
            this.adapter.setHighlight(this.tickId);
            // A missing page type falls back to 1, the page where tickets can be picked.
            this.pageType = extras.getInt("page_type", 1);
            this.supplierId = extras.getInt("supplier_id", -1);
        }

        if (this.pageType == 1) {
            View header = LayoutInflater.from(this.getActivity()).inflate(R.layout.coupon_not_use, this.recyclerView, false);
            header.setOnClickListener(this);
            this.notUseCheckBox = (YcCheckBox) ButterKnife.findById(header, R.id.checkbox);
            // The not-use box starts checked when no ticket id was passed in.
            this.notUseCheckBox.setChecked(StringUtils2.isEmpty(this.tickId));
            this.recyclerView.addHeaderView(header);
        }

        this.showEmptyView();
        this.loadTickets();
    }

    private void showEmptyView() {
        IncrementalChange change = InstantFixClassMap.get(2276, 12892);
        if (change != null) {
            change._access$dispatch(12892, this);
            return;
        }
        String[] msgs = this.getResources().getStringArray(R.array.choose_ticket_empty_msg);
        // pageType indexes the message array directly, so it must be 0 or 1, which are the values
        // the hosting activity passes.
        this.emptyView.setText(msgs[this.pageType]);
        this.emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_coupon_empty, 0, 0);
    }

    private void loadTickets() {
        IncrementalChange change = InstantFixClassMap.get(2276, 12893);
        if (change != null) {
            change._access$dispatch(12893, this);
            return;
        }
        if (this.cart != null) {
            OrderApi.AvailableCouponBody body = new OrderApi.AvailableCouponBody(this.cart.getSkuQuantityList(), this.pageType);
            // The coupon type follows supplierId. For example, 42 gives type 1 with supplier 42
            // attached, 0 gives type 2, and -1 (the default when no id was passed) gives type 3.
            if (this.supplierId > 0) {
                body.setCouponType(Integer.valueOf(1));
                body.setSupplierId(this.supplierId);
            } else if (this.supplierId == 0) {
                body.setCouponType(Integer.valueOf(2));
            } else {
                body.setCouponType(Integer.valueOf(3));
            }

            // The cart's supplier keys go into the body alongside the SKU quantities set in the
            // constructor.
            body.addCartDetails(this.cart.getSupplierKeys());
            OrderApi api = YcApiService.createService(OrderApi.class);
            // Progress starts here and is stopped in the callback's onFinish.
            this.recyclerView.startProgress();
            api.getAvailableCoupons(body, new BaseResponseCallback(this) {
                {
                    InstantFixClassMap.get(2356, 13259);
                }

                @Override
                public void onSuccess(Object o, Response response, int code, String msg) {
                    IncrementalChange change = InstantFixClassMap.get(2356, 13262);
                    if (change != null) {
                        change._access$dispatch(13262, this, o, response, new Integer(code), msg);
                        return;
                    }
                    // The response body is taken as a list of CouponTicket, which replaces the
                    // adapter's items.
                    showTickets((List) o, response, code, msg);
                }

                public void showTickets(List<CouponTicket> items, Response response, int code, String msg) {
                    IncrementalChange change = InstantFixClassMap.get(2356, 13260);
                    if (change != null) {
                        change._access$dispatch(13260, this, items, response, new Integer(code), msg);
                        return;
                    }
                    AvailableTicketsFragment.getAdapter(AvailableTicketsFragment.this).setItems(items);
                }

                @Override
                public void onFinish() {
                    IncrementalChange change = InstantFixClassMap.get(2356, 13261);
                    if (change != null) {
                        change._access$dispatch(13261, this);
                        return;
                    }
                    AvailableTicketsFragment.this.recyclerView.finishProgress();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(2276, 12894);
        if (change != null) {
            return (View) change._access$dispatch(12894, this, inflater, container, savedInstanceState);
        }
        // The layout must contain recycle_view and tv_empty, which are bound into recyclerView and
        // emptyView.
        return inflater.inflate(R.layout.recycle_view, container, false);
    }

    @Override
    public void onClick(View v) {
        IncrementalChange change = InstantFixClassMap.get(2276, 12895);
        if (change != null) {
            change._access$dispatch(12895, this, v);
            return;
        }
        // Reached only from the not-use header, which exists only on page type 1. It ticks the box
        // and returns a result with no ticket.
        this.notUseCheckBox.setChecked(true);
        this.finishWithTicket((CouponTicket) null);
    }

    @Override
    public void onCouponClick(@NonNull CouponTicket ticket) {
        IncrementalChange change = InstantFixClassMap.get(2276, 12896);
        if (change != null) {
            change._access$dispatch(12896, this, ticket);
            return;
        }
        // On the other page type, tickets are view-only and clicks are ignored.
        if (this.pageType == 1) {
            this.finishWithTicket(ticket);
        }

    }

    private void finishWithTicket(CouponTicket ticket) {
        IncrementalChange change = InstantFixClassMap.get(2276, 12897);
        if (change != null) {
            change._access$dispatch(12897, this, ticket);
            return;
        }
        Intent intent = new Intent();
        // A null ticket leaves out the coupon_ticket extra, so the caller gets RESULT_OK with no
        // ticket, meaning no coupon is used.
        if (ticket != null) {
            intent.putExtra("coupon_ticket", ticket);
        }

        // getActivity must be non-null here, so the fragment has to be attached when the click
        // arrives.
        this.getActivity().setResult(Activity.RESULT_OK, intent);
        this.getActivity().finish();
    }
}
