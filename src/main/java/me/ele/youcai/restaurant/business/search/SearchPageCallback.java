/*
 * Handles the reply to one search page request made by SearchResultActivity, with the page number
 * and two flags fixed at construction. On success it fills or extends the activity's adapter and
 * records the product count. It may also start the "more relative" search once default results run
 * out, or show the list footer once relative results end. Failures raise a toast and analytics
 * events, and onFinish stops the list's load-more indicator.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;

import retrofit2.Response;

public class SearchPageCallback extends BaseResponseCallback<SearchSpuPage> {
    /**
     * Public so the analytics parameter classes can read the page name through it.
     */
    public final SearchResultActivity activity;
    private final int page;
    private final boolean moreRelative;
    /**
     * True for load-more requests, whose results are appended instead of replacing the list.
     */
    private final boolean silent;

    public SearchPageCallback(SearchResultActivity activity, Activity context, String msg, int page, boolean moreRelative, boolean silent) {
        super(context, msg);
        this.activity = activity;
        this.page = page;
        this.moreRelative = moreRelative;
        this.silent = silent;
    }

    @Override
    public void onSuccess(SearchSpuPage data, Response response, int statusCode, String rawResponse) {
        handleSuccess(data, response, statusCode, rawResponse);
    }

    public void handleSuccess(SearchSpuPage data, Response response, int statusCode, String rawResponse) {
        List<Spu> spuList = data.getSpuList();
        if (page == 1 && !moreRelative) {
            activity.setPageProperties(new SpuCountParams(this, spuList));
        }
        // Uses the item count before this page is added, at ten per page: 25 items gives 3.
        activity.backTopView.setTotalPage(activity.adapter.getItemCount() / 10 + 1);

        // Stored so the activity's load-more listener can check getNextPage.
        activity.searchResultData = data;
        //翻页到最后但是还能翻页的时候拿到相似信息，插在首位
        if (page == 1 && moreRelative) {
            spuList.add(0, Spu.showRelative(true));
        }

        if (silent || moreRelative) {
            activity.adapter.addAll(spuList);
        } else {
            activity.adapter.setItems(spuList);
        }
        // A non-silent default search with no further pages chains straight into page 1 of the
        // relative search. Setting loading makes later load-more requests continue the relative
        // search.
        if (!moreRelative && data.getNextPage() == -1 && !silent) {
            activity.loading = true;
            SearchResultActivity.requestPage(activity, 1, false, true);
        }
        //相关商品也没有下一页时，显示列表底部
        if (silent && moreRelative && data.getNextPage() == -1) {
            SearchResultActivity.showFooterIfLastPage(activity, page, data.getTotalPages());
        }
    }

    @Override
    public void onResponseFailed(SearchSpuPage data, Response response, int statusCode, String rawResponse) {
        super.onResponseFailed(data, response, statusCode, rawResponse);
        try {
            // Any exception while building or sending the event is caught, so analytics cannot
            // interrupt failure handling.
            AnalyticsUtil.recordCount("YCSearchCommidityError", null, new ResponseFailureParams(this, statusCode, rawResponse, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureHttpError(Response response, int statusCode, String rawResponse) {
        if (!TextUtils.isEmpty(rawResponse)) {
            ToastUtils.showShort(rawResponse);
        }
        // A failed first page is reported as zero products.
        if (page == 1) {
            activity.setPageProperties(new EmptySpuCountParams(this));
        }
        try {
            AnalyticsUtil.recordCount("YCSearchCommidityError", null, new HttpFailureParams(this, statusCode, rawResponse, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Stops the load-more indicator on every outcome.
        activity.recyclerView.finishLoadMore();
    }
}
