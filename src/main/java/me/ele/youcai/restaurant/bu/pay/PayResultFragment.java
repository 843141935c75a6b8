/*
 * Shows the payment result page. onCreateView inflates the layout, and onViewCreated reads the
 * order id from the arguments and makes the toolbar's back button leave the page. Two
 * ButterKnife-bound buttons either return home or open order details, and both call
 * FragmentUtils.goBack before navigating.
 */
package me.ele.youcai.restaurant.bu.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.Router;
import me.ele.router.activity.ComponentRouter;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.business.home.HomeEmptyModule;
import me.ele.youcai.restaurant.utils.FragmentUtils;
import me.ele.youcai.restaurant.view.CustomToolBar;

public class PayResultFragment extends TrackedFragment {

    /**
     * Filled by ButterKnife from R.id.toolbar; it must be bound before onViewCreated runs, or the
     * listener setup there throws NullPointerException.
     */
    @BindView(R.id.toolbar)
    public CustomToolBar mCustomToolBar;

    public String orderId;

    public PayResultFragment() {
        super();
        InstantFixClassMap.get(1928, 11189);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1928, 11190);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return incrementalChange != null ? (View) incrementalChange._access$dispatch(11190, new Object[]{this, inflater, container, savedInstanceState}) : inflater.inflate(R.layout.fragment_pay_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1928, 11191);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11191, new Object[]{this, view, savedInstanceState});

        } else {
            super.onViewCreated(view, savedInstanceState);
            // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
            // missing orderId key just leaves the field null.
            orderId = getArguments().getString("orderId");
            mCustomToolBar.setBackOnclickListener(new View.OnClickListener() {
                {
                    InstantFixClassMap.get(1930, 11216);
                }

                @Override
                public void onClick(View v) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(1930, 11217);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(11217, new Object[]{this, v});

                    } else {
                        FragmentUtils.goBack(PayResultFragment.this.getActivity());
                    }

                }
            });

        }
    }

    @OnClick(R.id.btn_back_home)
    public void onBackHome() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1928, 11192);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11192, new Object[]{this});
            return;
        }

        FragmentUtils.goBack(getActivity());
        // The HomeEmptyModule event is posted before the main route opens, and the route is opened
        // from hostActivity rather than from getActivity().
        EventBusUtils.post(new HomeEmptyModule());
        Router.open(this.hostActivity, "youcai://main/main");

    }

    @OnClick(R.id.btn_check_detail)
    public void onCheckDetail() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1928, 11193);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11193, new Object[]{this});
            return;
        }

        FragmentUtils.goBack(getActivity());
        // CLEAR_TOP closes any activities stacked above an existing order-info activity in the
        // task. The order id passed is the fixed string "-1", not the orderId field.
        ComponentRouter.create(getContext(), "youcai://main/orderinfo")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addParam("_order_id", "-1")
                .open();

    }
}
