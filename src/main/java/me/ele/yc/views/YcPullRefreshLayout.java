/*
 * Replaces the pull-to-refresh layout so that the refresh header sits just above the content, with
 * both moved by the current pull offset and the header given an adjustable extra downward shift.
 * The content child is taken at index 1 and fills the padded area.
 */
package me.ele.yc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.ele.components.refresh.PullRefreshLayout;
import me.ele.components.refresh.PullRefreshHeaderView;

public class YcPullRefreshLayout extends PullRefreshLayout {

	public YcPullRefreshLayout(Context context) {
		super(context);
	}

	public YcPullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int refreshHeaderPaddingTop;

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		PullRefreshHeaderView header = getPullRefreshHeaderView();

		if (getChildCount() == 0) {
			return;
		}
		final int childLeft = getPaddingLeft();
		final int childTop = getPaddingTop()
				+ getCurrentTargetOffsetTop();
		final int childWidth = width - getPaddingLeft() - getPaddingRight();
		final int childHeight = height - getPaddingTop() - getPaddingBottom();
		int headerLeft = childLeft;
		// The header's bottom meets the content's top, then moves down by refreshHeaderPaddingTop.
		// Example: offset 100, top padding 0, header 60 tall and extra 10 put the header at 50 to
		// 110, overlapping content that starts at 100 by 10.
		int headerTop = childTop - header.getMeasuredHeight() + refreshHeaderPaddingTop;
		int headerRight = headerLeft + header.getMeasuredWidth();
		int headerBottom = headerTop + header.getMeasuredHeight();
		header.layout(headerLeft, headerTop, headerRight, headerBottom);

		View content = getChildAt(1);
		if (content != null) {
			content.layout(childLeft, childTop, childWidth + childLeft,
					childHeight + childTop);
		}
	}

	public void setRefreshHeaderPaddingTop(int paddingTop){
		// Applied at the next layout pass; no layout is requested here.
		refreshHeaderPaddingTop = paddingTop;
	}
}
