/*
 * Starts activity routes from an Activity: create returns an ActivityBuilder whose parameter, flag
 * and request-code methods all end in RouteRequest.Builder.put, so every value is encoded the same
 * way and the builder type is kept for chaining.
 */
package me.ele.router.activity;

import android.app.Activity;
import android.net.Uri;

import me.ele.router.RouteRequest;

public class ActivityRouter extends ComponentRouter {

    /**
     * Stored as a query parameter, so the request code 7 becomes the value "7".
     */
    public static final String REQUEST_CODE_KEY = "scheme_request_code";

    public ActivityRouter(ComponentBuilder builder) {
        super(builder);
    }

    public static ActivityBuilder create(Activity activity, String uri) {
        return new ActivityBuilder(activity, uri);
    }

    public static ActivityBuilder create(Activity activity, Uri uri) {
        return new ActivityBuilder(activity, uri);
    }

    public static class ActivityBuilder extends ComponentBuilder {

        @Override
        public RouteRequest.Builder put(String key, Object value) {
            // put, putParam and setFlags all end in putObject, so each call returns this
            // ActivityBuilder; the casts hold because the chain returns the same builder instance.
            return putObject(key, value);
        }

        @Override
        public ComponentBuilder setFlags(int flags) {
            return setComponentFlags(flags);
        }

        @Override
        public ComponentBuilder putParam(String key, Object value) {
            return putObject(key, value);
        }

        private ActivityBuilder(Activity activity, String uri) {
            this(activity, Uri.parse(uri));
        }

        private ActivityBuilder(Activity activity, Uri uri) {
            super(activity, uri);
        }

        public ActivityBuilder setRequestCode(int requestCode) {
            putObject(REQUEST_CODE_KEY, requestCode);
            return this;
        }

        public ActivityBuilder setComponentFlags(int flags) {
            // ComponentBuilder.setFlags calls putParam virtually, which lands in this class and
            // then in RouteRequest.Builder.put; putObject uses super.putParam, so there is no
            // loop.
            return (ActivityBuilder) super.setFlags(flags);
        }

        public ActivityBuilder putObject(String key, Object value) {
            return (ActivityBuilder) super.putParam(key, value);
        }
    }
}
