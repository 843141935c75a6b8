/*
 * Handles the reply to a clear-history request by writing directly into SearchActivity's public
 * historyTagGroup and historyLl fields. The SearchActivity is kept apart from the Activity given
 * to the base callback.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.ArrayList;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.rest.client.ApiResponse;

import retrofit2.Response;

/**
 * Result of the clear-history request. On success it empties the history tags and hides the
 * history section.
 */
public class ClearHistoryCallback extends BaseResponseCallback<Void> {

    public final SearchActivity searchActivity;

    public ClearHistoryCallback(SearchActivity searchActivity, Activity activity, String tip) {
        super(activity, tip);
        // The constructor does not use the value returned here; only the lookup in onSucceed can
        // redirect behaviour.
        InstantFixClassMap.get(2033, 11694);
        this.searchActivity = searchActivity;
    }

    @Override // me.ele.youcai.restaurant.http.BaseResponseCallback
    public void onSucceed(ApiResponse<Void> apiResponse, Response response) {
        IncrementalChange change = InstantFixClassMap.get(2033, 11695);
        if (change != null) {
            // When a change is registered for these numbers, the call is handed to it with the
            // same arguments and the body below never runs.
            change._access$dispatch(11695, this, apiResponse, response);
            return;
        }
        ToastUtils.showShort("删除成功");
        // A fresh empty list so the tag group shows no history.
        this.searchActivity.historyTagGroup.setTags(new ArrayList());
        // Hiding historyLl removes the whole history section, not just its tags.
        this.searchActivity.historyLl.setVisibility(View.GONE);
    }
}
