package me.ele.wp.watercube.httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** E8 HTTP-DNS: the app's OkHttp Dns resolves names (HTTP-DNS first, system DNS while it has none) and requests go through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpDnsResolverTest {

    @Test
    public void appClientResolvesThroughHttpDnsAndReachesTheHost() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpDnsResolver dns = HttpDnsResolver.getInstance(RuntimeEnvironment.getApplication());
            List<InetAddress> first = dns.lookup("localhost");
            assertFalse(first.isEmpty());

            // As BaseRequestClient builds the app's client.
            OkHttpClient client = new OkHttpClient.Builder().dns(dns).build();
            for (int i = 0; i < 3; i++) {
                try (Response response = client.newCall(new Request.Builder()
                        .url("http://localhost:" + server.getAddress().getPort() + "/ping").build()).execute()) {
                    assertEquals(204, response.code());
                }
                Thread.sleep(100);
            }
            assertFalse(dns.lookup("localhost").isEmpty());
        } finally {
            server.stop(0);
        }
    }
}
