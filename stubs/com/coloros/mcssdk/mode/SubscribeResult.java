// Stand-in for the OPPO (ColorOS) push SDK: one alias/tag of a subscription answer.
package com.coloros.mcssdk.mode;

public class SubscribeResult {
    private final String content;

    public SubscribeResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
