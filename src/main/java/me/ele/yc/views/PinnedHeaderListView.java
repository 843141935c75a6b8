/*
 * Extends ListView so that the header of the section at the top stays drawn over the list while
 * scrolling, and is pushed up by the next section header as it arrives. The adapter must be a
 * SectionAdapter, which also supplies the PinnedHeaderAdapter calls. On every scroll,
 * computeHeaderOffset picks the header view and its vertical offset, and dispatchDraw then paints
 * that view on top of the children. The header view is never added as a child: it is measured and
 * laid out by hand in ensurePinnedHeaderLayout and drawn straight onto the canvas.
 */
package me.ele.yc.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可悬停的SectionHeaderView
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private PinnedHeaderAdapter mAdapter;
    /**
     * The header view currently pinned; null means nothing is drawn. It is passed back as the
     * convertView for the next header lookup.
     */
    private View mCurrentHeader;
    /**
     * Vertical shift of the pinned header, 0 or negative, set by computeHeaderOffset.
     */
    private float mHeaderOffset;
    private boolean mShouldPin = true;

    /**
     * The caller's listener. The list always stays the real scroll listener and forwards events to
     * this one.
     */
    private AbsListView.OnScrollListener mOnScrollListener;

    /**
     * Section the pinned view was last laid out for, so a new layout happens only when the section
     * changes.
     */
    private int mCurrentSection;
    /**
     * Width measure mode from the last onMeasure, reused to measure the pinned header at the
     * list's width.
     */
    private int mWidthMode;

    public PinnedHeaderListView(Context context) {
        super(context);
        // Registers on the superclass directly, because the overridden setOnScrollListener only
        // stores an outer listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    /**
     * 设置是否悬停header
     */
    public void setPinHeaders(boolean ifPin) {
        mShouldPin = ifPin;
    }

    /**
     * 设置数据源, 检测如果数据源为空, 去掉mCurrentHeader
     */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        mCurrentHeader = null;
        // When the data reports no sections, drop the pinned header so dispatchDraw stops drawing
        // a stale one.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (((SectionAdapter) adapter).computeSectionCount() == 0) {
                    mCurrentHeader = null;
                }
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                if (((SectionAdapter) adapter).computeSectionCount() == 0) {
                    mCurrentHeader = null;
                }
            }
        });
        // Both casts require the adapter to be a SectionAdapter.
        mAdapter = (PinnedHeaderAdapter) adapter;
        super.setAdapter(adapter);
    }

    /**
     * 滚动时计算header的最新位置
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Recompute, then invalidate so dispatchDraw repaints the header at the new offset.
        computeHeaderOffset(firstVisibleItem, visibleItemCount);
        invalidate();
    }

    private void computeHeaderOffset(int firstVisibleItem, int visibleItemCount) {
        // With no data, the previous header and offset are left as they are.
        if (mAdapter == null || mAdapter.getCount() == 0) {  //adapter为空或没有数据
            return;
        }

        // Starts at the list's own top edge.
        mHeaderOffset = getInitialHeaderOffset();

        // Walks the visible children from the top. A child with a negative top is partly scrolled
        // past and is skipped.
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            View childView = getChildAt(i - firstVisibleItem);
            int childTop = getViewTop(childView);

            if (childTop < 0) {
                continue;
            }
            int iPos = getViewPosition(childView);
            // Picks the header of the section holding the item just above this child, at position
            // minus one. For the first data row there is no such item, so the header becomes null
            // and nothing is pinned.
            mCurrentHeader = findHeaderViewForPosition(iPos, mCurrentHeader);
            if (mCurrentHeader == null) {
                return;
            }
            // A plain item keeps the chosen header, and the loop moves on to the next child.
            if (!mAdapter.isSectionHeader(iPos)) {
                continue;
            }

            // The child is the next section's header; if it overlaps the pinned one, the pinned
            // one shifts up. Example: header height 40 and child top 25 give an offset of 25 - 40
            // = -15, hiding 15 pixels above the list.
            if (childTop < getCurrentHeaderHeight()) {
                mHeaderOffset += childTop - getCurrentHeaderHeight();
            }
            return;
        }
    }

    private int getInitialHeaderOffset() {
        return 0;
    }

    private int getCurrentHeaderHeight() {
        return mCurrentHeader.getMeasuredHeight();
    }

    private int getViewPosition(View childView) {
        // Converts a list position to an adapter position by removing the list's own header views.
        return getPositionForView(childView) - getHeaderViewsCount();
    }

    private int getViewTop(View childView) {
        return childView.getTop();
    }

    private View findHeaderViewForPosition(int itemPosition, View convertView) {
        int iPos = itemPosition - 1;
        if (iPos < 0) {
            return null;
        }
        int iSelection = mAdapter.getSectionForPosition(iPos);
        return getSectionHeaderView(iSelection, convertView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private View getSectionHeaderView(int section, View convertView) {
        // A fresh layout is needed when the section changes or when no earlier view is offered for
        // reuse.
        boolean shouldLayout = section != mCurrentSection || convertView == null;

        View view = mAdapter.getSectionHeaderView(section, convertView, this);

        if (shouldLayout) {
            ensurePinnedHeaderLayout(view);
            mCurrentSection = section;
        }

        view.setSoundEffectsEnabled(false);
        return view;
    }

    private void ensurePinnedHeaderLayout(View view) {
        // Only views waiting for layout are measured again, so a reused, unchanged header keeps
        // its size.
        if (view.isLayoutRequested()) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                    mWidthMode);
            int heightSpec;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A fixed positive height in the layout params is used exactly; otherwise the view
            // takes its natural height.
            if (layoutParams != null && layoutParams.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height,
                        MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
            }
            view.measure(widthSpec, heightSpec);
            // Laid out at the origin because dispatchDraw positions it with a canvas translation.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the pinned header is painted on top of them.
        super.dispatchDraw(canvas);
        if (mAdapter == null || !mShouldPin || mCurrentHeader == null) {
            return;
        }

        int saveCount = canvas.save();
        canvas.translate(0, mHeaderOffset);
        // Clip to the header's own height so it draws nothing below its bounds.
        canvas.clipRect(0, 0, getWidth(), getCurrentHeaderHeight());
        mCurrentHeader.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Only stores the listener; onScroll and onScrollStateChanged forward to it.
        mOnScrollListener = l;
    }

    public void setSelectionWithoutHeader(int position) {
        // position counts adapter items; the list's header views are added to get the ListView
        // position.
        super.setSelection(position + getHeaderViewsCount());
    }

    public interface PinnedHeaderAdapter {
        int getCount();

        View getSectionHeaderView(int position, View convertView, ViewGroup parent);

        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        /**
         * 返回section header的view类型
         */
        int getSectionHeaderViewType(int position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Saved after super.onMeasure for use by ensurePinnedHeaderLayout.
        mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
    }

    public static abstract class SectionItemClickListener implements OnItemClickListener {
        public abstract void onSectionItemClick(AdapterView<?> parent, View view, int section, int position,
                                                long id);

        public abstract void onHeaderItemClick(AdapterView<?> parent, View view, int section, long id);

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SectionAdapter adapter;
            // ListView wraps its adapter in a HeaderViewListAdapter when header views exist, so
            // unwrap it and shift the position into adapter terms. Taps on the list's own header
            // views give a negative position and are ignored.
            if (parent.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
                HeaderViewListAdapter hA = (HeaderViewListAdapter) parent.getAdapter();
                adapter = (SectionAdapter) hA.getWrappedAdapter();
                position -= hA.getHeadersCount();
                if (position < 0) {
                    return;
                }
            } else {
                adapter = (SectionAdapter) parent.getAdapter();
            }

            int section = adapter.getSectionForPosition(position);
            int positionInSection = adapter.getPositionInSection(position);

            // SectionAdapter reports -1 for a section header row.
            if (positionInSection == -1) {
                onHeaderItemClick(parent, view, section, id);
            } else {
                onSectionItemClick(parent, view, section, positionInSection, id);
            }
        }
    }

}
