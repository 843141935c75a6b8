/*
 * Performs one blocking request. start issues the Cronet request and then runs a MessageLoop on
 * the calling thread until a callback quits it or the loop times out, and returns the filled
 * CasinoResponseInfo. Cronet callbacks run on the engine executor; body chunks are written into a
 * byte buffer there, while the success, failure and cancel handling is posted to the message loop
 * so it runs on the thread waiting in start. The response object and body buffers belong to the
 * instance and are never reset.
 */
package me.ele.wp.casino.cronet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.List;
import java.util.Map;

import me.ele.wp.casino.ITask;
import me.ele.wp.casino.base.CasinoRequestInfo;
import me.ele.wp.casino.base.CasinoResponseInfo;
import me.ele.wp.casino.util.MessageLoop;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public class CronetTask extends UrlRequest.Callback implements ITask {

    private UrlRequest urlRequest;

    private MessageLoop messageLoop = new MessageLoop();

    private ByteArrayOutputStream bytesReceived = new ByteArrayOutputStream();
    private WritableByteChannel receiveChannel = Channels.newChannel(bytesReceived);
    private CasinoResponseInfo casinoResponseInfo = new CasinoResponseInfo();

    @Override
    public CasinoResponseInfo start(CasinoRequestInfo requestInfo, ITaskFinishCallback finishCallBack) {
        // This task is passed as the Cronet callback, and the finish callback travels with the
        // request as an annotation for the metric listener.
        urlRequest = CronetEntry.getInstance().startWithURL(requestInfo, this, finishCallBack);
        urlRequest.start();

        try {
            // The loop blocks this thread, bounded by the connect timeout; the code treats a
            // SocketTimeoutException from the loop as that timeout expiring.
            messageLoop.loop(requestInfo.getConnectTimeout());
        } catch (SocketTimeoutException e) {
            // The timeout flag is set on the request info before cancel, so the metric listener
            // sees it when it reports the cancelled request. The response gets reason
            // ClientTimeout and status 0.
            onClientTimeout();
            requestInfo.setCancelByTimeout(true);
            urlRequest.cancel();
        } catch (IOException e) {
            onUnKnowException();
        }

        return casinoResponseInfo;
    }

    @Override
    public void cancel() {
        // Posting to the loop runs the cancel and the quit on the waiting thread, in order with
        // the success and failure handlers.
        messageLoop.execute(new Runnable() {
            @Override
            public void run() {
                if (urlRequest != null) {
                    urlRequest.cancel();
                }
                messageLoop.quit();
            }
        });
    }

    private void onUnKnowException() {
        casinoResponseInfo.setReason("UnKnow");
        casinoResponseInfo.setVersion("http/1.0");
        casinoResponseInfo.setHttpStatusCode(0);
    }

    private void onClientTimeout() {
        casinoResponseInfo.setReason("ClientTimeout");
        casinoResponseInfo.setVersion("http/1.0");
        casinoResponseInfo.setHttpStatusCode(0);
    }

    @Override
    public void onRedirectReceived(UrlRequest request,
                                   UrlResponseInfo info,
                                   String newLocationUrl) {
        request.followRedirect();
    }

    @Override
    public void onResponseStarted(UrlRequest request,
                                  UrlResponseInfo info) {
        // One 32 KiB direct buffer is allocated per response and reused for every following read.
        request.read(ByteBuffer.allocateDirect(32 * 1024));
    }

    @Override
    public void onReadCompleted(UrlRequest request,
                                UrlResponseInfo info,
                                ByteBuffer byteBuffer) {
        ((Buffer) byteBuffer).flip();

        // Cronet leaves the buffer positioned after the bytes it wrote; the flip above makes those
        // bytes readable for the write, and the clear below resets the buffer for the next read.
        try {
            receiveChannel.write(byteBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ((Buffer) byteBuffer).clear();
        // Each completed read requests the next chunk; the loop of reads ends when Cronet calls
        // onSucceeded or onFailed.
        request.read(byteBuffer);
    }

    @Override
    public void onSucceeded(UrlRequest request,
                            final UrlResponseInfo info) {
        // Runs on the waiting thread after every read has completed, so the buffered body is whole
        // when it is copied out.
        messageLoop.execute(new Runnable() {
            @Override
            public void run() {
                parseToCasinoResponseInfo(info);

                try {
                    byte[] receiveData = bytesReceived.toByteArray();
                    casinoResponseInfo.setBody(receiveData);
                    receiveChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                messageLoop.quit();
            }
        });
    }


    @Override
    public void onFailed(UrlRequest request,
                         UrlResponseInfo info,
                         final CronetException error) {
        // On failure the body holds the exception message bytes in the platform default charset,
        // the status code keeps its default, and the loop is quit so start returns.
        messageLoop.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    bytesReceived.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (error != null) {
                    if (error.getMessage() != null) {
                        casinoResponseInfo.setBody(error.getMessage().getBytes());
                    }
                }
                messageLoop.quit();
            }
        });
    }

    private void parseToCasinoResponseInfo(UrlResponseInfo info) {
        String version = info.getNegotiatedProtocol();

        if (version != null) {
            // Only three results are mapped: exactly "h2", anything containing "quic" (e.g.
            // "http/2+quic/46" becomes "quic"), and "http/1.1"; any other protocol leaves the
            // version unset.
            if ("h2".equalsIgnoreCase(version)) {
                casinoResponseInfo.setVersion("h2");
            } else if (version.contains("quic")) {
                casinoResponseInfo.setVersion("quic");
            } else if ("http/1.1".equalsIgnoreCase(version)) {
                casinoResponseInfo.setVersion("http/1.1");
            }
        }

        int statusCode = info.getHttpStatusCode();
        casinoResponseInfo.setHttpStatusCode(statusCode);

        // flatten headers into key, value, key, value, ...
        List<Map.Entry<String, String>> stringEntryList = info.getAllHeadersAsList();
        // Headers are flattened into the same key, value layout requests use; repeated header
        // names stay as separate pairs, e.g. three entries give an array of six.
        String[] headers = new String[stringEntryList.size() * 2];
        for (int i = 0; i < stringEntryList.size(); i++) {
            Map.Entry<String, String> entry = stringEntryList.get(i);
            headers[i * 2] = entry.getKey();
            headers[i * 2 + 1] = entry.getValue();
        }
        casinoResponseInfo.setHeaders(headers);
    }
}
