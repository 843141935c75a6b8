/*
 * A fragment that shows a cart web page in a NoahWebView and acts as the NoahNeedle host for it.
 * onCreate reads the page URL from the arguments. onCreateView builds the web view inside the
 * layout's container, links its progress to a progress bar and its error view to a reload.
 * onViewCreated then loads the URL. getHolder, getWebView and getTunnel all return the same
 * webView field, and showLoading and hideLoading go through getHolder. Many other NoahNeedle
 * callbacks, such as the title, menu, close and lifecycle calls, have no body beyond the
 * InstantFixClassMap dispatch check.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.taobao.windvane.webview.WVUIModel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import me.ele.needle.NeedleWebViewImpl;
import me.ele.needle.api.LifeCycle;
import me.ele.needle.api.MenuItem;
import me.ele.needle.api.NeedleWebView;
import me.ele.needle.api.OnBottomMenuClickListener;
import me.ele.needle.api.OnMenuClickListener;
import me.ele.needle.api.Tunnel;
import me.ele.needle.performance.PerfNode;
import me.ele.needle.performance.Performance;
import me.ele.needle.widget.WebViewProgressBar;
import me.ele.noah.EventfulWebView;
import me.ele.noah.NoahNeedle;
import me.ele.noah.NoahWebView;
import me.ele.noah.device.NaviBarItem;
import me.ele.noah.util.WebViewUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BasePageFragment;

public class CartH5Fragment extends BasePageFragment implements NoahNeedle {
    /**
     * Argument key that onCreate reads; whoever creates the fragment puts the page URL in its
     * arguments under this key.
     */
    public static String URL_ARG = "url";
    public Activity activity;
    public View parentView;
    public WebViewProgressBar progressBar;
    public RelativeLayout webViewContainer;
    /**
     * Created in onCreateView and null before that. loadUrl checks for null; the accessors return
     * the field as it is.
     */
    public NoahWebView webView = null;
    /**
     * Page to load. It stays null when there are no arguments or no entry under URL_ARG, and then
     * nothing is loaded.
     */
    public String url = null;

    public CartH5Fragment() {
        InstantFixClassMap.get(1563, 9459);
    }

    /**
     * Static accessor the error-view listener uses to reach webView. It is called on each click,
     * so it returns the field's value at click time.
     */
    public static NoahWebView extractWebView(CartH5Fragment cartH5Fragment) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9488);
        return instantFixChange != null ? (NoahWebView) instantFixChange._access$dispatch(9488, cartH5Fragment) : cartH5Fragment.webView;
    }

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        // As in every method here, a non-null change object from InstantFixClassMap receives the
        // call and the local body is skipped.
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9460);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9460, this, _savedInstanceState);
            return;
        }
        super.onCreate(_savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, url stays null and loadUrl later skips loading.
        if (bundle != null) {
            this.url = bundle.getString(URL_ARG);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9461);
        if (instantFixChange != null) {
            return (View) instantFixChange._access$dispatch(9461, this, inflater, container, savedInstanceState);
        }
        // Inflated with attachToRoot false so the fragment's container attaches it. The code below
        // casts and calls on parent, needle_web_progress_bar and needleWebViewContainer without
        // null checks, so the layout must contain them.
        View view = inflater.inflate(R.layout.fragment_purchase_web, container, false);
        this.parentView = view.findViewById(R.id.parent);
        this.progressBar = (WebViewProgressBar) view.findViewById(R.id.needle_web_progress_bar);
        // Stays hidden until onProgressChanged reports a value other than 100.
        this.progressBar.setVisibility(View.GONE);
        this.webViewContainer = (RelativeLayout) view.findViewById(R.id.needleWebViewContainer);
        // Records the start of web view setup for performance tracking, just before the view is
        // constructed.
        Performance.getInstance().addNode(PerfNode.WEBVIEW_INIT_START);
        this.webView = new NoahWebView(getContext());
        // asWebView gives the platform view behind the NoahWebView. It is sized to fill the
        // container and inserted at index 0, so it sits beneath any children the container already
        // has.
        WebViewUtils.asWebView(this.webView).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.webViewContainer.addView(WebViewUtils.asWebView(this.webView), 0);
        // Each page progress value is passed to this fragment's onProgressChanged, which drives
        // the progress bar.
        this.webView.setOnProgressChangedListener(new NeedleWebViewImpl.OnProgressChangedListener() {
            {
                InstantFixClassMap.get(1570, 9554);
            }

            @Override
            public void onChange(int newProgress) {
                IncrementalChange instantFixChange = InstantFixClassMap.get(1570, 9555);
                if (instantFixChange != null) {
                    instantFixChange._access$dispatch(9555, this, new Integer(newProgress));
                } else {
                    CartH5Fragment.this.onProgressChanged(newProgress);
                }
            }
        });
        // The UI model comes from the same web view; setupLoadingView does nothing when it is
        // null.
        setupLoadingView(view, WebViewUtils.asWVWebView(this.webView).getWvUIModel());
        return view;
    }

    /**
     * Hands the layout's loadingLayout to the web view's UI model as its loading view, then calls
     * disableShowLoading. It also makes a tap on the model's error view reload the page currently
     * in the web view.
     */
    private void setupLoadingView(@NonNull final View parentView, @NonNull WVUIModel wvUIModel) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9462);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9462, this, parentView, wvUIModel);
        } else if (wvUIModel != null) {
            wvUIModel.setLoadingView(parentView.findViewById(R.id.loadingLayout));
            wvUIModel.disableShowLoading();
            // getErrorView is dereferenced without a check, so the model must supply an error
            // view.
            wvUIModel.getErrorView().setOnClickListener(new View.OnClickListener() {
                {
                    InstantFixClassMap.get(1603, 9706);
                }

                @Override
                public void onClick(View v) {
                    IncrementalChange instantFixChange = InstantFixClassMap.get(1603, 9707);
                    if (instantFixChange != null) {
                        instantFixChange._access$dispatch(9707, this, v);
                    } else {
                        WebViewUtils.asWebView(CartH5Fragment.extractWebView(CartH5Fragment.this)).reload();
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9463);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9463, this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the view exists, because webView is only created in onCreateView.
        loadUrl(this.url);
    }

    /**
     * Public entry for loading another page. Empty or null URLs, and calls made before
     * onCreateView, are ignored.
     */
    public void loadUrl(String urlWanted) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9464);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9464, this, urlWanted);
        } else if (!TextUtils.isEmpty(urlWanted) && this.webView != null) {
            this.webView.loadUrl(urlWanted);
        }
    }

    @Override
    public void onResume() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9465);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9465, this);
        } else {
            // Only forwards to the base class; the web view gets no separate resume call here.
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9466);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9466, this);
        } else {
            // Only forwards to the base class; the web view gets no separate pause call here.
            super.onPause();
        }
    }

    @Override
    public EventfulWebView getHolder() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9467);
        return instantFixChange != null ? (EventfulWebView) instantFixChange._access$dispatch(9467, this) : this.webView;
    }

    @Override
    public NeedleWebView getWebView() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9479);
        return instantFixChange != null ? (NeedleWebView) instantFixChange._access$dispatch(9479, this) : this.webView;
    }

    @Override
    public void showLoading(boolean pullRefresh) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9473);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9473, this, new Boolean(pullRefresh));
        } else {
            // Loading visibility is set on the web view through getHolder, so onCreateView must
            // have run first.
            getHolder().showLoadingView();
        }
    }

    @Override
    public void setOptions(NaviBarItem naviBarItem) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9468);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9468, this, naviBarItem);
            return;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9469);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9469, this, new Boolean(enabled));
            return;
        }
    }

    @Override
    public void hideLoading() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9474);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9474, this);
        } else {
            // Hides the web view's loading view through getHolder, so this also requires the view
            // to exist.
            getHolder().hideLoadingView();
        }
    }

    @Override
    @NonNull
    public Tunnel getTunnel() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9480);
        return instantFixChange != null ? (Tunnel) instantFixChange._access$dispatch(9480, this) : this.webView;
    }

    /**
     * At 100 the bar is filled and hidden; any other value shows the bar if it was hidden. For
     * progress up to 10, setProgress(10) is called before setProgress(progress). For example, 40
     * shows the bar and sets 40, and 100 sets 100 twice with the bar hidden.
     */
    @Override
    public void onProgressChanged(int progress) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9477);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9477, this, new Integer(progress));
            return;
        }
        if (progress == 100) {
            this.progressBar.setProgress(progress);
            this.progressBar.setVisibility(View.GONE);
        } else if (this.progressBar.getVisibility() == View.GONE) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        if (progress <= 10) {
            this.progressBar.setProgress(10);
        }
        this.progressBar.setProgress(progress);
    }

    @Override
    public void hideCloseIcon() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9470);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9470, this);
            return;
        }
    }

    /**
     * Returns null in the local path, so no custom title is supplied.
     */
    @Override
    public String getCustomTitle() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9472);
        return instantFixChange != null ? (String) instantFixChange._access$dispatch(9472, this) : null;
    }

    @Override
    public void setDoubleMenu(String icon, String desc, OnMenuClickListener listener) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9483);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9483, this, icon, desc, listener);
            return;
        }
    }

    @Override
    public void showTitleBar() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9475);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9475, this);
            return;
        }
    }

    @Override
    public void hideTitleBar() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9476);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9476, this);
            return;
        }
    }

    @Override
    public void setCustomTitle(String title) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9471);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9471, this, title);
            return;
        }
    }

    @Override
    public void reload(String url) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9486);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9486, this, url);
        } else {
            this.webView.reload(url);
        }
    }

    @Override
    public void closePage() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9478);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9478, this);
            return;
        }
    }

    @Override
    public void setMenuIcon(String icon, String desc, OnMenuClickListener listener) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9482);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9482, this, icon, desc, listener);
            return;
        }
    }

    @Override
    public void registerLifeCycleListener(LifeCycle listener) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9484);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9484, this, listener);
            return;
        }
    }

    @Override
    public void createNewInstance(String NeedleNewUrl, boolean closeSelf) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9485);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9485, this, NeedleNewUrl, new Boolean(closeSelf));
            return;
        }
    }

    @Override
    public void showBottomMenu(List<MenuItem> menus, OnBottomMenuClickListener listener) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1563, 9481);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(9481, this, menus, listener);
            return;
        }
    }
}
