/*
 * Error codes modelled on HTTP statuses; each carries the string that becomes err.code in a reply.
 */
package me.ele.needle.api.response;

/**
 * 错误类型规范，参照HTTP错误码定义
 *
 */
public enum ErrorType {

    /**
     * 请求错误，比如：payload数据格式不符合Plugin的约定
     */
    ERROR_TYPE_BAD_REQUEST("400"),

    /**
     * 未登录/未授权错误
     */
    ERROR_TYPE_UNAUTHORIZED("401"),

    /**
     * Plugin没有找到
     */
    ERROR_TYPE_PLUGIN_NOT_FOUND("404"),

    /**
     * NeedlePlugin uses this code for JSON that fails to parse.
     */
    ERROR_TYPE_PLUGIN("500"),

    ERROR_TYPE_UNKNOWN("UNKNOWN");

    ErrorType(String errorType) {
        this.errorType = errorType;
    }

    private String errorType;

    public String getErrorType() {
        return errorType;
    }

    /**
     * Linear scan by code string; a null or unmatched code, such as "403", returns
     * ERROR_TYPE_UNKNOWN.
     */
    public static ErrorType of(String code) {
        ErrorType[] values = ErrorType.values();
        for (ErrorType type : values) {
            if (type.getErrorType().equals(code)) {
                return type;
            }
        }
        return ERROR_TYPE_UNKNOWN;
    }

}
