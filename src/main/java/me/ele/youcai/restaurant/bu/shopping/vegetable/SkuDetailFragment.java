/*
 * Shows an SKU's detail page in a web view, or an empty view when there is nothing to load. The
 * URL arrives through setUrl and the SKU id through the "sku_id" argument. onViewCreated and
 * setUrl both call refreshWebView, so the page loads whether the URL is set before or after the
 * views exist. The SKU id serves only as a page tracking parameter.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.Map;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.base.ui.YcWebView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BasePageFragment;

public class SkuDetailFragment extends BasePageFragment {

    @BindView(R.id.web_view)
    public YcWebView webView;
    @BindView(R.id.empty_view)
    public FrameLayout emptyFl;

    /**
     * Stays null until setUrl is called; a null or empty value shows the empty view.
     */
    public String url;
    public long skuId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1708, 10261);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10261, this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            skuId = bundle.getLong("sku_id", 0);
        }
        refreshWebView();
    }

    public void setUrl(String url) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1708, 10262);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10262, this, url);
            return;
        }
        this.url = url;
        refreshWebView();
    }

    /**
     * Loads only when the web view is bound and the URL is non-empty, otherwise shows the empty
     * view. The null checks let setUrl run before the views are created or after they are unbound.
     */
    private void refreshWebView() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1708, 10263);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10263, this);
            return;
        }
        if (webView != null && StringUtils2.isNotEmpty(url)) {
            webView.load(url);
            if (emptyFl != null) {
                emptyFl.setVisibility(View.GONE);
            }
        } else {
            if (emptyFl != null) {
                emptyFl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1708, 10264);
        if (incrementalChange != null) {
            return (View) incrementalChange._access$dispatch(10264, this, inflater, container, savedInstanceState);
        }
        return inflater.inflate(R.layout.yc_web_view, container, false);
    }

    public SkuDetailFragment() {
        InstantFixClassMap.get(1708, 10260);
    }

    @Override
    public void trackPage() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1708, 10265);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10265, this);
        } else {
            // With no patch installed, the base page tracking runs unchanged.
            super.trackPage();
        }
    }

    @Override
    public Map getTrackParams() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1708, 10266);
        if (incrementalChange != null) {
            return (Map) incrementalChange._access$dispatch(10266, this);
        }
        Map params = new ArrayMap<>();
        params.put("skuid", skuId);
        return params;
    }
}
