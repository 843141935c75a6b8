/*
 * PagerAdapter base class for banners that maps pager positions to data positions, can loop by
 * reporting a very large page count, and reuses destroyed page views by view type through
 * ViewRecycler. Subclasses supply the data count, the view types and createView; instantiateItem
 * passes in a recycled view as convertView. notifyDataSetChanged clears the recycler, and
 * getItemPosition reports every page as gone so the pager rebuilds its pages.
 */
package me.ele.components.banner;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BannerAdapter extends PagerAdapter {

    /**
     * When looping is on, getCount reports this many pages, and getRealPosition maps each one back
     * with modulo.
     */
    private static final int LOOP_COUNT = 1000000;

    static final int NO_VIEW_TYPE = -1;

    private boolean infiniteLoop;

    private LayoutInflater inflater;

    private final ViewRecycler recycler = new ViewRecycler();

    public BannerAdapter() {
        super();
        // This runs inside the constructor, before any subclass fields are initialized, so an
        // override of getViewTypeCount must not depend on them.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Clears the recycler so views built for the old data are not handed back as convertView.
        recycler.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported gone, so the pager rebuilds its views from the current data.
        if (null == object || getDataCount() == 0) {
            return POSITION_NONE;
        }

        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }

        View view = null;
        // With no data nothing is added and null is returned; destroyItem ignores a null object.
        if (getDataCount() != 0) {
            int type = getViewTypeAt(position);
            if (type != NO_VIEW_TYPE) {
                view = recycler.getRecycledView(position, type);
            }
            try {
                view = createView(getRealPosition(position), view, container, inflater);
                container.addView(view);
            } catch (BannerPositionException e) {

            }
        }

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (null != object) {
            View view = (View) object;
            container.removeView(view);

            // The view type is worked out again from the current data, because destroyItem
            // receives only the position.
            int type = getViewTypeAt(position);
            if (type != NO_VIEW_TYPE) {
                recycler.addRecycledView(view, position, type);
            }
        }
    }

    private int getViewTypeAt(int position) {
        try {
            return getViewType(getRealPosition(position));
        } catch (BannerPositionException e) {
            return NO_VIEW_TYPE;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    final int getRealPosition(int position) throws BannerPositionException {
        int size = getDataCount();

        if (size <= 0) {
            // An empty data set has no valid position; getViewTypeAt turns this into NO_VIEW_TYPE
            // and instantiateItem skips creating the view.
            throw new BannerPositionException();
        }

        // With looping on and 5 items, pager position 12 maps to 12 % 5 = 2; without looping the
        // position is used unchanged.
        return infiniteLoop ? (position % size) : position;
    }

    @Override
    public final int getCount() {
        return infiniteLoop ? LOOP_COUNT : getDataCount();
    }

    /**
     * 获取数据
     */
    public abstract int getDataCount();

    /**
     * 支持无限循环
     */
    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        // Notifies the pager so it reads the new getCount, which jumps between the data count and
        // LOOP_COUNT.
        notifyDataSetChanged();
    }

    /**
     * viewType
     */
    public int getViewTypeCount() {
        return 1;//默认没有特别的 viewType
    }

    /**
     * 获取 viewType
     */
    public int getViewType(int position) {
        return 0;
    }

    /**
     * 初始化
     */
    public abstract View createView(int position, View convertView, ViewGroup container,
                                    LayoutInflater inflater);

    public static class BannerPositionException extends Exception {

        public BannerPositionException() {
            super("banner count less than or equal to zero");
        }
    }
}
