/*
 * Turns incoming push notification messages into system notifications. onMessage and send start
 * the flow, with an optional asynchronous image download that fills msg.bitmap first.
 * showNotification then applies defaults and builds the notification: with the support-library
 * builder below Android O, or with a channel and the framework builder on O and later. Both paths
 * set icon, sound, vibration, lights and a tap intent, then post under an id drawn from a counter
 * in the shared preferences. Tap intents open the launcher activity or broadcast the message's
 * action to NotificationActionReceiver.
 */
package me.ele.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.ele.foundation.Application;
import me.ele.foundation.FrameworkApp;
import me.ele.okhttp.OkHttpFactory;
import me.ele.gandalf.framework.FrameworkTracker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class NotificationHandler implements MessageListener<NotificationMessage> {

    /**
     * Static and shared by every instance; formats the hour and minute shown in the expanded
     * picture layout.
     */
    private static final SimpleDateFormat timeFormat;
    /**
     * Shared store for two counters: notification_id supplies the id of each posted notification,
     * and intent_id supplies the request code of each action PendingIntent.
     */
    private static SharedPreferences prefs = PushManager.getNotificationIdPrefs();
    /**
     * buildActionIntent compares message.taskProcessId with this value by equals; on a match with
     * no handler, it attaches the id and process id without a provider.
     */
    private static Long defaultProcessId = new Long(-892613427L);

    static {
        timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    }

    /**
     * Source of resources, the package name, the notification service and the PendingIntents.
     */
    private Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    /**
     * getIdentifier returns 0 when no drawable has the name, so resolution falls through from
     * iconName to defaults.icon to R.drawable.push. Example: "foo" missing and defaults.icon "bar"
     * present gives bar's id.
     */
    private void applySmallIcon(NotificationCompat.Builder builder, String iconName) {
        if (iconName != null) {
            int resId = context.getResources().getIdentifier(iconName, "drawable",
                    context.getPackageName());

            if (resId == 0
                    && NotificationMessage.defaults != null
                    && NotificationMessage.defaults.icon != null) {

                resId = context.getResources().getIdentifier(NotificationMessage.defaults.icon, "drawable",
                        context.getPackageName());
            }

            if (resId == 0) {
                resId = R.drawable.push;
            }
            builder.setSmallIcon(resId);
        } else {
            builder.setSmallIcon(R.drawable.push);
        }
    }

    /**
     * Same three-step icon lookup, for the framework builder used on Android O and later.
     */
    private void applySmallIcon(Notification.Builder builder, String iconName) {
        if (iconName != null) {
            int resId = context.getResources().getIdentifier(iconName, "drawable",
                    context.getPackageName());

            if (resId == 0
                    && NotificationMessage.defaults != null
                    && NotificationMessage.defaults.icon != null) {

                resId = context.getResources().getIdentifier(NotificationMessage.defaults.icon, "drawable",
                        context.getPackageName());
            }

            if (resId == 0) {
                resId = R.drawable.push;
            }
            builder.setSmallIcon(resId);
        } else {
            builder.setSmallIcon(R.drawable.push);
        }
    }

    /**
     * soundName must be non-null; showNotification only calls this when msg.sound is set. "system"
     * picks the default notification tone. Any other name is looked up as a raw resource, then as
     * defaults.sound; if neither resolves, no sound is set.
     */
    private void applySound(NotificationCompat.Builder builder, String soundName) {
        if (soundName.equals("system")) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        } else {
            int resId = context.getResources().getIdentifier(soundName, "raw",
                    context.getPackageName());

            if (resId == 0
                    && NotificationMessage.defaults != null
                    && NotificationMessage.defaults.sound != null) {

                resId = context.getResources().getIdentifier(NotificationMessage.defaults.sound, "raw",
                        context.getPackageName());
            }

            if (resId != 0) {
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/"
                        + resId));
            }
        }
    }

    /**
     * Same sound rules for the framework builder.
     */
    private void applySound(Notification.Builder builder, String soundName) {
        if (soundName.equals("system")) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        } else {
            int resId = context.getResources().getIdentifier(soundName, "raw",
                    context.getPackageName());

            if (resId == 0
                    && NotificationMessage.defaults != null
                    && NotificationMessage.defaults.sound != null) {

                resId = context.getResources().getIdentifier(NotificationMessage.defaults.sound, "raw",
                        context.getPackageName());
            }

            if (resId != 0) {
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/"
                        + resId));
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised string such as
     * "greenish"; the error is reported to FrameworkTracker and the notification goes on without
     * lights.
     */
    private void applyLights(NotificationCompat.Builder builder,
                             NotificationMessage.LightConfig config) {

        try {
            builder.setLights(Color.parseColor(config.argb), config.onMs, config.offMs);
        } catch (IllegalArgumentException e) {
            FrameworkTracker.exception(FrameworkApp.PUSH, e.getMessage());
        }
    }

    /**
     * Same light handling for the framework builder.
     */
    private void applyLights(Notification.Builder builder, NotificationMessage.LightConfig config) {

        try {
            builder.setLights(Color.parseColor(config.argb), config.onMs, config.offMs);
        } catch (IllegalArgumentException e) {
            FrameworkTracker.exception(FrameworkApp.PUSH, e.getMessage());
        }
    }

    /**
     * Runs asynchronously on the HTTP client's callback thread. The notification is shown on both
     * failure and response, so a failed image never blocks it. If the bytes do not decode,
     * msg.bitmap stays null.
     */
    private void downloadImage(final PushMessage<NotificationMessage> message) {
        final NotificationMessage msg = message.getContent();
        Request request = new Request.Builder().url(msg.picture).build();
        // Each download uses a new client from OkHttpFactory, not the one kept by
        // HttpClientHolder.
        OkHttpFactory.newClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FrameworkTracker.exception(FrameworkApp.PUSH, e.getMessage());
                showNotification(message);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The response status is not checked; whatever body arrives goes to the
                    // decoder, and any exception while reading is printed before the notification
                    // is shown anyway.
                    byte[] bytes = response.body().bytes();
                    if (bytes != null) {
                        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        msg.bitmap = b;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                showNotification(message);
            }
        });
    }

    @Override
    public void onMessage(PushMessage<NotificationMessage> message) {
        // Every message goes through send, so a picture is fetched before display.
        send(message);
    }

    public void send(final PushMessage<NotificationMessage> message) {
        final NotificationMessage msg = message.getContent();
        if (!TextUtils.isEmpty(msg.picture) && msg.bitmap == null) {
            downloadImage(message);
        } else {
            showNotification(message);
        }

    }

    private void showNotification(final PushMessage<NotificationMessage> message) {
        NotificationMessage msg = message.getContent();

        // applyDefaults() runs before any field of msg is read below.
        msg.applyDefaults();

        // Below Android O the support builder needs no channel; from O on, the framework builder
        // is bound to the push channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            applySmallIcon(builder, msg.icon);

            builder.setAutoCancel(true);
            builder.setTicker(msg.ticker);

            if (msg.sound != null) {
                applySound(builder, msg.sound);
            }

            if (msg.vibrate != null) {
                builder.setVibrate(msg.vibrate);
            }

            if (msg.lights != null) {
                applyLights(builder, msg.lights);
            }

            PendingIntent pendingIntent;
            if (msg.hasAction()) {
                pendingIntent = buildActionIntent(message);
            } else {
                pendingIntent = buildLaunchIntent();
            }
            builder.setContentIntent(pendingIntent);
            postCompatNotification(builder, msg);
        } else {

            NotificationManager notifyMgr;
            notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created again on every notification; the system keeps an existing
            // channel's settings and updates only fields such as its name.
            String PUSH_CHANNEL = "ele.me:push";
            NotificationChannel notificationChannel =
                    new NotificationChannel(PUSH_CHANNEL, "pushChannel",
                            NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);

            assert notifyMgr != null;
            notifyMgr.createNotificationChannel(notificationChannel);

            // Because the builder carries PUSH_CHANNEL, ChannelNotifier finds a non-empty channel
            // id and posts without rewriting it.
            Notification.Builder builder = new Notification.Builder(context, PUSH_CHANNEL);
            applySmallIcon(builder, msg.icon);

            builder.setAutoCancel(true);
            builder.setTicker(msg.ticker);

            if (msg.sound != null) {
                applySound(builder, msg.sound);
            }

            if (msg.vibrate != null) {
                builder.setVibrate(msg.vibrate);
            }

            if (msg.lights != null) {
                applyLights(builder, msg.lights);
            }

            PendingIntent pendingIntent;
            // A message with an action gets a broadcast to NotificationActionReceiver; otherwise a
            // tap opens the app's launcher activity.
            if (msg.hasAction()) {
                pendingIntent = buildActionIntent(message);
            } else {
                pendingIntent = buildLaunchIntent();
            }
            builder.setContentIntent(pendingIntent);
            postNotification(builder, msg, notifyMgr);
        }


    }

    private void postCompatNotification(final NotificationCompat.Builder builder,
                                        final NotificationMessage msg) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // First run reads the default 62442 and stores 62443, so later notifications get new ids
        // and do not replace earlier ones.
        int id = prefs.getInt("notification_id", 62442);
        // once -1 is reached, the next id starts over at the initial value
        prefs.edit().putInt("notification_id", id != -1 ? id + 1 : 62442).apply();

        // Title and text are set after the id is taken, just before build.
        fillCompatContent(builder, msg);

        Notification notification = builder.build();
        // On API 16 and later, a message with a picture replaces the expanded view with the custom
        // layout. If the download failed, msg.bitmap is null and the image view is left empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && msg.hasPicture()) {
            notification.bigContentView = buildBigContentView(msg);
        }

        manager.notify(id, notification);
    }

    @TargetApi(16)
    private void postNotification(final Notification.Builder builder,
                                  final NotificationMessage msg, NotificationManager notifyMgr) {
        // Reads the same notification_id counter as the compat path, so ids stay unique across
        // both paths.
        int id = prefs.getInt("notification_id", 62442);
        // once -1 is reached, the next id starts over at the initial value
        prefs.edit().putInt("notification_id", id != -1 ? id + 1 : 62442).apply();

        fillContent(builder, msg);

        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && msg.hasPicture()) {
            notification.bigContentView = buildBigContentView(msg);
        }

        // Goes through ChannelNotifier, which fills in a channel id only if the notification has
        // none.
        ChannelNotifier.notifyWithChannel(notifyMgr, id, notification);
    }

    /**
     * BigTextStyle lets a long alert expand past the single collapsed line of content text.
     */
    private void fillCompatContent(final NotificationCompat.Builder builder,
                                   final NotificationMessage msg) {
        builder.setContentTitle(msg.title);
        builder.setContentText(msg.alert);
        builder.setAutoCancel(true);

        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg.alert));
    }

    @TargetApi(16)
    private void fillContent(final Notification.Builder builder, final NotificationMessage msg) {
        builder.setContentTitle(msg.title);
        builder.setContentText(msg.alert);
        builder.setAutoCancel(true);

        builder.setStyle(new Notification.BigTextStyle().bigText(msg.alert));
    }

    /**
     * Fills the push_big_content layout with the title, the alert, the downloaded bitmap, the app
     * icon and the posting time.
     */
    private RemoteViews buildBigContentView(final NotificationMessage msg) {
        RemoteViews views = new RemoteViews(Application.getPackageName(),
                R.layout.push_big_content);
        views.setTextViewText(R.id.tv_title, msg.title);
        views.setTextViewText(R.id.tv_sub_title, msg.alert);
        views.setImageViewBitmap(R.id.image_view, msg.bitmap);
        views.setImageViewBitmap(R.id.app_icon, loadAppIcon());
        views.setTextViewText(R.id.tv_time, formatTime());
        return views;
    }

    /**
     * Uses the current clock, e.g. 9:05 in the morning formats as "09:05".
     */
    private String formatTime() {
        long now = System.currentTimeMillis();
        return timeFormat.format(new Date(now));
    }

    /**
     * Relies on the package having a launcher activity, since getLaunchIntentForPackage returns
     * null otherwise. Request code 0 with FLAG_CANCEL_CURRENT means each call replaces the
     * previous launch PendingIntent.
     */
    private PendingIntent buildLaunchIntent() {
        Intent msgIntent = context.getPackageManager().getLaunchIntentForPackage(
                Application.getPackageName());
        msgIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        return PendingIntent.getActivity(context, 0, msgIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent buildActionIntent(final PushMessage<NotificationMessage> message) {
        // The component is set explicitly, so the broadcast reaches only
        // NotificationActionReceiver in this package. The action travels as the bytes of its
        // toString in the platform default charset.
        Intent msgIntent = new Intent("me.ele.push.NotificationActionReceiver.ACTION_SEND_MESSAGE");
        msgIntent.putExtra("message", message.content.action.toString().getBytes());
        msgIntent.setPackage(context.getPackageName());
        msgIntent.setComponent(new ComponentName(context.getPackageName(),
                NotificationActionReceiver.class.getName()));
        // Tracking extras are added in two cases: with both an id and a handler, they include the
        // handler's kind as provider; with an id, no handler and the default process id, they
        // include only the id and the process id.
        if (message.id != null && message.handler != null) {
            msgIntent.putExtra("id", message.id);
            msgIntent.putExtra("task_process_id", message.taskProcessId);
            msgIntent.putExtra("provider", message.handler.getKind());
        }
        if (message.id != null && message.taskProcessId.equals(defaultProcessId)
                && message.handler == null) {
            msgIntent.putExtra("id", message.id);
            msgIntent.putExtra("task_process_id", message.taskProcessId);
        }
        // Each action intent gets its own request code (0, 1, 2, and so on). Without that,
        // FLAG_CANCEL_CURRENT would cancel the PendingIntent of an earlier notification.
        int rid = prefs.getInt("intent_id", 0);
        prefs.edit().putInt("intent_id", rid + 1).apply();
        return PendingIntent.getBroadcast(context, rid, msgIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private Bitmap loadAppIcon() {
        PackageManager pm = context.getPackageManager();
        try {
            // Any exception returns null, so the app_icon view gets no bitmap. That includes
            // NameNotFoundException, or a ClassCastException when the icon is not a
            // BitmapDrawable, as with adaptive icons.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) pm.getApplicationIcon(Application.getPackageName());
            return bitmapDrawable == null ? null : bitmapDrawable.getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
