/*
 * Shows a grid of choices in a drop-down popup under an anchor view and reports which item was
 * tapped. Subclasses supply the adapter through constructAdapter. The popup, its grid and that
 * adapter are built on the first showPopWindow call and reused on later calls. A tap closes the
 * popup and passes the position, plus the adapter's item there, to the item listener. The window
 * listener hears each show and each dismissal, and both listeners are optional and read only when
 * events fire, so they may be set before or after the first show.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.DensityUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;

public abstract class GridCategorySelectedPopWindow<K extends BaseListAdapter> {
    public PopupWindow mPopWindow;
    /**
     * Created inside createView, so it stays null until the first showPopWindow call.
     */
    public K mAdapter;
    public Context mContext;
    public OnItemSelectedListener mItemSelectedListener;
    /**
     * Filled with the anchor's on-screen position only on the first show; later shows do not
     * refresh it.
     */
    public int[] loc;
    public OnPopWindowListener mOnPopWindowListener;

    public GridCategorySelectedPopWindow(Context context) {
        InstantFixClassMap.get(331, 2139);
        mContext = context;
    }

    public void setItemSelectedListener(OnItemSelectedListener listener) {
        IncrementalChange change = InstantFixClassMap.get(331, 2140);
        if (change != null) {
            change._access$dispatch(2140, this, listener);
            return;
        }
        mItemSelectedListener = listener;
    }

    public void setOnPopWindowListener(OnPopWindowListener onPopWindowListener) {
        IncrementalChange change = InstantFixClassMap.get(331, 2141);
        if (change != null) {
            change._access$dispatch(2141, this, onPopWindowListener);
            return;
        }
        mOnPopWindowListener = onPopWindowListener;
    }

    private View createView() {
        IncrementalChange change = InstantFixClassMap.get(331, 2142);
        if (change != null) {
            return (View) change._access$dispatch(2142, this);
        }
        // Inflated with no parent, so the grid's layout params are set explicitly here to fill the
        // width and wrap its height.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.simple_gridview, null);
        GridView listView = (GridView) layout.findViewById(R.id.popupwindow_lv_data);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Runs once per instance, because createView is called only while mPopWindow is still
        // null.
        mAdapter = constructAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                InstantFixClassMap.get(300, 2015);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(300, 2016);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(2016, this, parent, view, new Integer(position), new Long(id));
                    return;
                }
                // Every tap closes the popup, even when no item listener is set.
                mPopWindow.dismiss();
                if (mItemSelectedListener != null) {
                    // The grid position is used directly as the adapter index to fetch the item
                    // handed to the listener.
                    mItemSelectedListener.onItemSelected(position, mAdapter.getItem(position));
                }
            }
        });
        listView.setAdapter(mAdapter);

        return layout;
    }

    public abstract K constructAdapter();

    public void showPopWindow(View anchor, int topMargin) {
        IncrementalChange change = InstantFixClassMap.get(331, 2143);
        if (change != null) {
            change._access$dispatch(2143, this, anchor, new Integer(topMargin));
            return;
        }
        // Built only once; later calls reuse the same window, grid and adapter, so a subclass
        // changing its data must update the existing adapter.
        if (mPopWindow == null) {
            loc = new int[2];
            anchor.getLocationOnScreen(loc);
            mPopWindow = new CommonPopupWindow(mContext);
            mPopWindow.setContentView(createView());
            // A focusable window takes key events, such as back, while it is open.
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(false);
            // 设置popupWindow关闭监听
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                {
                    InstantFixClassMap.get(204, 1300);
                }

                @Override
                public void onDismiss() {
                    IncrementalChange change = InstantFixClassMap.get(204, 1301);
                    if (change != null) {
                        change._access$dispatch(1301, this);
                        return;
                    }
                    if (mOnPopWindowListener != null) {
                        mOnPopWindowListener.onWindowDismiss();
                    }
                }
            });
        }
        // The popup drops 0.5 dp below the anchor's bottom edge, converted to pixels for the
        // current screen density.
        mPopWindow.showAsDropDown(anchor, 0, DensityUtils.dp2px(mContext, 0.5F));
        // Fires on every show, including repeat shows of the same window, after the popup is
        // placed.
        if (mOnPopWindowListener != null) {
            mOnPopWindowListener.onWindowShow();
        }
    }

    public boolean isShowing() {
        IncrementalChange change = InstantFixClassMap.get(331, 2144);
        if (change != null) {
            return (Boolean) change._access$dispatch(2144, this);
        }
        // Returns false before the first show, since the window does not exist yet.
        return mPopWindow != null && mPopWindow.isShowing();
    }

    /**
     * Receives the tapped grid position and the adapter's item at that position, after the popup
     * has been closed.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }

    /**
     * onWindowDismiss runs on every dismissal, whether it is caused by an item tap or by any other
     * close of the window.
     */
    public interface OnPopWindowListener {
        void onWindowShow();

        void onWindowDismiss();
    }
}
