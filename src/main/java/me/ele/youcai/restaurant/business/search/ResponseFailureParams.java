/*
 * Collects analytics details for a search response reported as failed: status code, raw response
 * text, the request body as a string, and the page name.
 */
package me.ele.youcai.restaurant.business.search;

import java.util.HashMap;

import me.ele.youcai.restaurant.utils.AnalyticsUtil;

import retrofit2.Response;

public class ResponseFailureParams extends HashMap<String, Object> {

    public ResponseFailureParams(SearchPageCallback owner, int code, String message, Response response) {
        put("code", code);
        put("msg", message);
        put("params", AnalyticsUtil.bodyToString(response.raw().request().body()));
        put("page", owner.activity.getPageName());
    }
}
