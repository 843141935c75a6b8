/*
 * Immutable error value with a code, a user message and an extra description; only code and
 * message belong to ErrorInfo, so callers must cast to reach desc.
 */
package me.ele.pay.model;

/**
 * A business error of the merge-pay answer (codes 006201-006206).
 */
public class BizError implements ErrorInfo {
    private final String code;
    private final String message;
    private final String desc;

    public BizError(String code, String message, String desc) {
        this.code = code;
        this.message = message;
        this.desc = desc;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getDesc() {
        return desc;
    }
}
