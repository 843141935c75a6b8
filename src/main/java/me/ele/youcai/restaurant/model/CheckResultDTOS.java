/*
 * Mutable holder for one check result with an integer id, an integer type and a message string,
 * each read and written through a getter and setter pair.
 */
package me.ele.youcai.restaurant.model;

public class CheckResultDTOS {
    public int checkId;
    public int type;
    public String msg; //提示信息

    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
