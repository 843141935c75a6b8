/*
 * Click listener that the view binding attaches to the service action view; each click that gets
 * through the debouncing calls the activity's onActionServiceClicked.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class LogisticsInfoActivity_ViewBinding$2 extends DebouncingOnClickListener {
	public final LogisticsInfoActivity_ViewBinding binding;
	public final LogisticsInfoActivity target;

	public LogisticsInfoActivity_ViewBinding$2( final LogisticsInfoActivity_ViewBinding binding,
			final LogisticsInfoActivity target ) {
		InstantFixClassMap.get(2534, 14007);
		this.binding = binding;
		this.target = target;
	}

	@Override
	public void doClick( View p0 ) {
		IncrementalChange incrementalChange = InstantFixClassMap.get(2534, 14008);
		// When InstantFixClassMap supplies a replacement for doClick, the click is dispatched to
		// it and the normal call below is skipped.
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(14008, this, p0);
			return;
		}

		this.target.onActionServiceClicked();
	}
}
