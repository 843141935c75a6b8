// Stand-in for the WindVane hybrid SDK: where TaoLog writes.
package android.taobao.windvane.util.log;

public interface ILog {
    void d(String tag, String msg);

    void e(String tag, String msg);
}
