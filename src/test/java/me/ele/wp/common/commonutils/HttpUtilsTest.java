package me.ele.wp.common.commonutils;

import static org.junit.Assert.assertNull;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plain POST helper: a request that cannot reach its host. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Test
    public void postToAnUnreachableHostGivesNoBody() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertNull(HttpUtils.post("http://127.0.0.1:" + port + "/report", "a=1"));
    }
}
