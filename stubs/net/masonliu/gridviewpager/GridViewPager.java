// Stand-in for the masonliu GridViewPager library (not served): a ViewPager whose pages are grids.
package net.masonliu.gridviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of a {@link GridViewPagerDataAdapter} as pages of GridViews (columnInOnePage
 * columns). Its height is the tallest page's.
 */
public class GridViewPager extends ViewPager {

    private final List<GridView> pages = new ArrayList<>();

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setGridViewPagerDataAdapter(final GridViewPagerDataAdapter<T> dataAdapter) {
        pages.clear();
        for (int i = 0; i < dataAdapter.getPageCount(); i++) {
            final int page = i;
            GridView grid = new GridView(getContext());
            grid.setNumColumns(dataAdapter.columnInOnePage);
            grid.setAdapter(dataAdapter.getGridViewAdapter(dataAdapter.getPage(page), page));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dataAdapter.onItemClick(parent, view, page * dataAdapter.getPageSize() + position, id, page);
                }
            });
            pages.add(grid);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GridView grid = pages.get(position);
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            for (GridView grid : pages) {
                // AT_MOST (not UNSPECIFIED) makes a GridView measure all its rows.
                grid.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
                height = Math.max(height, grid.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
