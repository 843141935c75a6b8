/*
 * The base answer shape. isSuccessful compares the code with 200, and a code missing from the
 * answer stays 0, which counts as failure.
 */
package me.ele.dogger.bean.http;

/**
 * The dogger server's answer: {"code":200,"msg":"..."}; 200 is success. The beans with data extend it.
 */
public class ResultBean {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccessful() {
        return code == CODE_SUCCESS;
    }
}
