/*
 * Shows a paged list of comments for one SKU, taken from the "sku_id" argument, with a radio group
 * that filters them by rating. onViewCreated wires the views, the adapter and a load-more helper,
 * then loads the first page. Both the load-more helper and a filter change call loadComments with
 * an offset. loadComments asks ShoppingApi for PAGE_SIZE comments at that offset under the current
 * filterType; a zero offset replaces the adapter's items, while a larger one appends to them. When
 * a request finishes, the empty text is shown only if the adapter holds no items, and the
 * load-more state is closed.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.HashMap;
import java.util.Map;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.recyclerview.decoration.DividerItemDecoration;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.databinding.FragmentSkuCommentBinding;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.SkuCommentList;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.yc.views.LoadMoreHelper;

import retrofit2.Response;

public class SkuCommentFragment extends BasePageFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Number of comments requested per call; it is also given to LoadMoreHelper and turns a page
     * number into an offset.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Maps each filter radio button id to the filter code sent to the server: all 0, good 1,
     * normal 2, bad 3.
     */
    public static final SparseIntArray filterTypes;

    static {
        filterTypes = new SparseIntArray();
        filterTypes.put(R.id.rb_all, 0);
        filterTypes.put(R.id.rb_good, 1);
        filterTypes.put(R.id.rb_normal, 2);
        filterTypes.put(R.id.rb_bad, 3);
    }

    /**
     * Filter code of the list currently shown, starting at 0 (all); onCheckedChanged compares
     * against it, so choosing the same filter again sends no request.
     */
    public int filterType = 0;

    /**
     * Hidden at first; onFinish shows it only when a finished request leaves the adapter empty.
     */
    @BindView(R.id.tv_empty)
    public TextView emptyView;
    @BindView(R.id.recycle_view)
    public EMRecyclerView recyclerView;

    /**
     * Read from the "sku_id" argument and defaulting to 0; while it is 0 or below, loadComments
     * sends nothing.
     */
    public long skuId;
    public SkuCommentRecyclerAdapter adapter;

    /**
     * Data binding for the fragment layout; it receives each SkuCommentList response and exposes
     * filterGroup.
     */
    public FragmentSkuCommentBinding binding;

    public SkuCommentFragment() {
        InstantFixClassMap.get(1839, 10769);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // When a runtime patch is registered for this method, the call is handed to it and the
        // body below is skipped; the same guard opens each method here.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1839, 10770);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10770, this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before any load, so skuId is already set when loadComments(0) runs at
        // the end of this method.
        Bundle bundle = getArguments();
        if (bundle != null) {
            skuId = bundle.getLong("sku_id", 0);
        }
        // Binds to the view inflated in onCreateView; the binding must exist before filterGroup
        // gets its listener below.
        binding = DataBindingUtil.bind(view);
        emptyView.setText(R.string.no_comment);
        emptyView.setVisibility(View.GONE);
        adapter = new SkuCommentRecyclerAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_transparent_ten_dp));
        recyclerView.setOnMoreListener(new LoadMoreHelper(recyclerView, PAGE_SIZE) {
            {
                InstantFixClassMap.get(1780, 10558);
            }

            @Override
            public void loadPage(int page) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1780, 10559);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(10559, this, new Integer(page));
                    return;
                }
                // Pages count from 1, so with PAGE_SIZE 10, page 1 gives offset 0 and page 3 gives
                // (3 - 1) * 10 = 20.
                int offset = (page - 1) * PAGE_SIZE;
                loadComments(offset);
            }
        });

        binding.filterGroup.setOnCheckedChangeListener(this);

        // First page under the default filter; offset 0 makes the callback replace the adapter
        // contents.
        loadComments(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1839, 10771);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10771, this, group, new Integer(checkedId));
            return;
        }
        // Unknown ids fall back to 0, the all filter. A changed filter reloads from offset 0, so
        // the new results replace the old filter's list instead of being appended to it.
        int filterType = filterTypes.get(checkedId, 0);
        if (filterType != this.filterType) {
            this.filterType = filterType;
            loadComments(0);
        }
    }

    /**
     * Returns the first two characters, or an empty string for null or for strings shorter than
     * two; "abc" gives "ab", while "a" gives "".
     */
    private String firstTwoChars(String str) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1839, 10772);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(10772, this, str);
        }
        if (str == null || str.length() < 2) {
            return "";
        }

        return str.substring(0, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1839, 10773);
        if (incrementalChange != null) {
            return (View) incrementalChange._access$dispatch(10773, this, inflater, container, savedInstanceState);
        }
        // The view is not attached to the container here (attachToRoot is false); the fragment
        // manager adds it.
        return inflater.inflate(R.layout.fragment_sku_comment, container, false);
    }

    private void loadComments(final int offset) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1839, 10774);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10774, this, new Integer(offset));
            return;
        }
        // For a skuId of 0 or below no request is made, so onFinish never runs and the empty view
        // keeps its current visibility.
        if (skuId > 0) {
            // A new callback is made per request and captures its own offset, so each response
            // knows whether to replace or append.
            BaseResponseCallback<SkuCommentList> callback = new BaseResponseCallback<SkuCommentList>(this) {
                {
                    InstantFixClassMap.get(1838, 10762);
                }

                @Override
                public void onSuccess(SkuCommentList data, Response response, int code, String message) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(1838, 10763);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(10763, this, data, response, new Integer(code), message);
                        return;
                    }
                    // The binding always gets the newest response, whichever page it came from.
                    binding.setSkuCommentList(data);
                    if (offset == 0) {
                        adapter.setItems(data.getCommentList());
                    } else {
                        adapter.appendItems(data.getCommentList());
                    }
                }

                @Override
                public void onFailureHttpError(final Response response, final int code, final String message) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(1838, 10764);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(10764, this, response, new Integer(code), message);
                        return;
                    }
                    // The base handling runs first; after it, the failure is counted under
                    // "YCSkuDetailError" with the code, the message and the request body.
                    super.onFailureHttpError(response, code, message);
                    // Building the map reads the raw request body; any exception there is printed
                    // and swallowed, so reporting cannot break error handling.
                    try {
                        AnalyticsUtil.recordCount("YCSkuDetailError", null, new HashMap<String, Object>() {
                            {
                                InstantFixClassMap.get(1762, 10507);
                                put("code", code);
                                put("msg", message);
                                put("type", "get comment error");
                                put("params", AnalyticsUtil.bodyToString(response.raw().request().body()));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponseFailed(SkuCommentList data, final Response response, final int code, final String message) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(1838, 10765);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(10765, this, data, response, new Integer(code), message);
                        return;
                    }
                    // Same reporting as for HTTP errors, here for responses that the base callback
                    // treats as failed.
                    super.onResponseFailed(data, response, code, message);
                    try {
                        AnalyticsUtil.recordCount("YCSkuDetailError", null, new HashMap<String, Object>() {
                            {
                                InstantFixClassMap.get(1833, 10747);
                                put("code", code);
                                put("msg", message);
                                put("type", "get comment error");
                                put("params", AnalyticsUtil.bodyToString(response.raw().request().body()));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(1838, 10766);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(10766, this);
                        return;
                    }
                    // Runs after success or failure. It shows the empty text only when the adapter
                    // has no items, then ends the load-more state so later pages can be requested.
                    emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerView.finishLoadMore();
                }
            };
            // filterType is read when the request is sent, so a page loaded later uses whatever
            // filter is current at that time.
            YcApiService.createService(ShoppingApi.class).getSkuComments(skuId, 1, PAGE_SIZE, offset, filterType, callback);
        }
    }


    @Override
    public Map getTrackParams() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1839, 10775);
        if (incrementalChange != null) {
            return (Map) incrementalChange._access$dispatch(10775, this);
        }
        // Tracking carries only the SKU id under "skuid"; it is 0 until the arguments have been
        // read.
        Map params = new ArrayMap<>();
        params.put("skuid", skuId);
        return params;
    }
}
