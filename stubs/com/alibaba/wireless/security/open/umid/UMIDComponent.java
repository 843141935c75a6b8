// Stand-in for the Security Guard "open" SDK (com.alibaba.wireless.security.open): a per-install token kept in SharedPreferences.
package com.alibaba.wireless.security.open.umid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UMIDComponent implements IUMIDComponent {

    private final Context context;

    public UMIDComponent(Context context) {
        this.context = context;
    }

    @Override
    public void initUMID(int env, IUMIDInitListenerEx listener) {
        String token = initUMIDSync(env);
        if (listener != null) {
            listener.onUMIDInitFinishedEx(token, 200);
        }
    }

    @Override
    public synchronized String initUMIDSync(int env) {
        SharedPreferences prefs = context.getSharedPreferences("umid_standin", Context.MODE_PRIVATE);
        String token = prefs.getString("umid", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("umid", token).apply();
        }
        return token;
    }
}
