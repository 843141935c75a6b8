/*
 * Pauses a shared image loader while a list is being dragged or flung, and resumes it once
 * scrolling stops. It works for either a RecyclerView or an AbsListView, because it implements
 * both listener types. Each scroll event is then passed on to an optional wrapped listener of the
 * matching kind, so callers keep their own scroll handling. The pause or resume is applied before
 * forwarding, so the wrapped listener sees the loader already in its new state.
 */
package me.ele.yc.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.ele.wp.common.commonutils.image.ImageLoaderUtil;

/**
 * ImageLoader滚动监听
 */
public class ImageLoaderScrollListener extends RecyclerView.OnScrollListener implements
		AbsListView.OnScrollListener {

	private final ImageLoader imageLoader;

	/**
	 * Set only by the RecyclerView constructor and null otherwise; the null checks below then skip
	 * forwarding.
	 */
	private RecyclerView.OnScrollListener recyclerScrollListener;

	private AbsListView.OnScrollListener listViewScrollListener;

	public ImageLoaderScrollListener(Context context) {
		imageLoader = ImageLoaderUtil.init(context);
	}

	public ImageLoaderScrollListener(Context context,
			RecyclerView.OnScrollListener recyclerScrollListener) {
		this(context);
		this.recyclerScrollListener = recyclerScrollListener;
	}

	public ImageLoaderScrollListener(Context context,
			android.widget.AbsListView.OnScrollListener listViewScrollListener) {
		this(context);
		this.listViewScrollListener = listViewScrollListener;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// Any state other than idle, dragging or settling alike, pauses loading.
		if (newState != RecyclerView.SCROLL_STATE_IDLE) {
			imageLoader.pause();
		} else {
			imageLoader.resume();
		}
		if (recyclerScrollListener != null) {
			recyclerScrollListener.onScrollStateChanged(recyclerView, newState);
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (recyclerScrollListener != null) {
			recyclerScrollListener.onScrolled(recyclerView, dx, dy);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// SCROLL_STATE_IDLE here is the AbsListView.OnScrollListener constant inherited through
		// the interface, not the RecyclerView one.
		if (scrollState != SCROLL_STATE_IDLE) {
			imageLoader.pause();
		} else {
			imageLoader.resume();
		}
		if (listViewScrollListener != null) {
			listViewScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (listViewScrollListener != null) {
			listViewScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}
}
