/*
 * Renders the restaurant owner's profile screen: avatar, name, consignee and phone, category tags,
 * an optional merchant contact row, and a badge for whether the account is bound to napos. Data
 * comes first from the cached restaurant in UserSession. When there is none, a pull refresh
 * starts. The refresh passes this fragment as callback to UserRestaurantManager.queryRestaurant;
 * onSuccess renders the result and onFinish stops the spinner. The onEvent handlers either
 * re-render from the session or restart the refresh. The notification menu icon follows a
 * shared-preference flag that NotificationEvent sets and that opening the notification list
 * clears.
 */
package me.ele.youcai.restaurant.bu.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import me.ele.components.refresh.PullRefreshLayout;
import me.ele.configmanager.ConfigManager;
import me.ele.router.Router;
import me.ele.router.RouteRequest;
import me.ele.router.activity.ActivityRouter;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.TouchAreaExpander;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.bu.home.special.SpecialDefaults;
import me.ele.youcai.restaurant.business.user.restaurant.EmptyRegistry;
import me.ele.youcai.restaurant.bu.order.manager.OrderGatherView;
import me.ele.youcai.restaurant.bu.user.napos.BindNaposActivity;
import me.ele.youcai.restaurant.business.user.restaurant.ModifyRestaurantInfoActivity;
import me.ele.youcai.restaurant.component.YcWebActivity;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.EventNames;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ConfirmDialog;
import me.ele.youcai.restaurant.view.TagGroup;
import me.ele.youcai.restaurant.wxapi.ShareDialog;

public class UserCenterFragment extends BasePageFragment implements UserRestaurantManager.RestaurantQueryCallback {

    /**
     * Shared-preference key for the unread-notification flag. NotificationEvent sets it to true,
     * opening the notification list resets it to false, and onPrepareOptionsMenu reads it to pick
     * the icon.
     */
    public static final String notificationKey = "key_notification";

    /**
     * Cached copy of userManager.isBindNapos(), refreshed only by updateElemeVerify.
     * onBindNaposClick reads this copy and not the session, so it reflects the state at the last
     * updateElemeVerify call.
     */
    public boolean elemeVerified;

    @Inject
    public UserSession userManager;

    @BindView(R.id.user_center_avatar_iv)
    public ImageView restaurantAvatar;

    @BindView(R.id.user_center_restaurant_name_tv)
    public TextView restaurantName;

    @BindView(R.id.user_center_consignee_tv)
    public TextView restaurantConsignee;

    @BindView(R.id.user_center_manager_tv)
    public TextView restaurantMerchant;

    @BindView(R.id.user_center_manager_rl)
    public View restaurantMerchantContainer;

    @BindView(R.id.user_center_catagory_tg)
    public TagGroup tagGroup;

    @BindView(R.id.order_gather)
    public OrderGatherView orderGatherView;

    @BindView(R.id.iv_eleme_v)
    public ImageView elemeVerify;

    @BindView(R.id.user_center_pull_refresh)
    public PullRefreshLayout pullRefreshLayout;

    @BindView(R.id.user_center_container)
    public LinearLayout userCenterContainer;

    @BindView(R.id.user_center_service_time_tv)
    public TextView serviceWorkTime;

    @BindView(R.id.placeholder_ll_container)
    public View placeholderContainer;

    /**
     * Runs the restaurant lookup, and its results come back through this fragment's
     * RestaurantQueryCallback methods.
     */
    @Inject
    public UserRestaurantManager restaurantPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.user_center_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is registered before the autoRefresh call below, so a refresh started there
        // can reach loadRestaurantInfo.
        initRefreshListener();
        // Service hours come from remote config, with an empty string when the key is absent.
        serviceWorkTime.setText(ConfigManager.getString("service_time", ""));
        updateElemeVerify();

        // A cached restaurant is shown at once with no query; only when none is cached is a
        // refresh started to fetch it.
        if (userManager.getRestaurant() != null) {
            showRestaurant(userManager.getRestaurant());
        } else {
            pullRefreshLayout.autoRefresh(false);
        }
        UiUtils.adjustStatusBarPadding(getActivity(), placeholderContainer);
    }

    @Override
    public void trackPage() {
        super.trackPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and again after each refresh in loadRestaurantInfo.
        orderGatherView.registerActivity();
    }

    /**
     * Fills the header views from a restaurant. Null returns early and leaves whatever was shown
     * before. Callers are onViewCreated, onSuccess and the modify-info and SpecialDefaults events.
     */
    private void showRestaurant(Restaurant restaurant) {
        if (restaurant == null) {
            return;
        }

        ImageDisplayHelper.init(getContext())
                .displaySmallWithPlaceholder(restaurantAvatar, restaurant.getDoorFacePicUrl(), R
                        .drawable
                        .profile_icon_photo);
        restaurantName.setText(restaurant.getName());
        // Consignee and mobile are joined by two spaces, so consignee "A" with mobile "123" shows
        // "A  123".
        restaurantConsignee.setText(restaurant.getConsignee() + "  " + restaurant.getMobile());
        // Old tags are removed first so repeated renders do not pile up. Any exception from
        // setTags is printed, and the merchant row below is still updated.
        tagGroup.removeAllViews();
        try {
            tagGroup.setTags(restaurant.getRestaurantCategoriesStrings());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The merchant row is visible only when invite info exists and its merchant name is
        // non-null and not blank. In every other case it is hidden, which also removes the tap
        // target for onManagerClick.
        if (restaurant.getInviteCodeInfo() != null && restaurant.getInviteCodeInfo
                ().getMerchantName() != null && StringUtils2.isNotBlank(restaurant.getInviteCodeInfo()
                .getMerchantName())) {
            restaurantMerchantContainer.setVisibility(View.VISIBLE);
            restaurantMerchant.setText(restaurant.getInviteCodeInfo().getMerchantName());
        } else {
            restaurantMerchantContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the bind state from the session, caches it in elemeVerified and picks the verified
     * or bind-prompt icon. The icon's touch area is then enlarged by 30 on each side.
     */
    private void updateElemeVerify() {
        elemeVerified = userManager.isBindNapos();
        elemeVerify.setImageResource(elemeVerified ? R.drawable.icon_eleme_v : R.drawable
                .ic_user_center_bind_napos);
        TouchAreaExpander.expandTouchArea(elemeVerify, 30, 30, 30, 30);
    }

    @OnClick(R.id.user_center_setting_rl)
    public void onAccountClick() {
        userManager.openModifyRestaurantInfo(getActivity());
    }

    @OnClick(R.id.user_center_bind_napos_rl)
    public void onBindNaposClick() {
        // Once bound, a tap does nothing, and no analytics hit is sent either.
        if (!elemeVerified) {
            AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                    EventNames.centerLinkNapos);
            BindNaposActivity.start(getActivity());
        }
    }

    @OnClick(R.id.user_center_benefit)
    public void onBenefitClick() {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                EventNames.centerBenefits);
        ActivityRouter.from(getContext(), "youcai://main/web")
                .putExtra("url", H5Path.NAPOS_BENEFITS.getUrl())
                .start();
    }

    @OnClick(R.id.user_center_favourite)
    public void onFavouriteClick() {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                EventNames.centerCollection);
        Router.open(getActivity(), "youcai://main/mycollection");
    }

    @OnClick(R.id.user_center_coupon)
    public void onCouponClick() {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                EventNames.centerCoupon);
        Router.open(getActivity(), "youcai://main/mycoupon");
    }

    @OnClick(R.id.user_center_feedback)
    public void onFeedbackClick() {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                EventNames.centerComplain);
        Router.open(getActivity(), "youcai://main/feedback");
    }

    @OnClick(R.id.user_center_service)
    public void onServiceClick() {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                EventNames.centerService);
        // Phone and hours are read from AppSettings under the package-name key. When a key is
        // missing, each falls back to its string resource.
        String currentCallPhone = AppSettings.getString("me.ele.youcai.restaurant",
                "service_phone",
                getContext().getString(R.string.tel_customer_service));
        String currentWorkTime = AppSettings.getString("me.ele.youcai.restaurant",
                "service_time",
                getContext().getString(R.string.work_time));
        // The message puts the phone and the working hours on two lines. Confirming dials through
        // UiUtils.dialServicePhone, and cancel just closes the dialog.
        DialogManager.getInstance().showConfirmTextWithButtons(
                getContext(),
                R.string.warning_tip,
                "客服电话：" + currentCallPhone + " \n客服工作时间：" + currentWorkTime,
                R.string.call_out,
                R.string.cancel,
                new ConfirmDialog.OnConfirmButtonClickListener() {
                    @Override
                    public void onSure() {
                        UiUtils.dialServicePhone(getActivity());
                    }
                    
                    @Override
                    public void onCancel() {
                    
                    }
                });
    }

    @OnClick(R.id.market)
    public void onMarketClick() {
        // The URL needs the restaurant id, so without a cached restaurant the click does nothing.
        // Otherwise the id is appended to the base URL, so id 42 adds "42".
        if (userManager.getRestaurant() == null) {
            return;
        }
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                EventNames.centerBd);
        YcWebActivity.start(getContext(), H5Path.EXCLUSIVE_MARKET.getUrlByNewNomainName(0) +
                String.valueOf(userManager.getRestaurant().getId()));
    }

    @OnClick(R.id.exclusive_ll)
    public void onQualificationClick() {
        // Routing errors are caught and printed so that a failed route does not end the click
        // handler with an exception.
        try {
            RouteRequest.from(getActivity(), "youcai://main/web")
                    .putExtra("url", H5Path.BUSINESS_LICENCE.getUrlByNewNomainName(0))
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rule_ll)
    public void onRuleCenterClick() {
        try {
            // Same routing as onQualificationClick but for the rules page, and
            // getUrlByNewNomainName is given 1 instead of 0.
            RouteRequest.from(getActivity(), "youcai://main/web")
                    .putExtra("url", H5Path.RULES_CENTER.getUrlByNewNomainName(1))
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.user_center_manager_rl)
    public void onManagerClick() {
        // Both the restaurant and its invite info must be present, and the merchant mobile is
        // passed to the dialer as it is.
        if (userManager.getRestaurant() != null && userManager.getRestaurant()
                .getInviteCodeInfo() != null) {
            AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                    EventNames.centerManager);
            UiUtils.dialPhone(getActivity(), userManager.getRestaurant()
                    .getInviteCodeInfo().getMerchantMobile());
        }
    }

    @OnClick(R.id.user_center_share_rl)
    public void onShareClick() {
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                EventNames.centerShare);
        ShareDialog.create(getActivity()).show();
    }

    /**
     * Every refresh, whether the user pulls or autoRefresh starts it, goes through
     * loadRestaurantInfo.
     */
    public void initRefreshListener() {
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRestaurantInfo();
            }
        });
    }

    /**
     * When logged out, no query runs and the spinner stops at once. When logged in, the query's
     * onFinish stops it. In both cases the order gather view is registered again.
     */
    private void loadRestaurantInfo() {
        if (userManager.isLoggedIn()) {
            restaurantPresenter.queryRestaurant(getActivity(), this);
        } else {
            pullRefreshLayout.refreshComplete();
        }
        orderGatherView.registerActivity();
    }

    /**
     * A failed query leaves the header as it was.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Restaurant restaurant) {
        showRestaurant(restaurant);
    }

    /**
     * With no restaurant on the account, the name row shows a prompt to complete the info and the
     * consignee text is cleared. The avatar, tags and merchant row keep their previous state.
     */
    @Override
    public void onNoRestaurant() {
        restaurantName.setText(R.string.str_complete_rest_info);
        restaurantConsignee.setText("");
    }

    /**
     * Besides the logged-out path in loadRestaurantInfo, this is the only place that ends the
     * refresh spinner.
     */
    @Override
    public void onFinish() {
        pullRefreshLayout.refreshComplete();
    }

    @Override
    public boolean isTrackable() {
        return true;
    }

    @Override
    public String getSpm() {
        return SpmConfig.PAGE_PERSONAL_CENTER;
    }

    /**
     * pullRefreshLayout is null until the views are bound, so an event that arrives earlier is
     * ignored rather than refreshing.
     */
    public void onEvent(EmptyRegistry event) {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.autoRefresh(false);
        }
    }

    /**
     * Re-renders from the session's restaurant without a new query.
     */
    public void onEvent(ModifyRestaurantInfoActivity.ModifyRestaurantInfoEvent event) {
        showRestaurant(userManager.getRestaurant());
    }

    /**
     * Like the modify-info event, this redraws the header from the session copy.
     */
    public void onEvent(SpecialDefaults defaults) {
        showRestaurant(userManager.getRestaurant());
    }

    /**
     * Refreshes elemeVerified and the badge icon so that later taps on the bind row do nothing.
     */
    public void onEvent(BindNaposActivity.BindSucceedEvent event) {
        updateElemeVerify();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated here, and onPrepareOptionsMenu then sets the notification icon on
        // it.
        inflater.inflate(R.menu.menu_user_center, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_notification);
        // The unread icon shows while the flag is true; when the flag is false or was never
        // stored, the plain icon shows.
        if (SharedPreferencesUtil.getBoolean(notificationKey)) {
            item.setIcon(R.drawable.user_center_notice_unread);
        } else {
            item.setIcon(R.drawable.user_center_notice);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_setting:
                AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                        EventNames.centerSetting);
                Router.open(getActivity(), "youcai://main/setting");
                return true;
            case R.id.action_notification:
                AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.PAGE_PERSONAL_CENTER),
                        EventNames.centerNotice);
                Router.open(getActivity(), "youcai://main/notificationlist");
                // The flag is cleared only when it was set, so the menu is invalidated only when
                // the icon actually has to change back.
                if (SharedPreferencesUtil.getBoolean(notificationKey)) {
                    SharedPreferencesUtil.putBoolean(notificationKey, false);
                    getActivity().supportInvalidateOptionsMenu();
                }
                return true;
        }
        // Items other than settings and notifications go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks notifications unread and invalidates the menu so that onPrepareOptionsMenu switches to
     * the unread icon.
     */
    public void onEvent(NotificationEvent event) {
        SharedPreferencesUtil.putBoolean(notificationKey, true);
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Marker event with no fields, and receiving it is the whole signal that a new notification
     * arrived.
     */
    public static class NotificationEvent {

    }

}
