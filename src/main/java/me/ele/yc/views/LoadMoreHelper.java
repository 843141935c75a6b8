/*
 * Decides, each time the recycler view asks for more, whether to request the next page or stop,
 * using only the count of loaded data items. Subclasses supply loadPage and receive 1-based page
 * numbers. pageSize must be positive since it is a divisor, and a totalCount of 0 means the total
 * is unknown.
 */
package me.ele.yc.views;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.recyclerview.OnLoadMoreListener;

public abstract class LoadMoreHelper implements
		OnLoadMoreListener {

	private int totalCount; // 分页列表总数量
	private int itemOffset = 0; // 列表控件顶部offset的条目数量
	private int pageSize; // 分页列表每页条目数量
	private EMRecyclerView recyclerView;

	protected LoadMoreHelper(EMRecyclerView recyclerView, int pageSize) {
		this.pageSize = pageSize;
		this.recyclerView = recyclerView;
	}

	protected LoadMoreHelper(EMRecyclerView recyclerView, int pageSize,
			int totalCount) {
		this.pageSize = pageSize;
		this.recyclerView = recyclerView;
		this.totalCount = totalCount;
	}

	protected LoadMoreHelper(EMRecyclerView recyclerView, int pageSize,
			int totalCount, int itemOffset) {
		this.pageSize = pageSize;
		this.recyclerView = recyclerView;
		this.totalCount = totalCount;
		this.itemOffset = itemOffset;
	}

	@Override
	public final void onLoadMore(int itemCount, int lastIndex, int firstIndex) {
		// 减去列表的header、footer及顶部offset的item个数得到总的item个数
		itemCount = itemCount - recyclerView.getHeaderViewsCount()
				- recyclerView.getFooterViewsCount() - itemOffset;
		// Known total reached: stop without another request.
		if (itemCount == totalCount && totalCount > 0) {
			finishLoad();
			return;
		}
		// 根据已获取的数据大小和分页数据大小算出下一页的索引
		int nextPage = itemCount / pageSize;
		// A short last page means there is no more data. With pageSize 20, 45 items stop here, 40
		// items load page 40 / 20 + 1 = 3, and 0 items load page 1.
		if (itemCount % pageSize > 0) {
			finishLoad();
		} else {
			loadPage(++nextPage);
		}
	}

	protected void finishLoad() {
		recyclerView.finishLoadMore();
	}

	public abstract void loadPage(int targetPage);
}
