/*
 * Enumerates the report kinds, each carrying a fixed integer code that getCode returns.
 */
package me.ele.skynet.transporter;

public enum ApmType {

    NETWORK(1), CRASH(2);

    private int code;

    ApmType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
