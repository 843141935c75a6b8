/*
 * Shows a search box that fetches suggestion words as the user types and lists them below it.
 * Submitting the box or tapping a suggestion logs an analytics event and opens
 * SearchSkuListResultActivity with the chosen text. The int "id" extra set by start is read again
 * for each suggestion request and each result launch, with 0 as the fallback. Text changes flow
 * from the watcher to the adapter's keyword and to search, whose callback replaces the adapter
 * items and shows or hides the list.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.special.view.SpecialSearchView;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.SuggestWord;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

import retrofit2.Response;

/**
 * 搜索页面 - 搜索sku
 */
public class SearchSkuListActivity extends TrackedActivity {

    @BindView(R.id.ssv_search_view)
    SpecialSearchView mSpecialSearchView;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.recycle_view)
    EMRecyclerView mRecyclerView;

    private ShoppingApi searchApi = YcApiService.createService(ShoppingApi.class);
    private SearchSuggestAdapter adapter;
    /**
     * query is the untrimmed text last seen by the watcher; keyword is the trimmed text last
     * passed to search, stored even when empty.
     */
    private String query, keyword;

    @Override
    public String getReferer() {
        return SpmConfig.SPM_PAGE_SEARCH;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_sku_list);
        initViews();
    }

    /**
     * Stores id as the "id" extra, which later reads fall back to 0 for when it is absent.
     */
    public static void start(Activity context, int id) {
        Intent starter = new Intent(context, SearchSkuListActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    public void initViews() {
        adapter = new SearchSuggestAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Kept hidden until a suggestion response arrives while the current keyword is non-empty.
        mRecyclerView.setVisibility(View.GONE);
        mSpecialSearchView.setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Skips work when the text equals the last seen raw text; the comparison is
                // untrimmed, so going from "ab" to "ab " still sends a search for "ab".
                if (!TextUtils.equals(sequence, query)) {
                    adapter.setKeyword(sequence.toString().trim());
                    search(sequence.toString().trim());
                }
                // Updated after the check so the next change is compared against this text.
                query = sequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mSpecialSearchView.setQueryListener(new SpecialSearchView.QueryListener() {
            @Override
            public void onQuery(String query) {
                // 发起搜索
                String traceId = getPageKey();
                // The same trace id goes into this page's properties, the next page's properties
                // and the click event, so all three carry one id.
                setPageProperties(ImmutableMap.of("trace_id", traceId));//当前 touch id
                getNextPageProperties().put("trace_id", traceId);
                // input_info is a JSON string; typed searches send type "0" with an empty
                // index_id.
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH, SpmConfig.SPM_BUTTON_SEARCH, ImmutableMap.of("keywords", query, "input_info", JSON.toJSONString(ImmutableMap.of("type", "0", "index_id", "")), "trace_id", traceId));
                SearchSkuListResultActivity.start(asFragmentActivity(), getIntent().getIntExtra("id", 0), query);
            }
        });

        // The clear control is shown from the start, whatever the text; tapping it empties the
        // query field.
        mSpecialSearchView.getmClearTv().setVisibility(View.VISIBLE);
        mSpecialSearchView.getmClearTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpecialSearchView.getmQueryTv().setText("");
            }
        });

        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int index, Object data) {
                // Items are cast to String, matching the word strings that search hands to the
                // adapter.
                onSuggestionClick(v, index, (String) data);
            }

            public void onSuggestionClick(View v, int index, String data) {
                //提示项被点击,使用提示项关键词进行搜索
                String traceId = getPageKey();
                setPageProperties(ImmutableMap.of("trace_id", traceId));//当前 touch id
                getNextPageProperties().put("trace_id", traceId);
                // Suggestion clicks send type "2" and an index_id built from the tapped position,
                // e.g. index 3 gives "(0,3)".
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH, SpmConfig.SPM_BUTTON_SEARCH, ImmutableMap.of("keywords", data, "input_info", JSON.toJSONString(ImmutableMap.of("type", "2", "index_id", String.format("(0,%s)", String.valueOf(index)))), "trace_id", traceId));
                SearchSkuListResultActivity.start(asFragmentActivity(), getIntent().getIntExtra("id", 0), data);
            }
        });

        //触发取消事件
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 请求搜索联想词
     */
    private void search(final String keyword) {
        // Recorded before the emptiness check, so an empty keyword is stored but sends no request.
        this.keyword = keyword;
        if (StringUtils2.isNotEmpty(this.keyword)) {
            searchApi.getSupplierSuggestWords(keyword, getIntent().getIntExtra("id", 0), new BaseResponseCallback(this) {
                @Override
                public void onSuccess(Object data, Response response, int rcode, String message) {
                    onSuggestWordsLoaded((List<SuggestWord>) data, response, rcode, message);
                }

                public void onSuggestWordsLoaded(List<SuggestWord> data, Response response, int rcode, String message) {
                    List<String> suggests = new ArrayList<>();
                    // Only the word text of each SuggestWord is kept for the adapter.
                    for (SuggestWord word : data) {
                        suggests.add(word.getWord());
                    }
                    adapter.setItems(suggests);
                    // Checks the current keyword rather than the one this request was sent for, so
                    // if the text was emptied meanwhile, the late response hides the list.
                    setListVisible(StringUtils2.isNotEmpty(SearchSkuListActivity.this.keyword));
                }
            });
        }
    }

    /**
     * Returns the last keyword given to search, or "" before any search.
     */
    public String getKeywordOrEmpty() {
        return keyword == null ? "" : keyword;
    }

    private void setListVisible(boolean visible) {
        mRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
