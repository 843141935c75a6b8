/*
 * Runs the checkout screen for one order. startPayActivity passes the order id in an intent,
 * onCreate stores it and asks the injected PayManager for payment data, and PayManager answers
 * through the PayCallback methods. When data arrives, showPaymentFragment places a PayFragment
 * with a toolbar on top, wires its result and loading callbacks, and registers a web-view event
 * listener that closes a web page on a cancel event. Back, failure, dismissal, connection errors
 * and a chosen pay method all leave through navigateToOrderList, which opens the main screen and
 * then the order list. orderId and paymentFragment are static, so each new instance overwrites
 * them for all instances.
 */
package me.ele.youcai.restaurant.bu.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.service.WVEventService;
import android.view.View;
import android.widget.LinearLayout;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import me.ele.omniknight.ProviderScope;
import me.ele.pay.model.PayMethod;
import me.ele.pay.ui.LoadingCallback;
import me.ele.pay.ui.PayFragment;
import me.ele.router.Router;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.rest.dialog.ProgressDialog2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.component.YcWebActivity;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.EventNames;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.TrackingUtils;
import me.ele.youcai.restaurant.view.CustomToolBar;

public class PayActivity extends TrackedActivity implements PayManager.PayCallback {

    /**
     * Static, so it is shared by every PayActivity instance; each showPaymentFragment call
     * replaces it.
     */
    public static PayFragment paymentFragment;
    /**
     * Static and set in onCreate from the order_id extra. It is read by showPaymentFragment, the
     * pay callbacks and trackGoToPay, so all of them see the id of the most recently created
     * activity.
     */
    public static String orderId;
    /**
     * Holds the most recently shown progress dialog; showLoading, hideLoading and the delayed
     * runnable in onPayMethodChosen each act on whatever this field points to when they run.
     */
    public ProgressDialog2 loadingDialog;
    public CustomToolBar toolBar;

    @Inject
    public PayManager payBiz;

    /**
     * Kept so that onDestroy can remove the same listener from the global WVEventService; it stays
     * null until showPaymentFragment runs.
     */
    public WVEventListener eventListener;

    public PayActivity() {
        super();
        InstantFixClassMap.get(1929, 11194);
    }

    /**
     * Toasts msg only when it is non-empty, so null and "" both show nothing. It opens the main
     * route first and then the order list on top of it, with _page 2 when needSubmitSuccessfully
     * is true and _page 1 otherwise. Any routing exception is printed and swallowed, so callers
     * never see a failure.
     */
    public static void navigateToOrderList(Activity activity, String msg, boolean needSubmitSuccessfully) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11195);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11195, new Object[]{activity, msg, new Boolean(needSubmitSuccessfully)});
            return;
        }
        if (StringUtils2.isNotEmpty(msg)) {
            ToastUtils.show(msg);
        }
        try {
            Router.open(activity, "youcai://main/main");
            if (needSubmitSuccessfully) {
                RouteRequest.create(activity, "youcai://main/orderlist").addParam("_page", Integer.valueOf(2)).open();
            } else {
                RouteRequest.create(activity, "youcai://main/orderlist").addParam("_page", Integer.valueOf(1)).open();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void startPayActivity(Activity activity, String orderId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11196);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11196, new Object[]{activity, orderId});
            return;
        }
        // A null or empty id returns without starting anything, so this screen is never opened
        // without an order.
        if (StringUtils2.isEmpty(orderId)) {
            return;
        }
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11197);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11197, new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        AnalyticsUtils.beginExposure(this);
        // Overwrites the shared static orderId; a missing extra leaves it null.
        orderId = getIntent().getStringExtra("order_id");
        setContentView(R.layout.pay_activity);
        // payBiz must already be injected here, or this line throws NullPointerException;
        // PayManager replies through onPaySuccess, onPayFailed or onConnectError on this activity.
        payBiz.pay(orderId, this, this);
        AnalyticsUtils.beginExposure(this);
    }

    public void showPaymentFragment(final PayData data) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11198);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11198, new Object[]{this, data});
            return;
        }
        // The order id comes from the static field, so it reflects the last onCreate rather than
        // anything carried by data.
        paymentFragment = PayFragment.newInstance(data.toPayEntry(orderId));
        toolBar = new CustomToolBar(this);
        toolBar.setTitleText("收银台");
        toolBar.setTheme(R.color.theme_orange);
        toolBar.setBackOnclickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(1932, 11218);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1932, 11219);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(11219, new Object[]{this, v});
                    return;
                }
                navigateToOrderList(PayActivity.this, null, false);
            }
        });
        // For a newly created fragment the view is normally still null at this point, so the
        // lifecycle callback below usually attaches the toolbar instead.
        if (paymentFragment.getView() != null) {
            LinearLayout layout = (LinearLayout) paymentFragment.getView();
            // MATCH_PARENT width and WRAP_CONTENT height. Index 0 puts the toolbar above
            // the fragment's content.
            layout.addView(toolBar, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved,
        // which can happen because payment data arrives through a callback. The transaction runs
        // later on the main thread, so the lifecycle callback registered next is in place before
        // the fragment's view is created.
        getSupportFragmentManager().beginTransaction().replace(R.id.pay_fragment, paymentFragment).commitAllowingStateLoss();
        // Attach the toolbar once the payment fragment's view has been created
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            {
                InstantFixClassMap.get(1947, 11277);
            }

            // Registered non-recursively, so it fires for fragments of this manager but not for
            // fragments nested inside them; it casts whatever root view it gets to LinearLayout.
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1947, 11278);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(11278, new Object[]{this, fm, f, v, savedInstanceState});
                    return;
                }
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                // The parent check stops a second addView of the same toolbar, which Android
                // rejects with IllegalStateException.
                if (toolBar.getParent() == null) {
                    LinearLayout layout = (LinearLayout) v;
                    layout.addView(toolBar, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }, false);

        paymentFragment.setPaymentCallback(new PayFragment.PayActivityCallback() {
            {
                InstantFixClassMap.get(1925, 11178);
            }

            @Override
            public void onPayMethodChosen(PayMethod payMethod) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1925, 11180);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(11180, new Object[]{this, payMethod});
                    return;
                }
                // Shows a non-cancellable checking dialog, then after a fixed 3000 ms dismisses it
                // and opens order list page 2 with the success message; the delay is not tied to
                // any response.
                loadingDialog = new ProgressDialog2(PayActivity.this.activity, "正在检查支付结果");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                // new Handler() binds to the calling thread's looper, so this callback must run on
                // a looper thread such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    {
                        InstantFixClassMap.get(1939, 11243);
                    }

                    @Override
                    public void run() {
                        IncrementalChange incrementalChange = InstantFixClassMap.get(1939, 11244);
                        if (incrementalChange != null) {
                            incrementalChange._access$dispatch(11244, new Object[]{this});
                            return;
                        }
                        loadingDialog.dismiss();
                        navigateToOrderList(PayActivity.this.activity, PayActivity.this.getString(R.string.pay_success), true);
                    }
                }, 3000);
                // Success is reported to analytics right away, before the delayed navigation runs.
                Map<String, String> info = new HashMap<>();
                info.put("parent_orderId", orderId);
                AnalyticsUtils.sendControlHitWithProperties(SpmConfig.getPageName(SpmConfig.PAGE_PAY), EventNames.success, info);
                trackGoToPay(data, true);
            }

            @Override
            public void onPayFailed(String code, String msg) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1925, 11181);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(11181, new Object[]{this, code, msg});
                    return;
                }

                navigateToOrderList(PayActivity.this.activity, msg, false);
                Map<String, String> info = new HashMap<>();
                info.put("parent_orderId", orderId);
                AnalyticsUtils.sendControlHitWithProperties(SpmConfig.getPageName(SpmConfig.PAGE_PAY), EventNames.failed, info);
                trackGoToPay(data, false);

                // Code 10004 still navigates and reports the failure above, but it skips the
                // YCPayError count below.
                if ("10004".equals(code)) {
                    return;
                }

                // A null code or msg becomes an empty string. For example, code null with msg
                // "timeout" yields ": timeout", and code "E1" with msg null yields "E1: ". The
                // ImmutableMap is copied into a HashMap for the call.
                AnalyticsUtil.recordCount("YCPayError", null, new HashMap<String, Object>(ImmutableMap.of("params", data.toString(), "msg", String.format("%s: %s", (code == null) ? "" : code, (msg == null) ? "" : msg))));
            }

            @Override
            public void onDismiss() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1925, 11179);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(11179, new Object[]{this});
                    return;
                }
                // An empty message means no toast, the same as null.
                navigateToOrderList(PayActivity.this.activity, "", false);
            }
        });

        paymentFragment.setLoadingCallback(new LoadingCallback() {
            {
                InstantFixClassMap.get(1941, 11247);
            }

            @Override
            public void showLoading() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1941, 11248);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(11248, new Object[]{this});
                    return;
                }
                // Each call creates a fresh dialog and replaces the field, so hideLoading
                // dismisses only the latest one.
                loadingDialog = new ProgressDialog2(PayActivity.this.activity, "正在加载...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }

            @Override
            public void hideLoading() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1941, 11249);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(11249, new Object[]{this});
                    return;
                }
                loadingDialog.dismiss();
            }

        });

        eventListener = new WVEventListener() {
            {
                InstantFixClassMap.get(1935, 11232);
            }

            @Override
            public WVEventResult onEvent(int id, WVEventContext event, Object... params) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1935, 11233);
                if (incrementalChange != null) {
                    return (WVEventResult) incrementalChange._access$dispatch(11233, new Object[]{this, new Integer(id), event, params});

                } else if (id == 1003) {
                    if ("http://pay_cancel/".equals(event.url)) {
                        if (event.webView.getContext() instanceof YcWebActivity) {
                            ((YcWebActivity) event.webView.getContext()).finish();
                        }
                        return new WVEventResult(true);
                    }
                }
                return new WVEventResult(false);
            }
        };
        // Registers on the process-wide WVEventService singleton. A second showPaymentFragment
        // call registers another listener, and the field keeps only the newer one.
        WVEventService.getInstance().addEventListener(eventListener);

    }

    /**
     * Reports the go-to-pay outcome keyed by restaurant, order and merchant, and returns silently
     * when the session has no restaurant or data is null. LinkedHashMap keeps the three keys in
     * insertion order for the report.
     */
    private void trackGoToPay(PayData data, boolean payResult) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11199);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11199, new Object[]{this, data, new Boolean(payResult)});
            return;
        }

        Restaurant restaurant = ProviderScope.getGlobalScope().getInstance(UserSession.class).getRestaurant();

        if (restaurant == null || data == null) {
            return;
        }

        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("restaurant_id", String.valueOf(restaurant.getId()));
        info.put("order_id", orderId);
        info.put("merchantId", String.valueOf(data.getMerchantId()));
        TrackingUtils.reportTracking(info, "YC_GOTOPAY_ANDROID", payResult);
    }

    /**
     * Does not call super, so back never simply pops this activity; it routes to order list page 1
     * with no toast instead.
     */
    @Override
    public void onBackPressed() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11200);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11200, new Object[]{this});

        } else {
            navigateToOrderList(this, null, false);
        }
    }

    /**
     * PayManager's failure callback shows the already-paid message and opens order list page 2,
     * the same page used after a pay method is chosen.
     */
    @Override
    public void onPayFailed() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11201);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11201, new Object[]{this});
            return;
        }

        navigateToOrderList(this, getString(R.string.the_order_has_been_paid), true);
    }

    @Override
    public void onPaySuccess(PayData payData) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11202);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11202, new Object[]{this, payData});
            return;
        }
        // A null payData is ignored, which leaves the empty layout from onCreate on screen.
        if (payData != null) {
            showPaymentFragment(payData);
        }
    }

    @Override
    public void onConnectError() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11203);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11203, new Object[]{this});
            return;
        }
        // Connection errors show no message and open order list page 1.
        navigateToOrderList(this, null, false);
    }

    @Override
    public void onDestroy() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11204);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11204, new Object[]{this});
            return;
        }
        super.onDestroy();
        // Removes the listener added in showPaymentFragment; the anonymous listener holds a
        // reference to this activity, so leaving it registered would keep the activity reachable
        // from the global service.
        WVEventService.getInstance().removeEventListener(eventListener);
    }

    @Override
    public String getReferer() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1929, 11205);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(11205, new Object[]{this});
        }
        return SpmConfig.PAGE_PAY;
    }
}
