/*
 * Resolves host names on background threads and discards the answers, starting one new thread per
 * host.
 */
package me.ele.needle.dns;

import android.net.Uri;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class DNSEnhancer {

    public static void lookup(String host) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The argument is parsed as a URI and only its host part is resolved, so a
                    // full URL with a scheme and path looks up just its host name.
                    InetAddress.getByName(Uri.parse(host).getHost());
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public static void lookup(List<String> hostList) {
        // A null or empty list returns without starting any thread.
        if (hostList == null || hostList.size() == 0) {
            return;
        }
        for (String host : hostList) {
            lookup(host);
        }

    }
}
