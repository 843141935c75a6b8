/*
 * Holds a string parameter map set through its Builder, the only way to create one. PayParams
 * keeps a reference to the builder, so getParams returns the builder's current map, and a later
 * params call changes already built objects.
 */
package me.ele.pay.model;

import java.util.Map;

public class PayParams {
    private Builder builder;

    private PayParams(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Map<String, String> getParams() {
        return builder.params;
    }

    public static class Builder {
        private Map<String, String> params;

        private Builder() {}

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public PayParams build() {
            return new PayParams(this);
        }
    }
}
