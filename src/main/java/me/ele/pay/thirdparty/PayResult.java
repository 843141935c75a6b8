/*
 * Parses the Alipay SDK result string into status, result and memo fields and classifies it. The
 * string is split on semicolons, and each part of the form name={value} is unpacked by
 * extractField. The status then selects a fixed message from the map. getMessage falls back to
 * result, then memo, then a generic unknown-error text, and caches its choice.
 */
package me.ele.pay.thirdparty;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付结果
 */
public class PayResult {
    // 处理结果码和错误信息
    private Map<String, String> messages = new HashMap<String, String>();
    { // result_status
        messages.put("9000", "支付成功");
        messages.put("8000", "正在处理中");
        messages.put("4000", "支付失败");
        messages.put("6001", "主动取消支付");
        messages.put("6002", "网络连接出错");
    }

    // 交易状态码
    private String resultStatus;
    // 支付结果描述
    private String result;
    // 额外提示
    private String memo;

    /**
     * Fixed text for a known status, or null until getMessage picks a fallback.
     */
    private String message;

    public PayResult(String result) {
        this.resultStatus = "";
        this.result = "";
        this.memo = "";
        // Any exception, such as a null input or a part without braces, is printed and leaves the
        // fields as set so far, with message still null.
        try{
            String[] resultParams = result.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    this.resultStatus = extractField(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    this.result = extractField(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    this.memo = extractField(resultParam, "memo");
                }
            }
            message = messages.get(resultStatus);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public String getResultStatus(){
        return resultStatus;
    }

    public String getResult(){
        return result;
    }

    public String getMemo(){
        return memo;
    }

    public String getMessage(){
        if(TextUtils.isEmpty(message)) {
            if (!TextUtils.isEmpty(result)) {
                message = result;
            } else if (!TextUtils.isEmpty(memo)) {
                message = memo;
            }
        }
        if (TextUtils.isEmpty(message)) {
            message = "未知错误";
        }
        return message;
    }

    /**
     * Returns the text between name={ and the last closing brace, e.g. memo={ok} gives ok; the +2
     * skips the equals sign and the opening brace.
     */
    private String extractField(String source, String name){
        String value = source.substring(source.indexOf(name+"={") +
                name.length() + 2, source.lastIndexOf('}'));
        return value;
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    public boolean isCancelled() {
        return "6001".equals(resultStatus);
    }

    /**
     * Any status other than 9000 or 6001 counts as failed, including 8000 and an empty status.
     */
    public boolean isFailed() {
        return !isSuccess() && !isCancelled();
    }

}
