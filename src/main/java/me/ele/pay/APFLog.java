/*
 * Builds an analytics event as a map holding an id, a value and optional extra pairs, and sends it
 * through the default APFAnswers instance under the fixed event name "count". Callers make a
 * Builder with id and value, may attach extras, call build, which rejects a null id or value, and
 * pass the result to report.
 */
package me.ele.pay;

import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;

public class APFLog extends HashMap<String, Object> {

    private APFLog(Builder builder) {
        put("id", builder.eventId);
        put("value", builder.eventValue);
        if (builder.extraKeyValues != null) {
            // The extras map is stored whole as one entry under a key containing spaces, not
            // merged into the top level.
            put("extra key values", builder.extraKeyValues);
        }
    }

    public static void report(APFLog log) {
        APFAnswers.getDefaultInstance().record(log.getEventName(), log.getParams());
    }

    public String getEventName() {
        return "count";
    }

    public HashMap<String, Object> getParams() {
        // Returns the log itself, not a copy, so puts made after build change what report sends.
        return this;
    }

    public static class Builder {
        private String eventId;
        private String eventValue;
        private HashMap<String, Object> extraKeyValues;

        public Builder(String eventId, String eventValue) {
            this.eventId = eventId;
            this.eventValue = eventValue;
        }

        public Builder setExtraKeyValues(HashMap<String, Object> extraKeyValues) {
            this.extraKeyValues = extraKeyValues;
            return this;
        }

        public APFLog build() {
            if (eventId == null || eventValue == null) {
                throw new IllegalArgumentException("id and value should not be null");
            }

            return new APFLog(this);
        }
    }
}
