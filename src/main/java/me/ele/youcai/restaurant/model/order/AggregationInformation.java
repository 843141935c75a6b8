/*
 * Carries aggregated payment promotion data (a promotion type, related ids and a relief amount),
 * read through getters that replace missing values with defaults.
 */
package me.ele.youcai.restaurant.model.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * 聚合支付信息
 */
public class AggregationInformation implements Serializable {
    /**
     * 促销类型
     */
    public Integer promotionType;

    /**
     * 相关ID
     */
    public List<Long> ids;

    /**
     * 减免金额
     */
    public BigDecimal reliefAmount = BigDecimal.ZERO;

    public AggregationInformation() {
    }

    /**
     * A null promotionType reads as 0, so callers get a primitive without a null check.
     */
    public int getPromotionType() {
        return promotionType == null ? 0 : promotionType;
    }

    public void setPromotionType(Integer promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * A null list reads as an immutable empty list, so adding through this getter then throws.
     */
    public List<Long> getIds() {
        return ids == null ? Collections.<Long>emptyList() : ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public BigDecimal getReliefAmount() {
        return reliefAmount;
    }

    public void setReliefAmount(BigDecimal reliefAmount) {
        this.reliefAmount = reliefAmount;
    }

}
