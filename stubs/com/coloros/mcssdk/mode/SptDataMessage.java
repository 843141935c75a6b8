// Stand-in for the OPPO (ColorOS) push SDK: a message handed to PushService.
package com.coloros.mcssdk.mode;

public class SptDataMessage {
    private final String content;

    public SptDataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
