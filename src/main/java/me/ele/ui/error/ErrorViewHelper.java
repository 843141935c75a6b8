/*
 * Shows an error view inside a parent ViewGroup, marked with a fixed tag so it can be found again.
 * show removes any existing tagged view, inflates the layout mapped from the error type, tags and
 * adds it, and routes clicks on both buttons to the caller's listener along with the type. remove
 * finds the tagged view and detaches it.
 */
package me.ele.ui.error;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.ele.components.refresh.R;

public class ErrorViewHelper {
    public static final int TYPE_OFFLINE = 1;
    public static final int TYPE_CONNECT_FAILED = 10;  //网络连接失败
    public static final int TYPE_SERVER_ERROR = 18;  //服务器异常
    public static final String TAG = "errorview_tag";
    /**
     * The offline and connect-failed types share one layout; an unmapped type looks up 0.
     */
    public static final SparseIntArray LAYOUT_BY_TYPE = new SparseIntArray() {
        {
            put(TYPE_CONNECT_FAILED, R.layout.design_error_connect_failed);
            put(TYPE_OFFLINE, R.layout.design_error_connect_failed);
            put(TYPE_SERVER_ERROR, R.layout.design_error_server_error);
        }
    };

    public void show(ViewGroup parent, final int type) {
        show(parent, type, null);
    }

    public void remove(ViewGroup parent) {
        View view = findErrorView(parent);
        if (null != view) {
            parent.removeView(view);
        }
    }

    /**
     * findViewWithTag matches the parent itself or any descendant whose tag equals TAG.
     */
    private View findErrorView(ViewGroup parent) {
        View view = parent.findViewWithTag(TAG);
        return view;
    }

    public void show(ViewGroup parent, final int type, final OnErrorButtonClickListener listener) {
        try {
            // Removing first keeps repeated calls from stacking error views. If inflation fails,
            // for example for an unmapped type with layout id 0, the exception is swallowed, so
            // the old view is gone and nothing replaces it.
            remove(parent);
            final View view = LayoutInflater.from(parent.getContext()).inflate(LAYOUT_BY_TYPE.get(type), parent, false);
            view.setTag(TAG);
            parent.addView(view);
            // Made clickable so that touches on the error view are consumed instead of reaching
            // the views below it.
            view.setClickable(true);
            final View button1 = view.findViewById(R.id.error_notice_button1);
            final View button2 = view.findViewById(R.id.error_notice_button2);
            View.OnClickListener buttonClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (null != listener) {
                            listener.onClick(v, type);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (null != button1) {
                button1.setOnClickListener(buttonClickListener);
            }
            if (null != button2) {
                button2.setOnClickListener(buttonClickListener);
            }
        } catch (Exception e) {

        }
    }

    public interface OnErrorButtonClickListener {
        public void onClick(View v, int type);
    }

    public interface OnErrorActionListener {
        public void onRetry(int type);

        public void onRetry();
    }
}
