/*
 * Wraps the WeChat Open SDK to share a web-page link into a chat session or the moments timeline
 * and to parse WeChat's replies. A single instance lives in the static instance field. It is
 * created on the first getInstance call, which builds the IWXAPI and registers APP_ID.
 * shareToSession and shareToTimeline differ only in the scene number they pass to sendWebpage.
 * sendWebpage packs the title, description, URL and a PNG thumbnail into a SendMessageToWX
 * request. handleIntent is the return path that WXEntryActivity uses.
 */
package me.ele.youcai.restaurant.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.Util;

public class WeChatShareHelper {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static WeChatShareHelper instance;
    public IWXAPI api;

    private WeChatShareHelper(Context context) {
        InstantFixClassMap.get(781, 6264);
        // Uses the application context, so the long-lived instance holds no Activity. Registering
        // right after creation lets later sendReq calls go out under this app id.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static WeChatShareHelper getInstance(Context context) {
        IncrementalChange change = InstantFixClassMap.get(781, 6265);
        // Created lazily on first use; after that, the context passed to later calls is ignored
        // and the same instance is returned.
        return change != null?(WeChatShareHelper)change._access$dispatch(6265, new Object[]{context}):(instance == null?(instance = new WeChatShareHelper(context)):instance);
    }

    private static byte[] bitmapToBytes(Bitmap bmp) {
        IncrementalChange change = InstantFixClassMap.get(781, 6266);
        if(change != null) {
            return (byte[])change._access$dispatch(6266, new Object[]{bmp});
        } else {
            ByteArrayOutputStream out = null;
            try {
                out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                byte[] bytes = out.toByteArray();
                return bytes;
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure, for example a null bitmap, this returns an empty array and the
                // message is sent without a thumbnail. closeQuietly also accepts a null stream.
                return new byte[0];
            } finally {
                Util.closeQuietly(out);
            }
        }
    }

    public boolean isWeChatInstalled() {
        IncrementalChange change = InstantFixClassMap.get(781, 6267);
        // Reports whether the SDK finds the WeChat app on the device.
        return change != null?((Boolean)change._access$dispatch(6267, new Object[]{this})).booleanValue():this.api.isWXAppInstalled();
    }

    public void shareToSession(String title, String description, String url, Bitmap thumbData) {
        IncrementalChange change = InstantFixClassMap.get(781, 6268);
        if(change != null) {
            change._access$dispatch(6268, new Object[]{this, title, description, url, thumbData});
        } else {
            // scene 0: chat session
            this.sendWebpage(0, title, description, url, thumbData);
        }
    }

    public void shareToTimeline(String title, String description, String url, Bitmap thumbData) {
        IncrementalChange change = InstantFixClassMap.get(781, 6269);
        if(change != null) {
            change._access$dispatch(6269, new Object[]{this, title, description, url, thumbData});
        } else {
            // scene 1: moments timeline
            this.sendWebpage(1, title, description, url, thumbData);
        }
    }

    private void sendWebpage(int scene, String title, String description, String url, Bitmap thumbData) {
        IncrementalChange change = InstantFixClassMap.get(781, 6270);
        if(change != null) {
            change._access$dispatch(6270, new Object[]{this, new Integer(scene), title, description, url, thumbData});
        } else {
            WXWebpageObject webpage = new WXWebpageObject(url);
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            msg.thumbData = bitmapToBytes(thumbData);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Transaction is "webpage" followed by the current time in milliseconds, so two
            // requests made in the same millisecond get the same value.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            req.scene = scene;
            // The send outcome is not checked here; the user's result reaches
            // WXEntryActivity.onResp later.
            this.api.sendReq(req);
        }
    }

    public void handleIntent(Intent data, IWXAPIEventHandler handler) {
        IncrementalChange change = InstantFixClassMap.get(781, 6271);
        if(change != null) {
            change._access$dispatch(6271, new Object[]{this, data, handler});
        } else {
            this.api.handleIntent(data, handler);
        }
    }
}
