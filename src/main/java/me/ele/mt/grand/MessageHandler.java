/*
 * Dispatch contract for Android Messages: handle receives one, and register and unregister add or
 * remove filters that each decide through accept whether to take it.
 */
package me.ele.mt.grand;

import android.os.Message;
import android.support.annotation.NonNull;

public interface MessageHandler {

    int MESSAGE_CODE = 123;

    void handle(@NonNull Message msg);

    void register(@NonNull MessageFilter filter);

    void unregister(@NonNull MessageFilter filter);

    interface MessageFilter {
        boolean accept(@NonNull Message msg);
    }
}
