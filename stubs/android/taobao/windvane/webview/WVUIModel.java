// Stand-in for the WindVane hybrid SDK: the loading and error views WindVane shows over a web view.
package android.taobao.windvane.webview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class WVUIModel {
    private final Context context;
    private final ViewGroup webView;
    private View loadingView;
    private View errorView;
    private boolean showLoading = true;

    public WVUIModel(Context context, ViewGroup webView) {
        this.context = context;
        this.webView = webView;
    }

    public void setLoadingView(View view) {
        loadingView = view;
    }

    public void enableShowLoading() {
        showLoading = true;
    }

    public void disableShowLoading() {
        showLoading = false;
    }

    public void showLoadingView() {
        if (showLoading && loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public View getErrorView() {
        if (errorView == null) {
            TextView view = new TextView(context);
            view.setText("网络不给力，点击重试");
            view.setGravity(Gravity.CENTER);
            view.setVisibility(View.GONE);
            errorView = view;
        }
        return errorView;
    }

    public void loadErrorPage() {
        View view = getErrorView();
        if (view.getParent() == null) {
            webView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hideErrorPage() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
