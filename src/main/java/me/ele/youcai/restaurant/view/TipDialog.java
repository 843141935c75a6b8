/*
 * One-button prompt dialog with a title and content text, built from a fixed layout and set up
 * through chainable setters. It cannot be closed by the back key or an outside touch. show and
 * hide first check that the owning Activity is neither finishing nor destroyed, so calls after it
 * ends do nothing. hide, a button click and detaching from the window each reset DialogManager's
 * forced flag.
 */
package me.ele.youcai.restaurant.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.utils.DialogManager;

public class TipDialog extends Dialog implements View.OnClickListener {
    public Context mContext;

    public TextView mTitleTextView;
    public TextView mContentTextView;
    public Button mSureButton;
    public Button mCancelButton;

    public OnTipButtonClickListener mTipListener;

    public TipDialog(Context context) {
        super(context, R.style.ZLDialog);
        mContext = context;
        // With both off, only the confirm button or code can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initWidget();
    }

    public TipDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initWidget();
    }

    public void initWidget() {
        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.layout_tip_dialog);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mContentTextView = (TextView) findViewById(R.id.tv_content);
        mSureButton = (Button) findViewById(R.id.bt_sure);
        mSureButton.setOnClickListener(this);
    }

    public TipDialog setTitleText(int resId) {
        mTitleTextView.setText(resId);
        return this;
    }

    public TipDialog setButtonText(int resId) {
        mSureButton.setText(resId);
        return this;
    }

    public String getContentText() {
        return mContentTextView.getText().toString();
    }

    public TipDialog setContentText(int resId) {
        mContentTextView.setText(resId);
        // Setting text also reveals the content view if the layout or earlier code had hidden it.
        if (mContentTextView.getVisibility() != View.VISIBLE) {
            mContentTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The argument is a Gravity flag value passed straight to setGravity, not a resource id.
     */
    public TipDialog setContentTextGravity(int resId) {
        mContentTextView.setGravity(resId);
        return this;
    }

    public void needTitle(boolean need) {
        mTitleTextView.setVisibility(need ? View.VISIBLE : View.GONE);
    }

    public TipDialog setContentText(CharSequence text) {
        mContentTextView.setText(text);
        if (mContentTextView.getVisibility() != View.VISIBLE) {
            mContentTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void show() {
        if (getContext() == null) {
            return;
        }
        // Adding a window for a finished Activity can throw BadTokenException. isDestroyed exists
        // only from API 17, so older versions check isFinishing alone.
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) mContext).isDestroyed()) {
                return;
            }
        }
        // Guards against a second show of an already visible dialog.
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void hide() {
        // The flag is reset before the early returns, so it is cleared even when the dismiss below
        // is skipped.
        DialogManager.setForced(false);
        if (getContext() == null) {
            return;
        }
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) mContext).isDestroyed()) {
                return;
            }
        }
        if (isShowing()) {
            // Calls dismiss rather than Dialog.hide, so the window is removed instead of being
            // kept hidden.
            super.dismiss();
        }
    }

    public void setOnTipButtonClickListener(OnTipButtonClickListener listener) {
        mTipListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed and the flag reset before onSure runs, so the listener already sees
        // the dialog gone.
        dismiss();
        DialogManager.setForced(false);
        if (view.getId() == R.id.bt_sure && mTipListener != null) {
            mTipListener.onSure();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching also dismisses the dialog and clears the forced flag.
        super.onDetachedFromWindow();
        DialogManager.setForced(false);
        dismiss();
    }

    public interface OnTipButtonClickListener {
        void onSure();
    }
}
