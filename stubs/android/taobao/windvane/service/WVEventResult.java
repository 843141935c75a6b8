// Stand-in for the WindVane hybrid SDK: a listener's answer to a page event (true = handled).
package android.taobao.windvane.service;

public class WVEventResult {
    public boolean isSuccess;

    public WVEventResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
