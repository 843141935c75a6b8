/*
 * Binds UserCenterFragment to its inflated layout. The constructor looks up each required view by
 * id, stores typed references in the fragment's fields, and attaches one click listener per
 * clickable view, each of which forwards to a fragment handler. The clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners and drop every reference.
 * Clearing target marks the binding as released. Construction must happen on the UI thread once
 * the layout exists, and a second unbind throws.
 */
package me.ele.youcai.restaurant.bu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.components.refresh.PullRefreshLayout;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.manager.OrderGatherView;
import me.ele.youcai.restaurant.view.TagGroup;

public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses that null to detect a repeated call.
     */
    public UserCenterFragment target;

    /**
     * This field and the eleven View fields below each keep one clickable view so unbind can
     * remove its listener; only the constructor sets them.
     */
    public View managerView;

    public View elemeVerifyView;

    public View accountView;

    public View benefitView;

    public View favouriteView;

    public View couponView;

    public View feedbackView;

    public View serviceView;

    public View marketView;

    public View qualificationView;

    public View ruleCenterView;

    public View shareView;

    @UiThread
    public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
        InstantFixClassMap.get(1131, 7695);
        this.target = target;

        // Reused for each clickable view: the view is stored in its field or fields before the
        // next lookup overwrites it.
        View view;
        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // from source or the view has another type.
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.user_center_pull_refresh, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        target.userCenterContainer = Utils.findRequiredViewAsType(source, R.id.user_center_container, "field 'userCenterContainer'", LinearLayout.class);
        target.restaurantAvatar = Utils.findRequiredViewAsType(source, R.id.user_center_avatar_iv, "field 'restaurantAvatar'", ImageView.class);
        target.restaurantName = Utils.findRequiredViewAsType(source, R.id.user_center_restaurant_name_tv, "field 'restaurantName'", TextView.class);
        target.restaurantConsignee = Utils.findRequiredViewAsType(source, R.id.user_center_consignee_tv, "field 'restaurantConsignee'", TextView.class);
        target.restaurantMerchant = Utils.findRequiredViewAsType(source, R.id.user_center_manager_tv, "field 'restaurantMerchant'", TextView.class);
        // The manager row is both a fragment field and a click target, so it is fetched as a plain
        // View and also kept in managerView for unbind.
        view = Utils.findRequiredView(source, R.id.user_center_manager_rl, "field 'restaurantMerchantContainer' and method 'onManagerClick'");
        target.restaurantMerchantContainer = view;
        managerView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$1(this, target));
        target.tagGroup = Utils.findRequiredViewAsType(source, R.id.user_center_catagory_tg, "field 'tagGroup'", TagGroup.class);
        target.serviceWorkTime = Utils.findRequiredViewAsType(source, R.id.user_center_service_time_tv, "field 'serviceWorkTime'", TextView.class);
        target.orderGatherView = Utils.findRequiredViewAsType(source, R.id.order_gather, "field 'orderGatherView'", OrderGatherView.class);
        view = Utils.findRequiredView(source, R.id.iv_eleme_v, "field 'elemeVerify' and method 'onBindNaposClick'");
        // castView reuses the view already found instead of searching again, and checks that it is
        // an ImageView before assigning it to the fragment.
        target.elemeVerify = Utils.castView(view, R.id.iv_eleme_v, "field 'elemeVerify'", ImageView.class);
        elemeVerifyView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$5(this, target));
        // Plain View lookup; the placeholder gets no listener and is not tracked for unbind.
        target.placeholderContainer = Utils.findRequiredView(source, R.id.placeholder_ll_container, "field 'placeholderContainer'");
        // From here on, views are only click targets: nothing is written to the fragment, only to
        // this binding's fields.
        view = Utils.findRequiredView(source, R.id.user_center_go_account_ll, "method 'onAccountClick'");
        accountView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$6(this, target));
        view = Utils.findRequiredView(source, R.id.user_center_napos_benefit, "method 'onBenefitClick'");
        benefitView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$7(this, target));
        view = Utils.findRequiredView(source, R.id.user_center_favourite_rl, "method 'onFavouriteClick'");
        favouriteView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$8(this, target));
        view = Utils.findRequiredView(source, R.id.user_center_coupon_rl, "method 'onCouponClick'");
        couponView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$9(this, target));
        view = Utils.findRequiredView(source, R.id.user_center_feedback_rl, "method 'onFeedbackClick'");
        feedbackView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$10(this, target));
        view = Utils.findRequiredView(source, R.id.user_center_service_rl, "method 'onServiceClick'");
        serviceView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$11(this, target));
        view = Utils.findRequiredView(source, R.id.rl_exclusive_market, "method 'onMarketClick'");
        marketView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$12(this, target));
        view = Utils.findRequiredView(source, R.id.tv_business_qualification, "method 'onQualificationClick'");
        qualificationView = view;
        // Listener classes are not numbered in layout order: $2 handles qualification, $3 rule
        // center, $4 share and $5 the verify image.
        view.setOnClickListener(new UserCenterFragment_ViewBinding$2(this, target));
        view = Utils.findRequiredView(source, R.id.ll_rule_center, "method 'onRuleCenterClick'");
        ruleCenterView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$3(this, target));
        view = Utils.findRequiredView(source, R.id.user_center_share_rl, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new UserCenterFragment_ViewBinding$4(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1131, 7696);
        // A registered replacement change performs the whole unbind, and this body is skipped,
        // including the repeated-call check.
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7696, new Object[]{ this });
            return;
        }
        UserCenterFragment target = this.target;
        // Example: a second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so that any later call sees the binding as already released.
            this.target = null;
            // Every fragment field the constructor set is nulled here, so the fragment keeps no
            // view references after unbind.
            target.pullRefreshLayout = null;
            target.userCenterContainer = null;
            target.restaurantAvatar = null;
            target.restaurantName = null;
            target.restaurantConsignee = null;
            target.restaurantMerchant = null;
            target.restaurantMerchantContainer = null;
            target.tagGroup = null;
            target.serviceWorkTime = null;
            target.orderGatherView = null;
            target.elemeVerify = null;
            target.placeholderContainer = null;
            // Each listener is removed before its field is nulled, because the listener holds the
            // fragment and this field is the only handle to that view here.
            managerView.setOnClickListener(null);
            this.managerView = null;
            elemeVerifyView.setOnClickListener(null);
            this.elemeVerifyView = null;
            accountView.setOnClickListener(null);
            this.accountView = null;
            benefitView.setOnClickListener(null);
            this.benefitView = null;
            favouriteView.setOnClickListener(null);
            this.favouriteView = null;
            couponView.setOnClickListener(null);
            this.couponView = null;
            feedbackView.setOnClickListener(null);
            this.feedbackView = null;
            serviceView.setOnClickListener(null);
            this.serviceView = null;
            marketView.setOnClickListener(null);
            this.marketView = null;
            qualificationView.setOnClickListener(null);
            this.qualificationView = null;
            ruleCenterView.setOnClickListener(null);
            this.ruleCenterView = null;
            shareView.setOnClickListener(null);
            this.shareView = null;
            return;
        }
    }
}
