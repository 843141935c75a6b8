/*
 * Keeps the set of hosts the Cronet engine is told can use QUIC, starting with two built-in hosts
 * on port 443. Whenever remote config changes, hosts parsed from its JSON are merged in. Entries
 * are only added, never removed, and GreyHost equality on host and both ports lets the set drop
 * duplicates.
 */
package me.ele.wp.casino.cronet;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import me.ele.wp.casino.util.CasinoRemoteConfig;

public class QuicList {
    public static Set<GreyHost> greyList = new HashSet<>();

    static {
        greyList.add(new GreyHost("img-star.cdn.example", 443, 443));
        greyList.add(new GreyHost("yc.cdn.example", 443, 443));

        // Registered once, when the class is initialized. Each change parses quicListStr as a JSON
        // array of objects whose host, port and alternatePort fields Gson maps by name. Any parse
        // error is only printed, leaving the set unchanged.
        CasinoRemoteConfig.registerConfigChangedListener(new CasinoRemoteConfig.ConfigChangedListener() {
            @Override
            public void onConfigChanged() {
                Gson gson = new Gson();
                try {
                    if (!TextUtils.isEmpty(CasinoRemoteConfig.quicListStr)) {
                        ArrayList<GreyHost> arrayList = gson.fromJson(CasinoRemoteConfig.quicListStr, new TypeToken<ArrayList<GreyHost>>() {
                        }.getType());
                        greyList.addAll(arrayList);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public static class GreyHost {
        private String host;
        private int port;
        private int alternatePort;

        GreyHost(String host, int port, int alternatePort) {
            this.host = host;
            this.port = port;
            this.alternatePort = alternatePort;
        }

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public int getAlternatePort() {
            return alternatePort;
        }

        @Override
        public int hashCode() {
            // A sum of the three fields' hashes; equal hosts and ports always give the same value,
            // which keeps it consistent with equals.
            return host.hashCode() + port + alternatePort;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (obj instanceof GreyHost) {
                GreyHost fo = (GreyHost) obj;
                return host.equals(fo.host) &&
                        port == fo.port &&
                        alternatePort == fo.alternatePort;
            }
            // For objects that are not GreyHost this falls back to identity, so the result is
            // false.
            return super.equals(obj);
        }
    }
}
