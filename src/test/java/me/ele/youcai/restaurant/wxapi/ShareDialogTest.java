/*
 * Drives the share dialog and WeChat's reply screen under Robolectric, with WeChatShareHelper's
 * api field replaced by a java.lang.reflect.Proxy so that no WeChat app is needed. The first test
 * records every request the dialog passes to sendReq and checks its scene, page url, title and
 * thumbnail. The second test feeds a reply bundle through handleIntent into WXEntryActivity's
 * event handler. Both tests depend on the dialog and the activity reaching the same helper object
 * that getInstance returns here, and they set the field before either one is created.
 */
package me.ele.youcai.restaurant.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The share sheet hands the app's download page to WeChat, as a chat message or a Moments post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // images are decoded as on a device
public class ShareDialogTest {

    @Test
    public void shareButtonsSendTheAppPageToChatAndMoments() {
        // setup() takes the activity through create, start and resume, so the dialogs are shown
        // over a resumed activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // WeChat itself is another app: the requests the SDK would hand to it are recorded here.
        final List<BaseReq> sent = new ArrayList<>();
        // One handler answers every IWXAPI method and tells the methods apart by name only, so
        // every overload of sendReq would be recorded.
        WeChatShareHelper.getInstance(activity).api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class[]{IWXAPI.class}, (proxy, method, args) -> {
                    if ("sendReq".equals(method.getName())) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    // Methods other than sendReq get a neutral value chosen by return type. A
                    // primitive return must not get null, because the proxy then throws
                    // NullPointerException, and only boolean and int are covered here. A call such
                    // as isWXAppInstalled therefore reads false.
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });

        ShareDialog chat = ShareDialog.create(activity);
        chat.show();
        // Idling the main looper runs any work that show queued before the button is looked up and
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog field is read directly, so the test depends on ShareDialog exposing it.
        chat.dialog.findViewById(R.id.tv_share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog moments = ShareDialog.create(activity);
        moments.show();
        shadowOf(Looper.getMainLooper()).idle();
        // No idle follows this click, yet the list must hold two entries, so the dialog must call
        // sendReq before performClick returns.
        moments.dialog.findViewById(R.id.tv_share_moment).performClick();

        // There is one request per click, in click order: index 0 is the chat share and index 1 is
        // the Moments share.
        assertEquals(2, sent.size());
        SendMessageToWX.Req toChat = (SendMessageToWX.Req) sent.get(0);
        SendMessageToWX.Req toMoments = (SendMessageToWX.Req) sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, toChat.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toMoments.scene);
        // Only the chat request's content is checked; the Moments request is checked for its scene
        // alone.
        assertEquals(ShareDialog.SHARE_URL, ((WXWebpageObject) toChat.message.mediaObject).webpageUrl);
        assertEquals(activity.getString(R.string.app_name), toChat.message.title);
        // decodeByteArray gives null for bytes that are not an image, so this proves that
        // thumbData holds an encoded picture and not just any non-empty array.
        assertNotNull("thumb is an image", BitmapFactory.decodeByteArray(toChat.message.thumbData, 0, toChat.message.thumbData.length));
        // Each button click must also close the dialog it belongs to.
        assertTrue(!chat.dialog.isShowing() && !moments.dialog.isShowing());
    }

    /** WeChat's answer comes back to WXEntryActivity: the result as a toast, then the screen closes. */
    @Test
    public void weChatAnswerShowsResultAndCloses() {
        // the SDK reads WeChat's answer from the intent and hands it to the screen
        WeChatShareHelper.getInstance(RuntimeEnvironment.getApplication()).api = (IWXAPI) Proxy.newProxyInstance(
                IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
                    // handleIntent(intent, handler) decodes a Resp from the intent extras and
                    // calls onResp on the given handler synchronously, so the reply reaches the
                    // activity inside its own handleIntent call.
                    if ("handleIntent".equals(method.getName())) {
                        ((IWXAPIEventHandler) args[1]).onResp(new SendMessageToWX.Resp(((Intent) args[0]).getExtras()));
                        return true;
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
        // The assertions below tie errCode -2 to the share_cancel string. toBundle writes the
        // response fields into the bundle, and the Resp(Bundle) constructor in the proxy reads
        // them back.
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = -2;
        Bundle answer = new Bundle();
        cancelled.toBundle(answer);

        // The toast and the finish are checked straight after setup with no looper idle, so the
        // activity must pass its intent to handleIntent during creation and react within that
        // call.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(answer)).setup().get();

        assertEquals(entry.getString(R.string.share_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
