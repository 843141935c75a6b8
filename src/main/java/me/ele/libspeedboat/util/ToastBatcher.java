/*
 * Gathers short messages and shows them as one long toast after a quiet period. enqueue adds a
 * message and restarts a single delayed message on a main-looper handler, so the toast appears
 * delayMillis after the last enqueue. flush shows the toast at once. showToast joins the pending
 * messages with a count line and clears the list.
 */
package me.ele.libspeedboat.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 将短时间内的多条消息合并为一个 Toast 显示
 */
public class ToastBatcher {
    private final int messageWhat = 557448;
    private Context context;
    /**
     * Copy-on-write, so enqueue on any thread can add while showToast iterates on the main thread.
     */
    private List<String> messages = new CopyOnWriteArrayList<>();
    private Handler handler = null;

    public ToastBatcher(Context context) {
        this.context = context.getApplicationContext();
        setupHandler();
    }

    public void enqueue(String content, long delayMillis) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        messages.add(content);
        // Removing first keeps only one pending message, so each call pushes the display back.
        handler.removeMessages(messageWhat);
        handler.sendEmptyMessageDelayed(messageWhat, delayMillis);
    }

    public void flush() {
        showToast();
    }

    private void setupHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (messageWhat == msg.what) {
                    showToast();
                }
            }
        };
    }

    private void showToast() {
        if (messages != null && messages.size() > 0) {
            // The count is taken before its line is added; for example, messages a and b show a, b
            // and num: 2, each followed by a newline.
            messages.add("num: " + messages.size());
            StringBuilder builder = new StringBuilder();
            for (String s : messages) {
                builder.append(s).append("\n");
            }
            messages.clear();
            Toast.makeText(context, builder.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
