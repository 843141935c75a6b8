/*
 * Opens a client connection in two timed steps: a plain TCP connect with a 5-second timeout, then,
 * when requested, a TLS layer wrapped over the same socket with an explicit handshake. Each step
 * records its duration and a success or failure count event that includes whether the network is
 * connected. Failures are logged and rethrown unchanged. After connect, the stream getters and
 * close act on whichever socket is current, TLS or plain.
 */
package me.ele.sdk.taco.socket.connection;

import dagger.Lazy;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;

import javax.inject.Inject;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import me.ele.foundation.Application;
import me.ele.mt.taco.b.AnswersTracker;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.sdk.taco.context.NetworkUtils;
import me.ele.sdk.taco.di.TacoComponentHolder;

public class TcpSocket implements Closeable {

    private static final String LOG_PREFIX = "DSocket ";

    @Inject
    Lazy<SSLSocketFactory> sslSocketFactory;

    private Socket socket;

    public TcpSocket() {
        TacoComponentHolder.getComponent().inject(this);
    }

    public void connect(String host, int port, boolean ssl) throws IOException {
        long ts = System.currentTimeMillis();
        try {
            socket = new Socket();
            // The 5000 ms limit bounds only establishing the connection; no read timeout is set
            // here.
            socket.connect(new InetSocketAddress(host, port), 5000);
            // Elapsed milliseconds as an int: a start at 1000 and a finish at 1120 records 120.
            int tcpTime = (int) (System.currentTimeMillis() - ts);
            TacoLogger.debug("Socket connect success time:" + tcpTime);
            AnswersTracker.recordTiming("taco_tcp_time", tcpTime);
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("taco_tcp_status", "1");
            attributes.put("network_connected", NetworkUtils.isNetworkConnected(Application.getApplicationContext()) ? "1" : "0");
            AnswersTracker.recordCountEvent("taco_tcp", null, attributes);
        } catch (Throwable e) {
            TacoLogger.error(LOG_PREFIX + "tcp failed : net isConnected : " + NetworkUtils.isNetworkConnected(Application.getApplicationContext()));

            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("taco_tcp_status", "0");
            attributes.put("network_connected", NetworkUtils.isNetworkConnected(Application.getApplicationContext()) ? "1" : "0");
            HashMap<String, Object> details = new HashMap<>();
            details.put("network_type", NetworkUtils.getNetworkType());
            AnswersTracker.recordCountEvent("taco_tcp", details, attributes);
            throw e;
        }

        if (ssl) {
            ts = System.currentTimeMillis();
            try {
                SSLSocket secureSocket = (SSLSocket) sslSocketFactory.get()
                        .createSocket(socket, host, port, true);
                // The handshake is forced here so TLS failures and timing are captured inside this
                // try, rather than on the first read or write.
                secureSocket.startHandshake();
                // Replaced only after a successful handshake, so on failure socket still refers to
                // the plain TCP socket.
                socket = secureSocket;
                int tlsTime = (int) (System.currentTimeMillis() - ts);
                TacoLogger.debug(LOG_PREFIX + "tls success time:" + tlsTime);
                AnswersTracker.recordTiming("taco_ssl_time", tlsTime);
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("network_connected", NetworkUtils.isNetworkConnected(Application.getApplicationContext()) ? "1" : "0");
                attributes.put("taco_ssl_status", "1");
                AnswersTracker.recordCountEvent("taco_ssl", null, attributes);
            } catch (Throwable e) {
                // The peer address comes from the plain socket, which is still current here. It is
                // null when the socket is unconnected, and then an empty string is logged.
                InetAddress inetAddress = socket.getInetAddress();
                String ip = "";
                if (inetAddress != null) {
                    ip = inetAddress.getHostAddress();
                }
                TacoLogger.error(LOG_PREFIX + "tls failed,error:" + e.getMessage() + ",ip:" + ip);
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("taco_ssl_status", "0");
                attributes.put("network_connected", NetworkUtils.isNetworkConnected(Application.getApplicationContext()) ? "1" : "0");

                HashMap<String, Object> details = new HashMap<>();
                details.put("network_type", NetworkUtils.getNetworkType());
                details.put("error", e.getMessage());
                details.put("ip", ip);
                AnswersTracker.recordCountEvent("taco_ssl", details, attributes);
                throw e;
            }
        }

    }

    public InputStream getInputStream() throws IOException {
        if (null == socket) {
            // connect has not been called yet.
            throw new IOException("socket == null");
        }

        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        if (null == socket) {
            throw new IOException("socket == null");
        }

        return socket.getOutputStream();
    }

    @Override
    public void close() throws IOException {
        // Does nothing if connect was never called. Otherwise it closes the current socket, which
        // for TLS also closes the TCP socket beneath it.
        if (null != socket) {
            socket.close();
        }
    }

}
