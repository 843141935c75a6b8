/*
 * Converts between OkHttp's request and response types and the Casino request and response info
 * objects. RequestBridge flattens an OkHttp Request into a CasinoRequestInfo that holds the URL,
 * connect timeout, a flat name/value header array, the body bytes and a proxy. ResponseBridge
 * turns a CasinoResponseInfo plus any streamed body buffer back into an OkHttp Response. It also
 * builds placeholder responses with status 0 for attempts that ended without a real reply. Both
 * are stateless static helpers, called by the interceptor and the task wrapper.
 */
package zentera;

import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.ele.wp.casino.base.CasinoRequestInfo;
import me.ele.wp.casino.base.CasinoResponseInfo;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/************************************************************
 **桥接请求与响应的转换
 ************************************************************/
public interface Bridge {

    /**
     * ********************************************************
     * **桥接response转换
     * ********************************************************
     */
    class ResponseBridge {

        /**
         * Error names used as the message and text/plain body of placeholder responses, and as the
         * error domain in abrupt metrics.
         */
        static final String ERR_CLIENT_TIMEOUT = "ClientTimeout";
        static final String ERR_CLIENT_CANCEL = "ClientCancel";
        static final String ERR_UNKNOWN = "Unknown";

        /**
         * Builds a response for an attempt that got no server reply: status 0, HTTP/1.0, no
         * headers, and the error name as both message and body. Status 0 lies outside the 101 and
         * 200–399 range the interceptor accepts, so such a response counts as a failed attempt.
         */
        static Response getAbruptResponse(Request request, String abruptName) {
            Headers.Builder headerBuilder = new Headers.Builder();
            ResponseBody responseBody = ResponseBody.create(MediaType.get("text/plain"), abruptName);
            return new Response.Builder()
                    .body(responseBody)
                    .request(request)
                    .headers(headerBuilder.build())
                    .protocol(Protocol.HTTP_1_0)
                    .code(0)
                    .message(abruptName)
                    .build();
        }

        /**
         * The header array alternates names and values. The streamed buffer is drained and closed
         * here, so the caller must not use it after this call.
         */
        static Response casinoResponseToOKResponse(Request request, CasinoResponseInfo responseInfo, Buffer resBuffer) {
            String[] reqHeaders = responseInfo.getHeaders();

            //body
            byte[] bodyBytes = new byte[0];
            if (resBuffer != null) {
                bodyBytes = resBuffer.readByteArray();
                resBuffer.close();
            }
            //protocol
            String protocolStr = responseInfo.getVersion();
            String reasonStr = responseInfo.getReason();
            // The version string is matched case-insensitively. An empty or unrecognised value,
            // such as "http/2", leaves HTTP/1.0.
            Protocol protocol = Protocol.HTTP_1_0;
            if (TextUtils.isEmpty(protocolStr)) {
                protocol = Protocol.HTTP_1_0;
            } else if ("http/1.1".equalsIgnoreCase(protocolStr)) {
                protocol = Protocol.HTTP_1_1;
            } else if ("h2".equalsIgnoreCase(protocolStr)) {
                protocol = Protocol.HTTP_2;
            } else if ("quic".equalsIgnoreCase(protocolStr)) {
                protocol = Protocol.QUIC;
            } else if ("spdy/3.1".equalsIgnoreCase(protocolStr)) {
                protocol = Protocol.SPDY_3;
            }

            //headers
            Headers.Builder headerBuilder = new Headers.Builder();
            MediaType mediaType = null;
            if (reqHeaders != null) {
                // Walks the array in pairs and stops before a trailing unpaired entry. With 5
                // entries, the pairs at indexes 0 and 2 are read and entry 4 is dropped. Every
                // header is kept, and the last Content-Type seen becomes the body's media type.
                for (int i = 0; i < reqHeaders.length - 1; i = i + 2) {
                    String key = reqHeaders[i];
                    String value = reqHeaders[i + 1];
                    if ("content-type".equalsIgnoreCase(key)) {
                        mediaType = MediaType.get(value);
                    }
                    headerBuilder.add(key, value);
                }
            }
            int code = responseInfo.getHttpStatusCode();
            Headers headers = headerBuilder.build();

            // Status 0 marks a failed exchange. The reason text, or "Unknown" when it is null,
            // replaces any streamed bytes as the body. A body held on the response info still
            // takes precedence over both.
            if (code == 0) {// fail
                if (reasonStr == null) {
                    reasonStr = ERR_UNKNOWN;
                }
                bodyBytes = reasonStr.getBytes();
            }

            //body
            ResponseBody responseBody = responseInfo.getBody() == null ? ResponseBody.create(mediaType, bodyBytes)
                    : ResponseBody.create(mediaType, responseInfo.getBody());

            return new Response.Builder()
                    .body(responseBody)
                    .request(request)
                    .headers(headers)
                    .protocol(protocol)
                    .code(code)
                    .message(reasonStr)
                    .build();
        }

    }

    /**
     * ********************************************************
     * **桥接request转换
     * ********************************************************
     */
    class RequestBridge {

        /**
         * Only one value per header name is sent, because Headers.get returns the last value for
         * that name. Connection headers are dropped. The connect timeout comes from the caller's
         * chain.
         */
        static CasinoRequestInfo OKRequestToCasinoRequest(Request originRequest, int connectTimeoutMillis) {

            HttpUrl url = originRequest.url();
            String method = originRequest.method();
            Headers headers = originRequest.headers();
            RequestBody requestBody = originRequest.body();

            String urlStr = url.url().toString();

            List<String> headersList = new ArrayList<>();
            Set<String> headerSet = headers.names();
            for (String name : headerSet) {
                String value = headers.get(name);

                // 跳过空名字和Connection头
                if (TextUtils.isEmpty(name) || "Connection".equalsIgnoreCase(name)) {
                    continue;
                }
                headersList.add(name);
                headersList.add(value);

            }

            // Stays null when there is no body or nothing was written, so the post bytes become
            // null rather than an empty array.
            Buffer buffer = null;
            if (requestBody != null) {
                try {
                    // Bodies with a positive declared length, or -1 when unknown, are copied. A
                    // length of 0 sends no post bytes. If writing the body fails, the request
                    // still goes out, without a body.
                    if (requestBody.contentLength() != 0) {
                        buffer = new Buffer();
                        requestBody.writeTo(buffer);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            CasinoRequestInfo info = new CasinoRequestInfo();
            info.setUrl(urlStr);
            info.setConnectTimeout(connectTimeoutMillis);
            info.setHeaders(headersList.toArray(new String[headersList.size()]));
            info.setMethod(method);
            // readByteArray drains the buffer into a byte array.
            info.setPostBytes(buffer == null ? null : buffer.readByteArray());

            // The system proxy selector chooses per URI. Entries without an address, as for a
            // direct connection, are skipped. When several proxies have addresses, each one
            // overwrites the previous, so the last one is kept. The type is set to 1 whenever any
            // proxy is kept.
            List<Proxy> proxies = ProxySelector.getDefault().select(url.uri());
            if (proxies.size() > 0) {
                for (Proxy proxy : proxies) {
                    InetSocketAddress socketAddress = (InetSocketAddress) proxy.address();
                    if (socketAddress == null) {
                        continue;
                    }
                    String hostName = socketAddress.getHostName();
                    int port = socketAddress.getPort();

                    info.setProxy_host(hostName);
                    info.setProxy_port(port);

                    // 设置代理类型
                    info.setProxy_type(1);
                }

            }
            return info;
        }

    }

}
