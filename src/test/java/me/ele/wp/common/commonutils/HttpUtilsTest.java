/*
 * Checks that HttpUtils.post returns null both when nothing listens at the port and when the
 * BackendRule's server answers an unknown path.
 */
package me.ele.wp.common.commonutils;

import static org.junit.Assert.assertNull;

import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendRule;
import server.BackendServer;

/** The plain POST helper: a request that cannot reach its host, a request the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void postToAnUnreachableHostGivesNoBody() throws Exception {
        int port;
        // Opening and then closing a ServerSocket on port 0 yields a port with no listener, at
        // least until something else binds it.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertNull(HttpUtils.post("http://127.0.0.1:" + port + "/report", "a=1"));
    }

    @Test
    public void postTheServerAnswersWithAnErrorGivesNoBody() throws Exception {
        assertNull(HttpUtils.post(BackendServer.url() + "/no/such/endpoint", "a=1"));
    }
}
