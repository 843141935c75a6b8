/*
 * A RouteRequest subclass whose builder stores component flags under "scheme_component_flags", the
 * key RouteRequest.setFlags also uses; put, putParam and setFlags all reduce to
 * RouteRequest.Builder.put.
 */
package me.ele.router.activity;

import android.content.Context;
import android.net.Uri;

import me.ele.router.RouteRequest;

public class ComponentRouter extends RouteRequest {

    public static final String COMPONENT_FLAGS_KEY = "scheme_component_flags";

    public ComponentRouter(Builder builder) {
        super(builder);
    }

    public static ComponentRouter create(Context context, String uri) {
        return new ComponentRouter(new ComponentBuilder(context, uri));
    }

    public static ComponentRouter create(Context context, Uri uri) {
        return new ComponentRouter(new ComponentBuilder(context, uri));
    }

    public static class ComponentBuilder extends Builder {

        private ComponentBuilder(Context context, String uri) {
            this(context, Uri.parse(uri));
        }

        protected ComponentBuilder(Context context, Uri uri) {
            super(context, uri);
        }

        @Override
        public Builder put(String key, Object value) {
            return putParam(key, value);
        }

        public ComponentBuilder setFlags(int flags) {
            putParam(COMPONENT_FLAGS_KEY, flags);
            return this;
        }

        public ComponentBuilder putParam(String key, Object value) {
            // super.put is RouteRequest.Builder.put, not the override above, so put calls putParam
            // and the chain stops there; the cast holds because that method returns this builder.
            return (ComponentBuilder) super.put(key, value);
        }
    }


}
