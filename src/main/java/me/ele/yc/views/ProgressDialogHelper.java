/*
 * Builds a modal loading dialog around a custom view with a running clock animation, and exposes
 * show, dismiss, cancel and back-key hooks. The dialog is created only when the context is an
 * Activity that is not finishing. Otherwise the dialog and views stay null and every method below
 * does nothing. Calls that touch the window catch and print exceptions instead of throwing them.
 */
package me.ele.yc.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.ele.components.refresh.ClockLoadingView;

public class ProgressDialogHelper {

	private ClockLoadingView loadingView;
	private TextView messageView;
	private BackPressListener listener;
	private Dialog dialog;
	private boolean showMessage = false;


	public interface BackPressListener {
		void onBackPressed();
	}

	public ProgressDialogHelper(Context context, String msg) {
		if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		View view = LayoutInflater.from(context).inflate(
				R.layout.progress_dialog, null);
		messageView = (TextView) view.findViewById(R.id.progress_dialog_msg);
		loadingView = (ClockLoadingView) view.findViewById(R.id.view_loading);
		// The animation starts at construction, before the dialog is shown.
		loadingView.startAnimation();
		if (showMessage) {
			if (msg == null || "".equals(msg)) {
				messageView.setVisibility(View.GONE);
			} else {
				messageView.setVisibility(View.VISIBLE);
				messageView.setText(msg);
			}
		}

		dialog = new Dialog(context, R.style.Dialog);
		dialog.setContentView(view);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// With a listener set, the back key is consumed and reported to it. Without one,
				// returning false lets the dialog handle back as usual, cancelling it if it is
				// cancelable.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (listener != null) {
						listener.onBackPressed();
						return true;
					} else {
						return false;
					}
				}
				return false;
			}

		});
	}

	public void setCancelable(boolean cancelable) {
		if (dialog != null) {
			dialog.setCancelable(cancelable);
		}
	}

	/**
	 * Changes the text only; visibility is not touched here.
	 */
	public void setMessage(String msg) {
		if (messageView != null) {
			messageView.setText(msg);
		}
	}

	public void show() {
		if (dialog != null) {
			try {
				// Errors from the window, such as showing for an Activity that has gone, are
				// printed rather than thrown.
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isShowing() {
		if (dialog != null) {
			try {
				return dialog.isShowing();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	public void dismiss() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Read by the back-key handler set up in the constructor, so it can be set before or after
	 * show.
	 */
	public void setCancelListener(BackPressListener listener) {
		this.listener = listener;
	}

	public void setShowMessage(boolean showMessage) {
		this.showMessage = showMessage;
	}
}
