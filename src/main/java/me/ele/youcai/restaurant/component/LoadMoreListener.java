/*
 * Paging helper for an EMRecyclerView: subclasses implement loadPage, and checkLoadMore either
 * requests a page or ends the load-more state. The position is first corrected for header, footer
 * and extra offset rows, then split into a page number and a remainder. Construct with a non-zero
 * pageSize, since the split divides by it.
 */
package me.ele.youcai.restaurant.component;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.recyclerview.OnLoadMoreListener;

public abstract class LoadMoreListener implements OnLoadMoreListener {
    public EMRecyclerView recyclerView;
    public int dataCount;
    // 每页条数
    public int pageSize;

    public int headerOffset = 0;

    public LoadMoreListener(EMRecyclerView recyclerView, int pageSize, int dataCount) {
        this.pageSize = pageSize;
        this.recyclerView = recyclerView;
        this.dataCount = dataCount;
    }

    public LoadMoreListener(EMRecyclerView recyclerView, int pageSize, int dataCount, int headerOffset) {
        this.pageSize = pageSize;
        this.recyclerView = recyclerView;
        this.dataCount = dataCount;
        this.headerOffset = headerOffset;
    }

    public final void checkLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // After this subtraction the value counts data items only.
        int trueFirstVisibleItem = firstVisibleItem - recyclerView.getHeaderViewsCount()
                - recyclerView.getFooterViewsCount() - headerOffset;
        // Position equal to the known data count means everything is loaded; a zero count skips
        // this check.
        if (trueFirstVisibleItem == dataCount && dataCount > 0) {
            finishLoadMore();
            return;
        }
        int pageNumber = trueFirstVisibleItem / pageSize;
        int remainder = trueFirstVisibleItem % pageSize;
        // Example with pageSize 20: 40 gives page 2 with remainder 0 and loads it; 45 gives
        // remainder 5, meaning the last page came back short, so loading ends.
        if (remainder > 0) {
            // 加载完毕
            finishLoadMore();
            return;
        }
        loadPage(pageNumber);
    }

    public void finishLoadMore() {
        recyclerView.finishLoadMore();
    }

    public abstract void loadPage(int pageNumber);
}
