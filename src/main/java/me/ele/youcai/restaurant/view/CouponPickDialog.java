/*
 * A bottom-anchored, full-width dialog that lists promotion options and reports the one picked.
 * Construction sets the content layout, binds the views and wires the list's click handler.
 * Tapping a usable option makes it the only selected one, refreshes the adapter and, 100 ms later,
 * calls onCloseClick. onCloseClick dismisses the dialog and passes the chosen option, or null if
 * none was tapped, to the close listener. Pending delayed closes sit on a static main-looper
 * Handler that onDetachedFromWindow clears.
 */
package me.ele.youcai.restaurant.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.adapter.CouponAdapter;
import me.ele.youcai.restaurant.model.order.PromotionOption;

public class CouponPickDialog extends Dialog {

    public interface OnCloseListener {
        void onClose(PromotionOption selectedOption);
    }

    @BindView(R.id.tv_title)
    public TextView mTitleTextView;

    @BindView(R.id.lv_coupon_list)
    public ListView mCouponListView;

    @BindView(R.id.bt_close)
    public Button closeButton;

    /**
     * setData replaces this with the caller's list itself, so the selected flags set on tap change
     * the caller's PromotionOption objects.
     */
    public List<PromotionOption> mOptionList = new ArrayList<>();

    public CouponAdapter mAdapter;

    public OnCloseListener mCloseListener;
    /**
     * Stays null until a usable option is tapped, so closing with the button before that reports
     * null.
     */
    public PromotionOption mSelectedOption;

    /**
     * Static, so every dialog shares it; clearing it with a null token in one dialog also drops
     * closes posted by any other.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());

    public CouponPickDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        init();
    }

    public CouponPickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        // Returning here skips binding and adapter setup, leaving the view fields and mAdapter
        // null.
        if (getWindow() == null) {
            return;
        }
        // Must run before binding, since the views are looked up in the content view set there.
        initDialog();
        ButterKnife.bind(this);
        mTitleTextView.setText(R.string.promotion_coupon);
        closeButton.setVisibility(View.VISIBLE);
        mAdapter = new CouponAdapter(getContext());
        mCouponListView.setAdapter(mAdapter);
        mCouponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Taps on unusable options do nothing, and the dialog stays open.
                if (mOptionList.get(position).isUsable()) {
                    mSelectedOption = mOptionList.get(position);
                    // Every flag is cleared first, so exactly the tapped option ends up selected.
                    for (PromotionOption option : mOptionList) {
                        option.setSelected(false);
                    }
                    mOptionList.get(position).setSelected(true);
                    mAdapter.setItems(mOptionList);
                    // The close runs 100 ms later on the main thread through the shared handler,
                    // after the adapter has been given the updated list.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onCloseClick();
                        }
                    }, 100);

                }
            }
        });
    }

    private void initDialog() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_coupon_selected);
        // Gravity and width are written into the window's attributes object, placing the dialog at
        // the bottom at full screen width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setWindowAnimations(R.style.PopupWindowAnimation);
    }

    /**
     * Overloads Dialog's title setter with a String version that writes into the layout's own
     * title view and returns this for chaining.
     */
    public CouponPickDialog setTitle(String title) {
        mTitleTextView.setText(title);
        return this;
    }

    public CouponPickDialog setData(List<PromotionOption> OptionList) {
        mOptionList = OptionList;
        mAdapter.setItems(mOptionList);
        return this;
    }

    public CouponPickDialog setCloseListener(OnCloseListener CloseListener) {
        mCloseListener = CloseListener;
        return this;
    }

    /**
     * Reached from the close button and from the delayed close after a tap; dismisses before
     * calling the listener.
     */
    @OnClick(R.id.bt_close)
    public void onCloseClick() {
        dismiss();
        if (mCloseListener != null) {
            mCloseListener.onClose(mSelectedOption);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        dismiss();
        // Drops a delayed close still pending, so onCloseClick does not run for a detached dialog.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
