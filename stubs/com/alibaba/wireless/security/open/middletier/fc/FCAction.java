// Stand-in for the Security Guard device-security SDK flow-control actions (com.alibaba.wireless.security.open.middletier.fc).
package com.alibaba.wireless.security.open.middletier.fc;

public class FCAction {

    public enum FCMainAction {
        SUCCESS, FAIL, RETRY, TIMEOUT, CANCEL
    }

    public enum FCSubAction {
        WUA(1L), LOGIN(2L), FL(4L);

        private final long value;

        FCSubAction(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }
}
