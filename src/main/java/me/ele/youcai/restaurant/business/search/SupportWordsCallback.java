/*
 * Loads the search screen's history and hot words and lays out the tag panel from them. onSuccess
 * passes the payload on to onSupportWordsLoaded. That method splits it by BottomType into
 * SearchActivity's history and hot-word lists, publishes both as a page property, builds the tags
 * and sets the visibility of the panel and its two sections. SearchActivity's log-pending flag is
 * shared by the success path and the HTTP-error path, so only the page's first outcome is reported
 * to AnalyticsUtil; both paths clear the flag.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.SearchSupportWords;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;

import retrofit2.Response;

/**
 * Handles the support-words response. It can arrive several times: once from onCreate and again
 * each time the query is cleared.
 */
public class SupportWordsCallback extends BaseResponseCallback {

    /**
     * The activity's words, flags and ids are read and written through SearchActivity's static
     * helpers; historyView, historyLl, hotWordLl and setPageProperties are used directly.
     */
    public final SearchActivity searchActivity;

    public SupportWordsCallback(SearchActivity searchActivity, Activity activity, String tip) {
        // The activity and tip go to BaseResponseCallback; this class keeps only searchActivity.
        super(activity, tip);
        InstantFixClassMap.get(2014, 11611);
        this.searchActivity = searchActivity;
    }

    public void onSupportWordsLoaded(List<SearchSupportWords> list, Response response, int apiCode, String apiMsg) {
        IncrementalChange change = InstantFixClassMap.get(2014, 11612);
        if (change != null) {
            change._access$dispatch(11612, this, list, response, new Integer(apiCode), apiMsg);
            return;
        }
        // Only the first response records page success, and later reloads skip it.
        if (SearchActivity.isLogPending(this.searchActivity)) {
            AnalyticsUtil.recordPageSuccess("Page_Search", SearchActivity.getPageId(this.searchActivity));
        }
        // Cleared unconditionally, so a second success, or an error after a success, records
        // nothing.
        SearchActivity.setLogPending(this.searchActivity, false);
        // History must be stored before the page property and showTags read it back through
        // getHistoryWords; the same holds for hot words on the next line.
        SearchActivity.setHistoryWords(this.searchActivity, SearchActivity.filterWordsByType(this.searchActivity, SearchSupportWords.BottomType.HISTORY, list));
        SearchActivity.setHotWords(this.searchActivity, SearchActivity.filterWordsByType(this.searchActivity, SearchSupportWords.BottomType.HOTWORD, list));
        // word_info takes the form [{"type":"1","words":[...]},{"type":"3","words":[...]}], using
        // the same type codes as the click events.
        this.searchActivity.setPageProperties(ImmutableMap.of("word_info", JSON.toJSONString(ImmutableList.of(ImmutableMap.of("type", "1", "words", SearchActivity.getHistoryWords(this.searchActivity)), ImmutableMap.of("type", "3", "words", SearchActivity.getHotWords(this.searchActivity))))));
        // Given the two lists just stored, so the tags match what word_info reports.
        SearchActivity.showTags(this.searchActivity, SearchActivity.getHistoryWords(this.searchActivity), SearchActivity.getHotWords(this.searchActivity));
        // The tag panel is shown only while keyWord is empty.
        SearchActivity.setHistoryShown(this.searchActivity, StringUtils2.isNotEmpty(SearchActivity.getKeyWord(this.searchActivity)));
        // Runs after the line above and overrides it. The panel is hidden when both lists are
        // empty, and each section hides when its own list is
        // empty.
        this.searchActivity.historyView.setVisibility(SearchActivity.getHistoryWords(this.searchActivity).isEmpty() && SearchActivity.getHotWords(this.searchActivity).isEmpty() ? View.GONE : View.VISIBLE);
        // Example: two history words and no hot words leave historyView and historyLl visible and
        // hotWordLl gone.
        this.searchActivity.historyLl.setVisibility(SearchActivity.getHistoryWords(this.searchActivity).isEmpty() ? View.GONE : View.VISIBLE);
        this.searchActivity.hotWordLl.setVisibility(SearchActivity.getHotWords(this.searchActivity).isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override // me.ele.youcai.restaurant.http.BaseResponseCallback
    public void onFailureHttpError(Response response, int httpStatusCode, String httpErrorMessage) {
        IncrementalChange change = InstantFixClassMap.get(2014, 11613);
        if (change != null) {
            change._access$dispatch(11613, this, response, new Integer(httpStatusCode), httpErrorMessage);
            return;
        }
        super.onFailureHttpError(response, httpStatusCode, httpErrorMessage);
        // Base error handling runs first. The failure is recorded only if no earlier response has
        // recorded an outcome.
        if (SearchActivity.isLogPending(this.searchActivity)) {
            // Uses the fail page id rather than getPageId, with the HTTP error message as the
            // reason.
            AnalyticsUtil.recordPageFailure("Page_Search", SearchActivity.getFailPageId(this.searchActivity), httpErrorMessage);
        }
        // Cleared even when nothing was recorded, so a later successful reload does not record
        // page success either.
        SearchActivity.setLogPending(this.searchActivity, false);
    }

    @Override // me.ele.youcai.restaurant.http.BaseResponseCallback
    public void onSuccess(Object apiData, Response response, int apiCode, String apiMsg) {
        IncrementalChange change = InstantFixClassMap.get(2014, 11614);
        if (change != null) {
            change._access$dispatch(11614, this, apiData, response, new Integer(apiCode), apiMsg);
            return;
        }
        // The cast assumes the payload is a list of SearchSupportWords.
        onSupportWordsLoaded((List) apiData, response, apiCode, apiMsg);
    }
}
