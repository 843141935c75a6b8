/*
 * Shows where an order's delivery is on an AMap map and who is carrying it, and asks for fresh
 * data about once a minute while the screen is in the foreground. launch puts the Order into the
 * intent. onCreate reads it back and starts the MapView, whose later lifecycle calls are forwarded
 * from the activity's own. Every onStart checks location permission, then runs setupMap and
 * requestLogistics, either directly or through LocationPermissionCallback. Each request hands its
 * response to LogisticsCallback and posts a LogisticsInfoTask on the shared main-thread handler,
 * which onPause and onDestroy empty.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.Locale;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.permission.PermissionHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.LogisticsResult;
import me.ele.youcai.restaurant.model.Order;
import me.ele.youcai.restaurant.utils.DensityUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.RichTextView;

/**
 * 物流信息
 */
public class LogisticsInfoActivity extends TrackedActivity {

    public static final int REQUEST_CODE = 1000;

    /**
     * Despite the name, this extra carries the whole serialized Order rather than just an id;
     * launch writes it and onCreate reads it back as a Serializable.
     */
    public static final String EXTRA_ORDER_ID = "_order_id";
    /**
     * Static, so it is shared by every instance of this activity; removeCallbacksAndMessages(null)
     * in onPause and onDestroy drops everything pending on it, including posts made by another
     * instance.
     */
    public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    @Inject
    public UserSession user;
    @BindView(R.id.tv_carrier_name)
    public TextView carrierNameView;
    @BindView(R.id.tv_driver_name)
    public TextView driverNameView;
    @BindView(R.id.tv_driver_mobile)
    public RichTextView driverMobileView;
    @BindView(R.id.tv_plate_number)
    public TextView plateNumberView;
    @BindView(R.id.mv_logistics)
    public MapView logisticsMv;
    public AMap aMap;
    public Marker userMarker;
    public LatLng logisticsLatLng;
    public MyLocationStyle locationStyle;
    public PermissionHelper permissionHelper;
    public Context context;

    public Order order;

    /**
     * Holds the latest result shown; onDriverMobileClicked dials only once this is non-null.
     */
    public LogisticsResult logisticsResult;

    /**
     * logisticsMarker and userMarker are created on the first showLocation call and afterwards
     * only moved and re-iconed in place, so repeated polls never stack extra markers on the map.
     */
    public Marker logisticsMarker;

    // Accessors used by the callback classes of this package
    public static LatLng setLogisticsLatLng(LogisticsInfoActivity activity, LatLng latLng) {
        // Returns the value it stores, so a caller can assign it and use it in one expression.
        activity.logisticsLatLng = latLng;
        return latLng;
    }

    public static void scheduleFinish(LogisticsInfoActivity activity) {
        activity.scheduleFinish();
    }

    public static void requestLogistics(LogisticsInfoActivity activity, String orderId) {
        activity.requestLogistics(orderId);
    }

    public static void showLogisticsResult(LogisticsInfoActivity activity, LogisticsResult logisticsResult) {
        activity.showLogisticsResult(logisticsResult);
    }

    public static void setupMap(LogisticsInfoActivity activity) {
        activity.setupMap();
    }

    public static Order getOrder(LogisticsInfoActivity activity) {
        return activity.order;
    }

    /**
     * Does nothing when activity is null; order is not checked here, and onCreate finishes at once
     * if it arrives null.
     */
    public static void launch(Activity activity, Order order) {
        if (activity != null) {
            Intent intent = new Intent(activity, LogisticsInfoActivity.class);
            intent.putExtra(EXTRA_ORDER_ID, order);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // AMap's MapView keeps its own state and has to be told of each lifecycle step, which is
        // why this method and onResume, onPause and onDestroy forward to it.
        logisticsMv.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = (Order) getIntent().getSerializableExtra(EXTRA_ORDER_ID);
        setContentView(R.layout.activity_logistics_info);
        setTitle(R.string.order_logistics_info);
        context = this;
        if (order == null) {
            finish();
            return;
        }

        // This must run before getMap or any other use of the map. onStart, which follows,
        // checks the permission and starts polling.
        logisticsMv.onCreate(savedInstanceState);
    }

    private void setupMap() {
        // The map and its style are fetched or built once and then reused, because onStart can
        // reach this method many times over the activity's life.
        if (aMap == null) {
            aMap = logisticsMv.getMap();
        }
        if (locationStyle == null) {
            locationStyle = new MyLocationStyle();
        }
        locationStyle.myLocationType(6);
        // The device's own location dot is hidden, while the map's my-location layer stays
        // enabled.
        locationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
    }

    private void showLocation(double latitude, double longitude) {
        // Returns quietly if setupMap has not run yet, for example while permission is still being
        // requested.
        if (aMap == null) {
            return;
        }
        // The zoom is followed at once by a bounds animation, which frames the courier and the
        // delivery point with 100 dp of padding.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(17));

        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(latitude, longitude));
        if (user != null) {
            builder.include(new LatLng(user.getDeliveryLatitude(), user.getDeliveryLongitude()));
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
                DensityUtils.dpToPx(this, 100.0F)));

        // The inflated pop layout becomes the marker bitmap through fromView, so its distance text
        // has to be set before the icon is built.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_location_with_pop, null, false);
        TextView locationTipView = (TextView) inflate.findViewById(R.id.tv_location_tip);
        // calculateLineDistance returns metres, and dividing by 1000 gives kilometres; for
        // example, 2345 m becomes 2.345 and prints as 2.3 km with one decimal.
        float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                new LatLng(user.getDeliveryLatitude(), user.getDeliveryLongitude())) / 1000;
        locationTipView.setText(String.format(Locale.getDefault(), "距门店%.1fkm", distance));

        if (logisticsMarker == null) {
            logisticsMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromView(inflate))
                    .draggable(true));
        } else {
            logisticsMarker.setIcon(BitmapDescriptorFactory.fromView(inflate));
            logisticsMarker.setPosition(new LatLng(latitude, longitude));
        }

        // The delivery point is read from the session on every call, so the user marker follows
        // any change to it on the next poll.
        if (userMarker == null) {
            userMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(user.getDeliveryLatitude(), user.getDeliveryLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_your_location))
                    .draggable(true));
        } else {
            userMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_your_location));
            userMarker.setPosition(new LatLng(user.getDeliveryLatitude(), user.getDeliveryLongitude()));
        }
    }

    private void requestLogistics(String orderId) {
        // Requesting and rescheduling are independent: the next LogisticsInfoTask is posted 60,000
        // ms ahead whether or not this response succeeds.
        YcApiService.createService(OrderApi.class).getLogistics(orderId,
                new LogisticsCallback(this, this, getString(R.string.request_order_logistics_info)));

        //每隔一分钟请求一次
        MAIN_HANDLER.postDelayed(new LogisticsInfoTask(this, orderId), 60 * 1000);
    }

    /**
     * Public entry that does exactly what requestLogistics does, including posting another delayed
     * LogisticsInfoTask.
     */
    public final void refreshLogistics(String orderId) {
        requestLogistics(orderId);
    }

    private void scheduleFinish() {
        // Posting through a view rather than MAIN_HANDLER means the pending finish is not removed
        // by removeCallbacksAndMessages in onPause.
        carrierNameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    private void showLogisticsResult(LogisticsResult logisticsResult) {
        this.logisticsResult = logisticsResult;
        // Self-carried orders show the carrier name with a tag icon on the right; otherwise the
        // supplier name from the Order is shown, and no icon is set here.
        if (logisticsResult.isSelfCarrier()) {
            Drawable drawable = UiUtils.getDrawableCompat(getResources(), R.drawable.icon_tag_youcai_deliver);
            carrierNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            carrierNameView.setText(getString(R.string.order_logistics_carrier_name, logisticsResult.getCarrierName()));
        } else {
            carrierNameView.setText(getString(R.string.order_logistics_carry_by_supplier, order.getSupplierName()));
        }
        // Driver name, plate and mobile are optional: each view is made visible only when its
        // value is non-empty, and this method never hides one again.
        if (StringUtils2.isNotEmpty(logisticsResult.getDriverName())) {
            driverNameView.setVisibility(View.VISIBLE);
            driverNameView.setText(getString(R.string.order_logistics_driver_name, logisticsResult.getDriverName()));
        }
        if (StringUtils2.isNotEmpty(logisticsResult.getPlateNumber())) {
            plateNumberView.setVisibility(View.VISIBLE);
            plateNumberView.setText(getString(R.string.order_logistics_plate_number, logisticsResult.getPlateNumber()));
        }

        if (StringUtils2.isNotEmpty(logisticsResult.getDriverMobile())) {
            driverMobileView.setVisibility(View.VISIBLE);
            driverMobileView.setRight(logisticsResult.getDriverMobile());
        }

        // A zero latitude or longitude counts as no position, so both must be non-zero before the
        // map is touched.
        if (this.logisticsResult.getLatitude() != 0 && this.logisticsResult.getLongitude() != 0) {
            showLocation(logisticsResult.getLatitude(), logisticsResult.getLongitude());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logisticsMv.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen re-checks permission and restarts the
        // polling that onPause cancelled.
        checkPermissions();
    }

    private void checkPermissions() {
        if (permissionHelper == null) {
            // The helper is created once per instance and kept, so that onRequestPermissionsResult
            // can forward results to it.
            permissionHelper = PermissionHelper.getInstance().from(this);
            permissionHelper.setRationale("必须开启定位服务才能查看物流地图", "定位权限为必选项，请点击\"设置\"-\"权限\"-打开所需权限");
        }
        // When permission is granted, this sets up the map and starts polling directly. Otherwise
        // LocationPermissionCallback does the same once all permissions are granted.
        if (permissionHelper.areGranted(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            setupMap();
            if (order != null) {
                requestLogistics(order.getOrderId());
            }
            return;
        }
        // Coarse and fine location are requested together, and LocationPermissionCallback takes
        // over from here.
        permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new LocationPermissionCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        logisticsMv.onPause();
        MAIN_HANDLER.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logisticsMv.onDestroy();
        if (aMap != null) {
            // Removes the markers and any other overlays added to the map.
            aMap.clear();
        }
        MAIN_HANDLER.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.tv_driver_mobile)
    public void onDriverMobileClicked() {

        if (logisticsResult != null) {
            UiUtils.dialPhone(this, logisticsResult.getDriverMobile());
        }
    }

    @OnClick(R.id.tv_order_action_service)
    public void onActionServiceClicked() {
        UiUtils.dialServicePhone(this);
    }

    @Override
    public String getReferer() {
        return SpmConfig.SPM_PAGE_LOGISTICS;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards only after checkPermissions has created the helper; before that, only the base
        // class sees the result.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
