package me.ele.sdk.taco;

import android.app.Application;

import me.ele.mt.taco.b.ActivityTracker;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.sdk.taco.context.ContextHolder;
import me.ele.sdk.taco.receiver.ScreenChange;
import me.ele.sdk.taco.service.TacoService;
import me.ele.sdk.taco.socket.TacoSocketConfig;

import payload.Payload;

public class TacoSocketManager {
    public static final String SOCKET_CHANNEL_NAME = "taco" + "-" + "socket";
    /**
     * 自己的 LOG_TAG
     */
    private static final String LOG_TAG = "TacoSocket";
    /**
     * Built eagerly, so loading this class creates the notification channel.
     */
    private static final TacoSocketManager INSTANCE = new TacoSocketManager();
    private boolean monitorScreen = false;
    /**
     * Set by connect() and cleared by stop(). It blocks a second start and gates the foreground
     * and background calls.
     */
    private boolean connected = false;
    private TacoListener listener;


    /**
     * 屏幕切换的监听管理
     *
     * 屏幕切换时，触发 TacoService.heartbeat()。
     */
    private ScreenChange screenChange = new ScreenChange(new Runnable() {
        @Override
        public void run() {
            TacoService.heartbeat();
        }
    });
    @SuppressWarnings("WeakerAccess")
    private TacoSocketManager() {
        TacoNotifications.createNotificationChannel();
    }

    public static TacoSocketManager getInstance() {
        return INSTANCE;
    }

    /**
     * 为启动连接做准备
     * <p>
     * 主要做的就是创建连接配置。
     * <p>
     * 如果创建的连接配置有效，则开始保持连接
     *
     * @param host 连接的域名
     * @param ssl 是否开启ssl链接
     * @param ddid 设备id
     * @param ck 用户标识
     * @param extra 连接配置中的附加参数
     * @param shardingKey 分片键
     * @param shardingVal 分片
     */
    @SuppressWarnings("WeakerAccess")
    public void start(final String host, final boolean ssl, final String ddid, final String ck, String extra, String shardingKey, String shardingVal) {
        // An invalid config is dropped without error; only the debug log shows it.
        TacoSocketConfig config = new TacoSocketConfig(ddid, ck, extra, host, ssl, shardingKey, shardingVal);

        TacoLogger.debug("TacoSocketstart(xxx) " + "isValid " + config.isValid());

        if (config.isValid()) {
            connect(config);
        }
    }

    /**
     * 初始化  TacoManager
     * 传递上下文信息 （Application），以及TacoListener
     *
     * @param monitorScreen 是否监听屏幕切换
     * @param application 接口中用到的  Application
     * @param listener 注册 TacoListener
     */
    public void init(boolean monitorScreen, Application application, TacoListener listener) {
        // Call init before start, because connect() reads monitorScreen to decide whether to watch
        // the screen.
        this.monitorScreen = monitorScreen;
        this.listener = listener;

        // Only the application context is kept, never the caller's own context.
        ContextHolder.setContext(application.getApplicationContext());
        if (monitorScreen) {
            // 页面回到前台时通知服务
            ActivityTracker.getInstance().addListener(new ActivityTracker.TrackerListener() {
                @Override
                public void onResumed() {
                    // Resume events before start or after stop are ignored.
                    if (connected) {
                        resume();
                    }
                }
            });
        }
    }

    /**
     * 开始监控 屏幕锁屏和开屏的 监视器
     */
    private void startScreenMonitor() {
        if (monitorScreen) {
            screenChange.start();
        }
    }

    /**
     * 停止长链接
     */
    @SuppressWarnings("WeakerAccess")
    public void stop() {
        TacoLogger.debug("TacoSocketstop()");
        // Cleared first so a later start() can connect again.
        connected = false;

        TacoService.stop();
        screenChange.stop();
    }

    /**
     * 内存等级为 TRIM_MEMORY_UI_HIDDEN 时，通知服务进入后台 {@link #reconnect()}
     *
     * @param level 内存等级
     */
    public void onMemoryLevel(int level) {
        // Background switching is tied to the same flag that enables screen monitoring.
        if (!monitorScreen) {
            return;
        }
        // Only TRIM_MEMORY_UI_HIDDEN while connected moves the service to background; other levels
        // do nothing.
        if (connected && level == Application.TRIM_MEMORY_UI_HIDDEN) {
            reconnect();
        }
    }

    /**
     * 有消息过来的时候，转交给 listener
     *
     * @param isAck 是否是ack机制
     * @param id 消息id
     * @param body 消息内容
     * @param meta 消息的具体数据{@link Payload.Meta}
     */
    public void onMessage(boolean isAck, final String acks, String id, byte[] body, Payload.Meta meta) {
        if (listener != null) {
            TacoLogger.debug("TacoSocketlistener onMessage is called");
            // The listener takes acks before isAck, the reverse of this method's parameter order.
            listener.onMessage(acks, isAck, id, body, meta);
        } else {
            TacoLogger.debug("TacoSocketlistener is null");
        }
    }

    /**
     * 长链接的状态发生了变化时，通知业务方
     *
     * @param status 状态
     */
    @SuppressWarnings("SameParameterValue")
    public void onStatus(String status) {
        if (listener != null) {
            listener.onStatus(status);
        }
    }

    /**
     * 更新城市或者分片
     *
     * @param shardingKey 城市
     * @param shardingVal 分片 code
     */
    public void sendMessage(String shardingKey, String shardingVal) {
        TacoService.reshard(shardingKey, shardingVal);
    }

    /**
     * 启动 Socket连接 服务
     *
     * @param config 来自于 用户传递的 数据。
     */
    private void connect(TacoSocketConfig config) {
        // A second start while connected is ignored, even with a different config; stop() first to
        // switch.
        if (connected) {
            return;
        }
        connected = true;

        TacoService.start(config);
        startScreenMonitor();
    }

    /**
     * 发送文本消息.
     * <p>
     * 调用了 TacoService.openAck(text)；
     *
     * @param text 要发送的文本
     */
    @SuppressWarnings("WeakerAccess")
    public void sendText(String text) {
        TacoService.openAck(text);
    }

    /**
     * 发送原始消息
     */
    @SuppressWarnings("WeakerAccess")
    public void sendRaw(boolean ack, String id, String body) {
        TacoService.restartWithMessage(ack, id, body);
    }

    /**
     * 重置连接，不指定 id 和 body
     */
    public void resetConnection() {
        // Same path as sendRaw, with no ack, id or body.
        TacoService.restartWithMessage(false, null, null);
    }

    private void reconnect() {
        if (connected) {
            TacoService.background();
        }
    }

    private void resume() {
        if (connected) {
            TacoService.foreground();
        }
    }

}
