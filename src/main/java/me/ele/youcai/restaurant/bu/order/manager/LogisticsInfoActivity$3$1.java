package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.HashMap;

/**
 * Fixed attributes for the denied-location count: code 99 and a message.
 */
public class LogisticsInfoActivity$3$1 extends HashMap<String, Object> {
	public final LogisticsInfoActivity$3 callback;

	public LogisticsInfoActivity$3$1( final LogisticsInfoActivity$3 callback ) {
		InstantFixClassMap.get(2418, 13530);
		this.callback = callback;
		put("code", 99);
		put("msg", "permissions Denied");
	}
}
