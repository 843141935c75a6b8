/*
 * Runs the search entry screen: an action-bar search box with a cancel button, a panel of history
 * and hot-word tags, and a suggestion list that takes the panel's place while shown. The screen
 * opens through launch or the router with a boolean type flag and an optional preset keyword,
 * which handleIntent copies into the box. Each non-empty text change requests suggestions, and an
 * emptied box reloads the tag words. Submitting, tapping a suggestion or tapping a tag sends a
 * search control event and opens SearchResultActivity with the word, a category pair and the type
 * flag. The static methods at the end let code holding the activity reach its private steps and
 * fields.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.router.Route;
import me.ele.router.RouterAlias;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.TouchAreaExpander;
import me.ele.yc.views.MaterialDialogWrapper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.SearchSupportWords;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.TagGroup;
import me.ele.youcai.restaurant.view.YcSearchView;

/**
 * The two route parameter names match TYPE_KEY and KEY_WORD, which onCreate and handleIntent read
 * as a boolean extra and a string extra.
 */
@Route(patterns = { ":B{_type}", ":S{keyWord}" })
@RouterAlias(value = "youcai://main/search")
public class SearchActivity extends TrackedActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, YcSearchView.OnQueryTextListener {
    // Intent extra keys shared by launch, which writes them, and onCreate and handleIntent, which
    // read them.
    public static final String TYPE_KEY = "_type";
    public static final String KEY_WORD = "keyWord";

    @BindView(R.id.tag_hot_word)
    public TagGroup hotWordTagGroup;

    @BindView(R.id.ll_hot_word)
    public LinearLayout hotWordLl;

    @BindView(R.id.tag_history)
    public TagGroup historyTagGroup;

    @BindView(R.id.ll_history)
    public LinearLayout historyLl;

    @BindView(R.id.clear_history)
    public ImageView clearHistoryView;

    @BindView(R.id.recycle_view)
    public EMRecyclerView recyclerView;

    @BindView(R.id.history_view)
    public View historyView;

    // Not bound from the layout; initSearchView creates it, so it is null until then, and
    // handleIntent checks for that.
    public NewSearchView searchView;

    public SearchSuggestAdapter adapter;

    // Service used for the tag words and suggestions.
    public ShoppingApi searchApi = YcApiService.createService(ShoppingApi.class);

    // Holds the last text given to fetchSuggestions or the keyword from the intent; it can be null
    // or empty.
    public String keyWord;
    // False unless the screen was opened with a true type flag, as startTypedSearch does. It is
    // passed unchanged to every result-screen launch.
    public boolean searchType;
    // Starts true and is only read and written through isLogPending and setLogPending.
    public boolean logPending = true;
    // Both stay null until setHistoryWords and setHotWords assign them.
    public List<String> historyWords, hotWords;//历史索引

    public SearchActivity() {
        super();
        InstantFixClassMap.get(2082, 11890);
    }

    @Override
    public String getReferer() {
        // Every method follows this pattern: if InstantFixClassMap returns a change object for the
        // method's id, the call and its arguments go to that object and the body below is skipped.
        IncrementalChange change = InstantFixClassMap.get(2082, 11911);
        if (change != null) {
            return (String) change._access$dispatch(11911, this);
        }
        return SpmConfig.SPM_PAGE_SEARCH;
    }

    public static void startSearch(Activity activity) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11891);
        if (change != null) {
            change._access$dispatch(11891, activity);
            return;
        }
        // Untyped search with no preset keyword.
        launch(activity, false, null);
    }

    public static void startTypedSearch(Activity activity) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11892);
        if (change != null) {
            change._access$dispatch(11892, activity);
            return;
        }
        // Same as startSearch, but the type flag is true, so result launches carry searchType
        // true.
        launch(activity, true, null);
    }

    public static void launch(Activity activity, boolean type, String keyWord) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11893);
        if (change != null) {
            change._access$dispatch(11893, activity, new Boolean(type), keyWord);
            return;
        }
        // A null activity is ignored, and nothing is started.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(TYPE_KEY, type);
        // A null keyword may be stored; handleIntent then leaves the search box text unchanged.
        intent.putExtra(KEY_WORD, keyWord);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11894);
        if (change != null) {
            change._access$dispatch(11894, this, savedInstanceState);
            return;
        }
        // The page-success record is made before super.onCreate, with createdTime cast to int.
        AnalyticsUtil.recordPageSuccess("Page_Search", (int) createdTime);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchType = getIntent().getBooleanExtra(TYPE_KEY, false);

        adapter = new SearchSuggestAdapter(this);
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Starts hidden, so the history and hot-word panel shows until suggestions are toggled in
        // through setHistoryShown.
        recyclerView.setVisibility(View.GONE);
        // Must run before handleIntent, because handleIntent returns early while searchView is
        // still null, which would drop the preset keyword.
        initSearchView();
        handleIntent(getIntent());

        // Loads asynchronously, and SupportWordsCallback fills the tag panel when it returns.
        loadSupportWords();
        // Enlarges the tap area of the small clear-history icon beyond its drawn bounds.
        TouchAreaExpander.expandTouchArea(clearHistoryView, 20, 10, 20, 10);
    }

    @Override
    public void onNewIntent(Intent intent) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11895);
        if (change != null) {
            change._access$dispatch(11895, this, intent);
            return;
        }
        super.onNewIntent(intent);
        // A reused instance gets the new preset keyword, but searchType keeps the value read in
        // onCreate.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11896);
        if (change != null) {
            change._access$dispatch(11896, this, intent);
            return;
        }
        if (intent == null || searchView == null) {
            return;
        }
        // The field is overwritten even when the extra is absent, so it becomes null in that case.
        // The box text only changes for a non-empty keyword.
        keyWord = intent.getStringExtra(KEY_WORD);
        if (StringUtils2.isNotEmpty(keyWord)) {
            searchView.setText(keyWord);
        }
    }

    private void initSearchView() {
        IncrementalChange change = InstantFixClassMap.get(2082, 11897);
        if (change != null) {
            change._access$dispatch(11897, this);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the action-bar layout params below supply the width and
        // height instead.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_new_searcn_with_cancel, null);
        searchView = (NewSearchView) view.findViewById(R.id.ssv_search_view);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryChangeListener(this);

        // 设置提示文案
        searchView.setHint(R.string.search_wanted_good);

        // Full width and content height, so the search box and cancel button span the action bar.
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        setActionBarCustomView(view, layout);
        // Puts focus in the edit field right away, so the user can type without tapping the box
        // first.
        searchView.editSetFocusable(true);
        searchView.editSetFocusableInTouchMode(true);
        searchView.editRequstFocus();
        cancel.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(2105, 12047);
            }

            @Override
            public void onClick(View view) {
                IncrementalChange listenerChange = InstantFixClassMap.get(2105, 12048);
                if (listenerChange != null) {
                    listenerChange._access$dispatch(12048, this, view);
                    return;
                }
                // Cancel closes the search screen; it does not just clear the text.
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        IncrementalChange change = InstantFixClassMap.get(2082, 11898);
        if (change != null) {
            change._access$dispatch(11898, this);
            return;
        }
        super.onResume();
    }

    // Taps on tags, suggestions and views pass -1 for both ids, while a typed submit passes 0 for
    // both.
    private void jumpToResult(String keyWord, int categoryId, int subCategoryId) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11899);
        if (change != null) {
            change._access$dispatch(11899, this, keyWord, new Integer(categoryId), new Integer(subCategoryId));
            return;
        }
        SearchResultActivity.startSearch(this, keyWord, categoryId, subCategoryId, searchType);
    }

    @Override
    public void onClick(View view) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11900);
        if (change != null) {
            change._access$dispatch(11900, this, view);
            return;
        }
        // The clicked view's tag must be a String holding the word, or the cast throws.
        String word = (String) view.getTag();
        jumpToResult(word, -1, -1);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11912);
        if (change != null) {
            change._access$dispatch(11912, this, view, new Integer(position), item);
            return;
        }
        // The adapter item is cast to String, so suggestion items must be plain strings.
        reportAndSearch(view, position, (String) item);
    }

    public void reportAndSearch(View view, int position, String item) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11901);
        if (change != null) {
            change._access$dispatch(11901, this, view, new Integer(position), item);
            return;
        }
        // The current page key is stored as trace_id in the page properties before the event is
        // sent, so the event and the page share one trace id.
        setPageProperties(ImmutableMap.of("trace_id", getPageKey()));
        getPageProperties().put("trace_id", getPageKey());
        // Suggestion taps are logged with type "2" and index_id "(0,position)"; for example,
        // tapping the fourth suggestion (position 3) sends "(0,3)".
        AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH,
                SpmConfig.SPM_BUTTON_SEARCH, ImmutableMap.of("keywords", item, "input_info",
                        JSON.toJSONString(ImmutableMap.of("type", "2", "index_id",
                                String.format("(0,%s)", String.valueOf(position)))), "trace_id", getPageKey()));

        jumpToResult(item, -1, -1);
    }

    @OnClick(R.id.clear_history)
    public void clearHistory() {
        IncrementalChange change = InstantFixClassMap.get(2082, 11902);
        if (change != null) {
            change._access$dispatch(11902, this);
            return;
        }
        // Nothing is cleared unless the positive button is pressed, in which case ClearHistoryDialogCallback
        // calls requestClearHistory.
        new MaterialDialogWrapper(SearchActivity.this)
                .setTitle(getString(R.string.hint_clear_history))
                .setNegativeText(R.string.cancel)
                .setPositiveText(R.string.ok)
                .setCallback(new ClearHistoryDialogCallback(this)).build().show();
    }

    private void requestClearHistory() {
        IncrementalChange change = InstantFixClassMap.get(2082, 11903);
        if (change != null) {
            change._access$dispatch(11903, this);
            return;
        }
        // Builds a new service instance rather than reusing searchApi. The callback is given the
        // loading text, while loadSupportWords passes an empty string in the same place.
        YcApiService.createService(ShoppingApi.class).clearSearchHistory(
                new ShoppingApi.ClearHistoryBody(), new ClearHistoryCallback(this, this, getString(R.string.loading)));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11904);
        if (change != null) {
            return (Boolean) change._access$dispatch(11904, this, query);
        }
        // An empty query shows a short toast and returns false. Nothing is logged or opened.
        if (StringUtils2.isEmpty(query)) {
            ToastUtils.showShort("请输入关键词");
            return false;
        }
        setPageProperties(ImmutableMap.of("trace_id", getPageKey()));
        getPageProperties().put("trace_id", getPageKey());
        // A typed submit is logged with type "0" and an empty index_id, since it has no list
        // position.
        AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH,
                SpmConfig.SPM_BUTTON_SEARCH, ImmutableMap.of("keywords", query, "input_info",
                        JSON.toJSONString(ImmutableMap.of("type", "0", "index_id", "")), "trace_id", getPageKey()));
        // Uses 0 and 0 for the category pair, unlike the -1 and -1 that every tap path passes.
        jumpToResult(query, 0, 0);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11905);
        if (change != null) {
            return (Boolean) change._access$dispatch(11905, this, newText);
        }
        // Emptying the box refetches history and hot words, so a cleared history or new searches
        // show when the user comes back to the panel.
        if (StringUtils2.isEmpty(newText)) {
            loadSupportWords();
        }
        // The adapter always gets the new text, even when empty, while fetchSuggestions only sends
        // a request for non-empty text.
        adapter.setKeyword(newText);
        fetchSuggestions(newText);
        return true;
    }

    private void setHistoryVisible(boolean suggestionShown){
        IncrementalChange change = InstantFixClassMap.get(2082, 11906);
        if (change != null) {
            change._access$dispatch(11906, this, new Boolean(suggestionShown));
            return;
        }
        // The two views are mutually exclusive: true shows the suggestion list and hides the tag
        // panel, and false does the reverse.
        historyView.setVisibility(suggestionShown ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(suggestionShown ? View.VISIBLE : View.GONE);
    }

    private void loadSupportWords() {
        IncrementalChange change = InstantFixClassMap.get(2082, 11907);
        if (change != null) {
            change._access$dispatch(11907, this);
            return;
        }
        // Called from onCreate and on every empty query change; each call starts a fresh request,
        // and the callback handles the result.
        searchApi.getBottomSearchWords(new SupportWordsCallback(this, this, ""));
    }

    private List<String> findWordsByType(SearchSupportWords.BottomType type, List<SearchSupportWords> data) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11908);
        if (change != null) {
            return (List) change._access$dispatch(11908, this, type, data);
        }
        // Returns the words of the first group whose bottom type equals type.type, so later groups
        // with the same type are ignored. data must be non-null, since it is iterated directly.
        for (SearchSupportWords groupWords : data) {
            if (groupWords.getBottomType() == type.type) {
                return groupWords.getWords();
            }
        }
        // No matching group gives an empty list, so renderTags just adds no tags for that section.
        return Collections.emptyList();
    }

    private void renderTags(@NonNull final List<String> historyWords, @NonNull final List<String> hotWords) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11909);
        if (change != null) {
            change._access$dispatch(11909, this, historyWords, hotWords);
            return;
        }
        // Both groups are emptied first, so each reload replaces the tags instead of appending to
        // them.
        LayoutInflater inflater = LayoutInflater.from(asFragmentActivity());
        historyTagGroup.removeAllViews();
        hotWordTagGroup.removeAllViews();

        for (final String word : historyWords) {
            TextView tagView = (TextView) inflater.inflate(R.layout.search_history_item, historyTagGroup, false);
            tagView.setText(word);
            // The word is also stored as the view tag, and the click listener reads it back from
            // there.
            tagView.setTag(word);
            tagView.setOnClickListener(new View.OnClickListener() {
                {
                    InstantFixClassMap.get(2048, 11771);
                }

                @Override
                public void onClick(View view) {
                    IncrementalChange listenerChange = InstantFixClassMap.get(2048, 11772);
                    if (listenerChange != null) {
                        listenerChange._access$dispatch(11772, this, view);
                        return;
                    }
                    String word = (String) view.getTag();
                    setPageProperties(ImmutableMap.of("trace_id", getPageKey()));
                    getPageProperties().put("trace_id", getPageKey());
                    // The result screen is opened before the event is sent, so the event is still
                    // logged after navigation starts.
                    openSearchResult(SearchActivity.this, word, -1, -1);
                    if (!CollectionUtils.isEmpty(historyWords)) {
                        // History taps use type "1", with index_id from indexOf(word). For history
                        // ["a","b","a"], tapping either "a" sends "(0,0)", because indexOf finds
                        // the first match.
                        AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH, SpmConfig.SPM_BUTTON_SEARCH,
                                ImmutableMap.of("keywords", word, "input_info",
                                        JSON.toJSONString(ImmutableMap.of("index_id", String.format("(0,%s)", historyWords.indexOf(word)),
                                                "type", "1")), "trace_id", getPageKey()));
                    }
                }
            });

            historyTagGroup.addView(tagView);
        }

        // Hot words use the same item layout and click flow as history, but their tags go into
        // hotWordTagGroup.
        for (final String hotword : hotWords) {
            TextView tagView = (TextView) inflater.inflate(R.layout.search_history_item, historyTagGroup, false);
            tagView.setText(hotword);
            tagView.setTag(hotword);
            tagView.setOnClickListener(new View.OnClickListener() {
                {
                    InstantFixClassMap.get(2111, 12089);
                }

                @Override
                public void onClick(View view) {
                    IncrementalChange listenerChange = InstantFixClassMap.get(2111, 12090);
                    if (listenerChange != null) {
                        listenerChange._access$dispatch(12090, this, view);
                        return;
                    }
                    String word = (String) view.getTag();
                    setPageProperties(ImmutableMap.of("trace_id", getPageKey()));
                    getPageProperties().put("trace_id", getPageKey());

                    openSearchResult(SearchActivity.this, word, -1, -1);
                    if (!CollectionUtils.isEmpty(hotWords)) {
                        // Hot-word taps use type "3", with the index found the same way as for
                        // history.
                        AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH, SpmConfig.SPM_BUTTON_SEARCH,
                                ImmutableMap.of("keywords", word, "input_info",
                                        JSON.toJSONString(ImmutableMap.of("index_id", String.format("(0,%s)", hotWords.indexOf(word)),
                                                "type", "3")), "trace_id", getPageKey()));
                    }
                }
            });
            hotWordTagGroup.addView(tagView);
        }
    }

    private void fetchSuggestions(String keyWord) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11910);
        if (change != null) {
            change._access$dispatch(11910, this, keyWord);
            return;
        }
        // Stored before the emptiness check, so an empty query still replaces the previous
        // keyword.
        this.keyWord = keyWord;
        // Empty text sends no request, so stale suggestions stay in the adapter until something
        // else hides or replaces them.
        if (StringUtils2.isNotEmpty(this.keyWord)) {
            searchApi.getSuggestWords(keyWord, new SuggestWordsCallback(this, this));
        }
    }

    // The typeId and categoryId arguments become jumpToResult's categoryId and subCategoryId, in
    // that order.
    public static void openSearchResult(SearchActivity activity, String word, int typeId, int categoryId) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11926);
        if (change != null) {
            change._access$dispatch(11926, activity, word, new Integer(typeId), new Integer(categoryId));
            return;
        }
        activity.jumpToResult(word, typeId, categoryId);
    }

    // Runs the clear request directly, with no confirmation; the dialog is only shown by
    // clearHistory.
    public static void deleteHistory(SearchActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11913);
        if (change != null) {
            change._access$dispatch(11913, activity);
            return;
        }
        activity.requestClearHistory();
    }

    // Assigns the list as given and returns the same reference, so the caller can assign and use
    // it in one expression.
    public static List<String> setHistoryWords(SearchActivity activity, List<String> historyWords) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11917);
        if (change != null) {
            return (List) change._access$dispatch(11917, activity, historyWords);
        }
        activity.historyWords = historyWords;
        return historyWords;
    }

    // Static path to findWordsByType, with the same first-match and empty-list rules.
    public static List<String> filterWordsByType(SearchActivity activity, SearchSupportWords.BottomType type, List<SearchSupportWords> data) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11918);
        if (change != null) {
            return (List) change._access$dispatch(11918, activity, type, data);
        }
        return activity.findWordsByType(type, data);
    }

    // Static path to renderTags. Both lists must be non-null, because each one is iterated.
    public static void showTags(SearchActivity activity, List<String> historyWords, List<String> hotWords) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11922);
        if (change != null) {
            change._access$dispatch(11922, activity, historyWords, hotWords);
            return;
        }
        activity.renderTags(historyWords, hotWords);
    }

    // Returns the value it just stored.
    public static boolean setLogPending(SearchActivity activity, boolean logPending) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11916);
        if (change != null) {
            return (Boolean) change._access$dispatch(11916, activity, new Boolean(logPending));
        }
        activity.logPending = logPending;
        return logPending;
    }

    // Returns the value it just stored, like setHistoryWords.
    public static List<String> setHotWords(SearchActivity activity, List<String> hotWords) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11919);
        if (change != null) {
            return (List) change._access$dispatch(11919, activity, hotWords);
        }
        activity.hotWords = hotWords;
        return hotWords;
    }

    // Passing true shows the suggestion list and hides the tag panel.
    public static void setHistoryShown(SearchActivity activity, boolean suggestionShown) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11924);
        if (change != null) {
            change._access$dispatch(11924, activity, new Boolean(suggestionShown));
            return;
        }
        activity.setHistoryVisible(suggestionShown);
    }

    public static boolean isLogPending(SearchActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11914);
        if (change != null) {
            return (Boolean) change._access$dispatch(11914, activity);
        }
        return activity.logPending;
    }

    // Returns the same value as getFailPageId, since both read getSpmCnt.
    public static int getPageId(SearchActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11915);
        if (change != null) {
            return ((Number) change._access$dispatch(11915, activity)).intValue();
        }
        return activity.getSpmCnt();
    }

    // May return null before setHistoryWords runs.
    public static List<String> getHistoryWords(SearchActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11920);
        if (change != null) {
            return (List) change._access$dispatch(11920, activity);
        }
        return activity.historyWords;
    }

    public static List<String> getHotWords(SearchActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11921);
        if (change != null) {
            return (List) change._access$dispatch(11921, activity);
        }
        return activity.hotWords;
    }

    // May return null or empty; see the keyWord field.
    public static String getKeyWord(SearchActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11923);
        if (change != null) {
            return (String) change._access$dispatch(11923, activity);
        }
        return activity.keyWord;
    }

    // Returns the same value as getPageId.
    public static int getFailPageId(SearchActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11925);
        if (change != null) {
            return ((Number) change._access$dispatch(11925, activity)).intValue();
        }
        return activity.getSpmCnt();
    }

    // Returns null if called before onCreate creates the adapter.
    public static SearchSuggestAdapter getAdapter(SearchActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(2082, 11927);
        if (change != null) {
            return (SearchSuggestAdapter) change._access$dispatch(11927, activity);
        }
        return activity.adapter;
    }
}
