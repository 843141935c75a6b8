/*
 * Connects a LogisticsInfoActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields and attaches the two click listeners, and unbind undoes all
 * of this. The binding keeps its own references to the two clickable views so that unbind can
 * still detach their listeners after the activity's fields are cleared.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.RichTextView;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
	public LogisticsInfoActivity target;

	public View driverMobileView;
	public View actionServiceView;

	@UiThread
	public LogisticsInfoActivity_ViewBinding( LogisticsInfoActivity target ) {
		// Searches from the window's decor view, so the content view must already be set when this
		// runs, or the required lookups fail.
		this(target, target.getWindow().getDecorView());
		InstantFixClassMap.get(2425, 13552);
	}

	@UiThread
	public LogisticsInfoActivity_ViewBinding( final LogisticsInfoActivity target, View source ) {
		InstantFixClassMap.get(2425, 13553);
		this.target = target;

		View view;
		target.carrierNameView = Utils.findRequiredViewAsType(source, R.id.tv_carrier_name, "field 'carrierNameView'", TextView.class);
		target.driverNameView = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'driverNameView'", TextView.class);
		// The driver mobile view is looked up once and used twice: cast to RichTextView for the
		// field, and kept untyped here for its click listener. Each description string only
		// appears in the error thrown when a view is missing or has the wrong type.
		view = Utils.findRequiredView(source, R.id.tv_driver_mobile, "field 'driverMobileView' and method 'onDriverMobileClicked'");
		target.driverMobileView = Utils.castView(view, R.id.tv_driver_mobile, "field 'driverMobileView'", RichTextView.class);
		driverMobileView = view;
		view.setOnClickListener(new LogisticsInfoActivity_ViewBinding$1(this, target));
		target.plateNumberView = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'plateNumberView'", TextView.class);
		target.logisticsMv = Utils.findRequiredViewAsType(source, R.id.mv_logistics, "field 'logisticsMv'", MapView.class);
		view = Utils.findRequiredView(source, R.id.tv_order_action_service, "method 'onActionServiceClicked'");
		actionServiceView = view;
		view.setOnClickListener(new LogisticsInfoActivity_ViewBinding$2(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		IncrementalChange incrementalChange = InstantFixClassMap.get(2425, 13554);
		// If InstantFixClassMap supplies a replacement, it performs the unbind and this body is
		// skipped.
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(13554, this);
			return;
		}

		LogisticsInfoActivity target = this.target;
		// A second unbind throws instead of doing nothing, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.carrierNameView = null;
		target.driverNameView = null;
		target.driverMobileView = null;
		target.plateNumberView = null;
		target.logisticsMv = null;

		driverMobileView.setOnClickListener(null);
		driverMobileView = null;
		actionServiceView.setOnClickListener(null);
		actionServiceView = null;
	}
}
