/*
 * A dialog that shows a message with an optional close icon, and places itself just above a
 * tracked view. The layout is bound through ButterKnife in init(). Each time the window focus
 * changes, the decor view size is read, and traceView() uses it to move the window. setTraceView
 * must be called before the window first gains focus, because traceView() dereferences the tracked
 * view without checking.
 */
package me.ele.youcai.restaurant.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.ele.youcai.restaurant.R;

/**
 * 带关闭按钮的消息弹窗
 */

public class ClosableMessageDialog extends Dialog {
    @BindView(R.id.tv_title)
    protected TextView msgTv;

    @BindView(R.id.iv_close)
    protected ImageView closeIv;

    /**
     * Anchor view that the dialog positions itself above.
     */
    private View traceView;

    private static final int ADJUST_DELTA_HEIGHT = 5;

    private int width;

    private int height;

    public ClosableMessageDialog(@NonNull Context context) {
        this(context, R.style.MsgDialog);

    }

    public ClosableMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public void init() {
        setContentView(R.layout.dialog_msg);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
    }

    public void setTraceView(View view) {
        this.traceView = view;
    }

    public void setMsgText(String msg) {
        msgTv.setText(msg);
    }

    public void setCloseImageVisibility(boolean isVisibility) {
        closeIv.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    // 将弹窗定位到 traceView 上方
    private void traceView() {
        int[] position = new int[2];
        traceView.getLocationInWindow(position);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;

        // Centres the dialog over the anchor, e.g. anchor at x 300 and width 100 with a dialog
        // width of 400 gives 300 - 200 + 50 = 150.
        lp.x = position[0] - width / 2 + traceView.getWidth() / 2;
        // Lifts the dialog 1.8 dialog heights above the anchor's top, e.g. top 1000 and height 200
        // gives 640.
        lp.y = (int) (position[1] - height * 1.8);
        // Plain assignment replaces every existing window flag with this one, which passes touches
        // outside the dialog to the windows behind it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        getWindow().setAttributes(lp);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (getWindow() == null) {
            return;
        }
        // The decor view's size is read here because it has only been laid out once the window
        // holds or changes focus.
        width = getWindow().getDecorView().getWidth();
        height = getWindow().getDecorView().getHeight();
        traceView();
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

}
