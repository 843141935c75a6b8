/*
 * Payment entry that can only be created through its Builder: the builder collects user, merchant
 * and a list of order briefs, and build checks them before calling the private constructor. The
 * entry has getters but no setters, yet the order brief list is stored as passed, so later changes
 * the caller makes to that list remain visible through getOrderBriefs.
 */
package me.ele.pay.model;

import java.io.Serializable;
import java.util.List;

public class PayEntry implements Serializable {

    private String userId;
    private String merchantId;
    private String merchantName;
    private List<OrderBrief> orderBriefs;

    private PayEntry(String userId, String merchantId, String merchantName, List<OrderBrief> orderBriefs) {
        this.userId = userId;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.orderBriefs = orderBriefs;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<OrderBrief> getOrderBriefs() {
        return orderBriefs;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Each setter stores its argument and returns the same builder for chaining; calling one twice
     * keeps the last value, and build may run more than once, producing entries that share the
     * same list.
     */
    public static class Builder {

        private String userId;
        private String merchantId;
        private String merchantName;
        private List<OrderBrief> orderBriefs;

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder merchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder merchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder orderBriefs(List<OrderBrief> orderBriefs) {
            this.orderBriefs = orderBriefs;
            return this;
        }

        /**
         * Rejects a null or empty order list and a null userId or merchantId with a
         * RuntimeException, while merchantName may stay null; an empty list also gets the message
         * that only mentions null.
         */
        public PayEntry build() {
            if (orderBriefs == null || orderBriefs.size() == 0 || userId == null || merchantId == null) {
                throw new RuntimeException("required params { List<OrderBrief> ; userId ; merchantId } should not be null");
            }
            return new PayEntry(userId, merchantId, merchantName, orderBriefs);
        }
    }
}
