/*
 * Receives keyword-suggestion responses. onSuccess casts the payload to a list of SuggestWord and
 * passes it to onSuggestionsLoaded. That method copies each word's text into a list, sets the list
 * on the SearchActivity adapter and chooses whether the suggestion list or the tag panel is
 * visible.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.SuggestWord;

import retrofit2.Response;

/**
 * Turns suggestion results into plain words for the adapter and switches between suggestions and
 * tags.
 */
public class SuggestWordsCallback extends BaseResponseCallback {

    /**
     * Used only through SearchActivity's static helpers getAdapter and setHistoryShown.
     */
    public final SearchActivity searchActivity;

    public SuggestWordsCallback(SearchActivity searchActivity, Activity activity) {
        super(activity);
        InstantFixClassMap.get(1987, 11456);
        this.searchActivity = searchActivity;
    }

    public void onSuggestionsLoaded(List<SuggestWord> list, Response response, int apiCode, String apiMsg) {
        IncrementalChange change = InstantFixClassMap.get(1987, 11457);
        if (change != null) {
            change._access$dispatch(11457, this, list, response, new Integer(apiCode), apiMsg);
            return;
        }
        // Raw ArrayList of word strings; a null word is added as it is, and a null list throws
        // NullPointerException at the loop.
        ArrayList arrayList = new ArrayList();
        for (SuggestWord suggestWord : list) {
            arrayList.add(suggestWord.getWord());
        }
        // The adapter always gets the new list, even when it is empty, so stale suggestions are
        // cleared before the panel switch.
        SearchActivity.getAdapter(this.searchActivity).setItems(arrayList);
        // An empty result shows the tag panel again, and any item switches to the suggestion list.
        SearchActivity.setHistoryShown(this.searchActivity, arrayList.size() == 0 ? false : true);
    }

    @Override // me.ele.youcai.restaurant.http.BaseResponseCallback
    public void onSuccess(Object apiData, Response response, int apiCode, String apiMsg) {
        IncrementalChange change = InstantFixClassMap.get(1987, 11458);
        if (change != null) {
            change._access$dispatch(11458, this, apiData, response, new Integer(apiCode), apiMsg);
            return;
        }
        onSuggestionsLoaded((List) apiData, response, apiCode, apiMsg);
    }
}
