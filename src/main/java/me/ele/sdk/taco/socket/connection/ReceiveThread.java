/*
 * Reads bytes from a socket input stream on its own thread, feeds them to a PacketDecoder, and
 * turns each decoded packet into Listener callbacks according to its command. When no stream is
 * set, the thread waits on the ReceiveThread class monitor until wake is called. When the stream
 * ends, or an exception escapes reading or decoding, it reports to the ErrorCallback, drops the
 * stream and goes back to waiting. Response bodies are parsed as protobuf messages, and their
 * error codes decide whether the packet is forwarded, dropped or turned into an exception. close
 * ends the loop.
 */
package me.ele.sdk.taco.socket.connection;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import me.ele.mt.taco.b.AnswersTracker;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.sdk.taco.socket.TacoPacket;
import me.ele.sdk.taco.socket.exception.InvalidAppException;
import me.ele.sdk.taco.socket.exception.InvalidTokenException;
import me.ele.sdk.taco.socket.exception.TacoSocketException;
import me.ele.sdk.taco.socket.exception.TokenExpiredException;

import payload.Payload;

public class ReceiveThread extends Thread implements Closeable,
    PacketDecoder.PacketListener {

    private static final String THREAD_TAG = "ReceiveClient ";

    private Listener listener;
    private ErrorCallback callback;

    private InputStream input;
    private boolean closed;

    /**
     * Each read fills at most 1024 bytes and may return fewer, so a packet larger than this must
     * span several reads.
     */
    private byte[] buffer = new byte[1024];
    private PacketDecoder decoder;

    public ReceiveThread(Listener listener, ErrorCallback callback) {
        this.listener = listener;
        this.callback = callback;
        this.decoder = new PacketDecoder();
    }

    /**
     * The monitor is the class object, not this instance, so notifyAll wakes every ReceiveThread
     * waiting for input. Call it after setInput so the woken loop sees the new stream.
     */
    public void wake() {
        synchronized (ReceiveThread.class) {
            ReceiveThread.class.notifyAll();
        }
    }

    public void setInput(InputStream input) {
        this.input = input;
    }

    @Override
    public void run() {
        super.run();
        while (!closed) {
            if (input == null) {
                try {
                    synchronized (ReceiveThread.class) {
                        // The inner check skips the wait when setInput ran after the outer check.
                        // An interrupt from close ends the wait and is ignored, so the loop can
                        // test closed again.
                        if (input == null) {
                            ReceiveThread.class.wait();
                        }
                    }

                } catch (InterruptedException ignored) {
                }
            }

            if (input != null) {
                try {
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        // Copies only the bytes actually read, so a 300-byte read hands the
                        // decoder a 300-element array. The copy also keeps that data apart from
                        // the buffer, which the next read overwrites.
                        decoder.decode(Arrays.copyOf(buffer, read), this);
                    }

                    // read returned -1 because the stream ended. This is reported as an
                    // IOException, and the stream is dropped so the loop waits for a new one.
                    callback.onError(new IOException());
                    input = null;
                } catch (Exception e) {
                    // Any exception that escapes read or decode lands here: it is counted as a
                    // decode failure on the gateway channel, passed to the callback, and the
                    // stream is dropped.
                    HashMap<String, String> attrs = new HashMap<>();
                    attrs.put("channel", "gateway");
                    AnswersTracker.recordCountEvent("taco_sdk_message_decode_failed", null, attrs);
                    callback.onError(e);
                    input = null;
                }
            }
        }
    }

    @Override
    public void onPacket(TacoPacket p) throws Exception {
        dispatch(p);
    }

    /**
     * Cmd.name is used only for the debug line; the switch on the enum value picks the callback,
     * and commands not listed are dropped without any callback.
     */
    private void dispatch(TacoPacket packet) throws Exception {
        TacoLogger.debug(THREAD_TAG + String.format("received op=%s", TacoPacket.Cmd.name(packet.cmd)));
        switch (TacoPacket.Cmd.valueOf(packet.cmd)) {
            case HEARTBEAT_RESP:
                // Heartbeat responses reach the listener twice: once as a liveness signal and once
                // as a raw packet.
                listener.onHeartbeat();
                listener.onPacket(packet);
                break;
            case SIGNIN_RESP:
                // The sign-in packet goes to onPacket before its body is parsed or its code
                // checked, so listeners see it even when sign-in fails.
                listener.onPacket(packet);
                // Parsing happens outside the try below, so a malformed body throws without
                // onSignInFailed being called.
                Payload.SignInResponse res = Payload.SignInResponse.parseFrom(packet.body);
                try {
                    if (checkErrorCode(TacoPacket.Cmd.SIGNIN_RESP, res.getCode(), res.getReason())) {
                        listener.onConnected();
                    }
                } catch (Exception e) {
                    // onSignInFailed runs before the exception from checkErrorCode is rethrown out
                    // of dispatch.
                    listener.onSignInFailed();
                    throw e;
                }
                break;
            case MSG_ACK_RESP:
                Payload.RawMessageAckResponse ack = Payload.RawMessageAckResponse.parseFrom(packet.body);
                // Ack responses are forwarded only when checkErrorCode returns true, which means
                // SUCCESS or INVALID_MSG_ID. UNKNOWN and unlisted codes drop the packet without a
                // callback, and the other listed codes throw.
                if (checkErrorCode(TacoPacket.Cmd.MSG_ACK_RESP, ack.getCode(), ack.getReason())) {
                    listener.onPacket(packet);
                }
                break;
            case NOTIFICATION_NOTIFY:
                Payload.Notification notification = Payload.Notification.parseFrom(packet.body);
                listener.onNotification(notification);
                break;
            case MESSAGE_NOTIFY:
                Payload.Message message = Payload.Message.parseFrom(packet.body);
                listener.onMessage(message);
                break;
            case NOTIFICATION_ACK_RESP:
                Payload.NotificationAckResponse notificationAckResponse = Payload.NotificationAckResponse.parseFrom(packet.body);
                if (checkErrorCode(TacoPacket.Cmd.NOTIFICATION_ACK_RESP, notificationAckResponse.getCode(),
                    notificationAckResponse.getReason())) {
                    listener.onPacket(packet);
                }
                break;
            case MESSAGE_ACK_RESP:
                Payload.MessageAckResponse messageAckResponse = Payload.MessageAckResponse.parseFrom(packet.body);
                if (checkErrorCode(TacoPacket.Cmd.MESSAGE_ACK_RESP, messageAckResponse.getCode(),
                    messageAckResponse.getReason())) {
                    listener.onPacket(packet);
                }
                break;

            case PROTOCOL_ERR:
                Payload.ProtocolError protocolError = Payload.ProtocolError.parseFrom(packet.body);
                // The result is ignored: an error packet has an effect only when its code makes
                // checkErrorCode throw.
                checkErrorCode(TacoPacket.Cmd.PROTOCOL_ERR, protocolError.getCode(), protocolError.getReason());
                break;
            case OPEN_ACK_RESP:
                Payload.OpenAckResponse openAckResponse = Payload.OpenAckResponse.parseFrom(packet.body);
                if (checkErrorCode(TacoPacket.Cmd.OPEN_ACK_RESP, openAckResponse.getCode(), openAckResponse.getReason())) {
                    listener.onPacket(packet);
                }
                break;
            case CONNECTION_ERR:
                Payload.ConnectionError connectionError = Payload.ConnectionError.parseFrom(packet.body);
                checkErrorCode(TacoPacket.Cmd.CONNECTION_ERR, connectionError.getCode(), connectionError.getReason());
                break;
            case SERV_CMD_REQ:
                // Server command requests are passed on without parsing their body.
                listener.onPacket(packet);
                break;
            case MSG_NOTIFY:
                final Payload.RawMessage rawMessage = Payload.RawMessage.parseFrom(packet.body);
                listener.onRawMessage(rawMessage);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for SUCCESS and INVALID_MSG_ID, throws for the app, token and protocol codes,
     * and returns false for UNKNOWN and any code not listed. Every listed non-success code first
     * records a count event tagged with the response command number and the error code number. For
     * example, INVALID_TOKEN on a sign-in response records the SIGNIN_RESP value and that code's
     * number, then throws InvalidTokenException with the server's reason.
     */
    private boolean checkErrorCode(TacoPacket.Cmd cmd, Payload.ErrCode code, String reason) throws Exception {

        HashMap<String, String> params;
        switch (code) {
            case SUCCESS:
                return true;
            case INVALID_APP:
                params = new HashMap<>();
                params.put("response_cmd", cmd.cmd + "");
                params.put("err_code", code.getNumber() + "");
                AnswersTracker.recordCountEvent("taco_sdk_received_error_code_gateway", null, params);
                throw new InvalidAppException(reason);
            case INVALID_TOKEN:
                params = new HashMap<>();
                params.put("response_cmd", cmd.cmd + "");
                params.put("err_code", code.getNumber() + "");
                AnswersTracker.recordCountEvent("taco_sdk_received_error_code_gateway", null, params);
                throw new InvalidTokenException(reason);
            case TOKEN_EXPIRED:
                params = new HashMap<>();
                params.put("response_cmd", cmd.cmd + "");
                params.put("err_code", code.getNumber() + "");
                AnswersTracker.recordCountEvent("taco_sdk_received_error_code_gateway", null, params);
                throw new TokenExpiredException(reason);
            /* 以下情况抛异常 */
            case INVALID_DATA:
            case INVALID_CMD:
            case INVALID_FORMAT:
            case HEARTBEAT_TIMEOUT:
            case DATA_EXCEEDED:
            case HANDESHAKE_TIMEOUT:
                params = new HashMap<>();
                params.put("response_cmd", cmd.cmd + "");
                params.put("err_code", code.getNumber() + "");
                AnswersTracker.recordCountEvent("taco_sdk_received_error_code_gateway", null, params);
                throw new TacoSocketException(reason);
            case INVALID_MSG_ID:
                params = new HashMap<>();
                params.put("response_cmd", cmd.cmd + "");
                params.put("err_code", code.getNumber() + "");
                AnswersTracker.recordCountEvent("taco_sdk_received_error_code_gateway", null, params);
                // A bad message id is recorded but treated as success, so the matching ack
                // response is still forwarded.
                return true;
            /* 暂不处理 */
            case UNKNOWN:
                params = new HashMap<>();
                params.put("response_cmd", cmd.cmd + "");
                params.put("err_code", code.getNumber() + "");
                AnswersTracker.recordCountEvent("taco_sdk_received_error_code_gateway", null, params);
                TacoLogger.debug("ReceiveClient error " + reason);
                break;
            // Codes outside the listed cases return false without recording anything.
            default:
                break;
        }
        return false;
    }

    @Override
    public void close() throws IOException {
        // Setting closed ends the loop at its next check; interrupt breaks a pending wait, whose
        // InterruptedException is ignored.
        closed = true;
        interrupt();
    }

    /**
     * Callbacks that dispatch invokes, chosen by each packet's command.
     */
    interface Listener {
        void onConnected();

        void onPacket(TacoPacket packet);

        void onMessage(Payload.Message message);

        void onNotification(Payload.Notification notification);

        void onRawMessage(Payload.RawMessage rawMessage);

        void onData(byte[] bytes, int length);

        void onSignInFailed();

        void onHeartbeat();
    }
}
