// Stand-in for the masonliu GridViewPager library (not served): splits a list into grid pages.
package net.masonliu.gridviewpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The data of a {@link GridViewPager}: the items, laid out rows x columns per page. Subclasses
 * make each page's grid adapter and handle taps; the position given to onItemClick is the item's
 * index in the whole list.
 */
public abstract class GridViewPagerDataAdapter<T> {

    public final List<T> list;
    public final int rowInOnePage;
    public final int columnInOnePage;

    public GridViewPagerDataAdapter(List<T> list, int rowInOnePage, int columnInOnePage) {
        this.list = list;
        this.rowInOnePage = Math.max(1, rowInOnePage);
        this.columnInOnePage = Math.max(1, columnInOnePage);
    }

    public int getPageSize() {
        return rowInOnePage * columnInOnePage;
    }

    public int getPageCount() {
        int size = list == null ? 0 : list.size();
        return (size + getPageSize() - 1) / getPageSize();
    }

    public List<T> getPage(int page) {
        int from = page * getPageSize();
        return list.subList(from, Math.min(list.size(), from + getPageSize()));
    }

    public abstract BaseAdapter getGridViewAdapter(List<T> list, int page);

    public abstract void onItemClick(AdapterView parent, View view, int position, long id, int page);
}
