/*
 * Adds nested-scrolling child support to a PinnedHeaderListView, so a parent that follows the
 * support library's nested scrolling contract can share scroll and fling distances with the list.
 * Every NestedScrollingChild method forwards to one NestedScrollingChildHelper. That helper is
 * created on first use with nested scrolling switched on, so the list takes part without any setup
 * call. Each constructor runs init, which adds no setup of its own.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.yc.views.PinnedHeaderListView;

public class NestedScrollChildListView extends PinnedHeaderListView implements NestedScrollingChild {
    public NestedScrollChildListView(Context context) {
        super(context);
        InstantFixClassMap.get(277, 1805);
        init();
    }

    public NestedScrollChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InstantFixClassMap.get(277, 1806);
        init();
    }

    public NestedScrollChildListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        InstantFixClassMap.get(277, 1807);
        init();
    }

    private void init() {
        // When the class map returns a change object, the call is handed to it and the local body
        // is skipped; the same check opens every method in this class.
        IncrementalChange localchange = InstantFixClassMap.get(277, 1808);
        if (localchange != null) {//init()
            localchange._access$dispatch(1808, this);
            return;
        }
    }

    //////////////////////////////////////////////////////////////////
    /////////////// Methods for NestedScrollingChild    //////////////
    //////////////////////////////////////////////////////////////////

    public NestedScrollingChildHelper mChildHelper;

    /**
     * Lazy creation means the helper exists whichever NestedScrollingChild method is reached
     * first. All methods below reach it only through here, never through the field directly.
     */
    private NestedScrollingChildHelper getChildHelper() {
        IncrementalChange localchange = InstantFixClassMap.get(277, 1809);
        if (localchange != null) {//getChildHelper()
            return (NestedScrollingChildHelper) localchange._access$dispatch(1809, this);
        }
        if (mChildHelper == null) {
            mChildHelper = new NestedScrollingChildHelper(this);
            // Enabling here makes nested scrolling on by default; a later
            // setNestedScrollingEnabled(false) turns it off on this same helper.
            mChildHelper.setNestedScrollingEnabled(true);
        }
        return mChildHelper;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        IncrementalChange localchange = InstantFixClassMap.get(277, 1810);
        if (localchange != null) {//setNestedScrollingEnabled(boolean)
            localchange._access$dispatch(1810, this, new Boolean(enabled));
            return;
        }
        // Going through getChildHelper means that disabling before any other call still creates
        // the helper first and then switches it off.
        getChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        IncrementalChange localchange = InstantFixClassMap.get(277, 1811);
        if (localchange != null) {//isNestedScrollingEnabled()
            return (boolean) localchange._access$dispatch(1811, this);
        }
        return getChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        IncrementalChange localchange = InstantFixClassMap.get(277, 1812);
        if (localchange != null) {//startNestedScroll(int)
            return (boolean) localchange._access$dispatch(1812, this, new Integer(axes));
        }
        // axes is a bit mask of the support library's scroll axes. The helper returns true only if
        // an enclosing parent accepted the scroll, and that parent then receives the dispatch
        // calls below until stopNestedScroll.
        return getChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        IncrementalChange localchange = InstantFixClassMap.get(277, 1813);
        if (localchange != null) {//stopNestedScroll()
            localchange._access$dispatch(1813, this);
            return;
        }
        // Ends the nested scroll begun by startNestedScroll; afterwards hasNestedScrollingParent
        // reports false.
        getChildHelper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        IncrementalChange localchange = InstantFixClassMap.get(277, 1814);
        if (localchange != null) {//hasNestedScrollingParent()
            return (boolean) localchange._access$dispatch(1814, this);
        }
        return getChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        IncrementalChange localchange = InstantFixClassMap.get(277, 1815);
        if (localchange != null) {//dispatchNestedScroll(int,int,int,int,int[])
            return (boolean) localchange._access$dispatch(1815, this, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow);
        }
        // Reports the part of a scroll step the list used and the part it left over, so the parent
        // can take the remainder. offsetInWindow, when given, receives how far this view moved in
        // its window.
        return getChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        IncrementalChange localchange = InstantFixClassMap.get(277, 1816);
        if (localchange != null) {//dispatchNestedPreScroll(int,int,int[],int[])
            return (boolean) localchange._access$dispatch(1816, this, new Integer(dx), new Integer(dy), consumed, offsetInWindow);
        }
        // Called before the list scrolls: the parent writes what it took into consumed, and the
        // caller scrolls only by the difference, e.g. dy of 30 with consumed[1] of 10 leaves 20
        // for the list.
        return getChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        IncrementalChange localchange = InstantFixClassMap.get(277, 1817);
        if (localchange != null) {//dispatchNestedFling(float,float,boolean)
            return (boolean) localchange._access$dispatch(1817, this, new Float(velocityX), new Float(velocityY), new Boolean(consumed));
        }
        // Tells the parent about a fling after the list has decided, through consumed, whether it
        // handles the fling itself.
        return getChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        IncrementalChange localchange = InstantFixClassMap.get(277, 1818);
        if (localchange != null) {//dispatchNestedPreFling(float,float)
            return (boolean) localchange._access$dispatch(1818, this, new Float(velocityX), new Float(velocityY));
        }
        // Offers the fling to the parent before the list acts on it; true means the parent took
        // it.
        return getChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }
}
