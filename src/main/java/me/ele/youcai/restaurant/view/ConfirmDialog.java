/*
 * A confirmation dialog with a title, body text, and confirm and cancel buttons. A clicked button
 * is routed through onClick to whichever of the two listener types is set. The one-argument
 * constructor uses a fixed style and ignores outside taps. The themed constructor allows outside
 * taps to cancel. The content setters return the dialog so calls can be chained, and show/hide
 * only act when the showing state would actually change.
 */
package me.ele.youcai.restaurant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;

/**
 * 统一的确认对话框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    TextView mTitleTextView;
    TextView mContentTextView;
    Button mSureButton;
    Button mCancelButton;

    private OnConfirmButtonClickListener mConfirmListener;

    private OnConfirmMoreButtonClickListener mConfirmMoreListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.ZLDialog);
        setCanceledOnTouchOutside(false);
        initWidget();
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
        initWidget();
    }

    /**
     * Must run after setContentView inflates the layout, since each findViewById depends on it.
     * Both buttons share this dialog as their click handler.
     */
    public void initWidget() {
        setContentView(R.layout.layout_confirm_dialog);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mContentTextView = (TextView) findViewById(R.id.tv_content);
        mSureButton = (Button) findViewById(R.id.bt_sure);
        mCancelButton = (Button) findViewById(R.id.bt_cancel);
        mSureButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // The dialog is dismissed when its window detaches.
        dismiss();
        super.onDetachedFromWindow();
    }

    public ConfirmDialog setContentText(int resId) {
        mContentTextView.setText(resId);
        // The body view is made visible whenever text is set, in case the layout or an earlier
        // call hid it.
        if (mContentTextView.getVisibility() != View.VISIBLE) {
            mContentTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ConfirmDialog setContentText(CharSequence contentText) {
        mContentTextView.setText(contentText);
        if (mContentTextView.getVisibility() != View.VISIBLE) {
            mContentTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void needTitle(boolean flag) {
        mTitleTextView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }


    /**
     * Takes a raw View visibility constant, unlike needTitle, which only toggles between VISIBLE
     * and GONE.
     */
    public void showTitle(int visibility) {
        mTitleTextView.setVisibility(visibility);
    }

    public void setButtonText(int sure, int cancel) {
        mSureButton.setText(sure);
        mCancelButton.setText(cancel);
    }

    @Override
    public void setTitle(int titleId) {
        // Writes to the layout's own title view rather than the window title, and makes it
        // visible.
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(titleId);
    }

    public void show() {
        if (!this.isShowing()) {
            super.show();
        }
    }

    public void hide() {
        if (this.isShowing()) {
            // This dismisses rather than merely hiding the window, so a later show() recreates it.
            super.dismiss();
        }
    }

    /**
     * 设置确认对话框按钮点击事件
     */
    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    public void setOnConfirmMoreButtonClickListener(OnConfirmMoreButtonClickListener confirmListener) {
        mConfirmMoreListener = confirmListener;
    }


    public interface OnConfirmButtonClickListener {
        void onSure();

        void onCancel();
    }

    public interface OnConfirmMoreButtonClickListener {
        void onSure(boolean isCheck);

        void onCancel(boolean isCheck);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // Both listener types fire if both are set, the simple one first. isCheck is always
            // false here.
            case R.id.bt_sure:
                if (mConfirmListener != null) {
                    mConfirmListener.onSure();
                }
                if (mConfirmMoreListener != null) {
                    mConfirmMoreListener.onSure(false);
                }
                // On confirm, listeners run before the dialog is dismissed.
                dismiss();
                break;
            case R.id.bt_cancel:
                // On cancel, the dialog is dismissed before listeners run, which is the reverse
                // order from confirm.
                dismiss();
                if (mConfirmListener != null) {
                    mConfirmListener.onCancel();
                }
                if (mConfirmMoreListener != null) {
                    mConfirmMoreListener.onCancel(false);
                }
                break;
        }
    }
}
