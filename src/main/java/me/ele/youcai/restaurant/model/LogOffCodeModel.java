/*
 * Mutable holder for a numeric code, a message and an untyped data payload. It has no name
 * annotations, so any mapping uses the field names as they stand.
 */
package me.ele.youcai.restaurant.model;

public class LogOffCodeModel {

    public int code;
    public String msg;
    public Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
