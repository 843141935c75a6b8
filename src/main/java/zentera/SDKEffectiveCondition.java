/*
 * Decides whether a request may go through casino. The request's Boolean tag must be TRUE, remote
 * config must not be fully downgraded, casino must be allowed to open, and the body must be
 * neither multipart form data nor over the configured size; oversized bodies are also counted in
 * APFAnswers.
 */
package zentera;

import java.io.IOException;
import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.casino.util.CasinoLoadCondition;
import me.ele.wp.casino.util.CasinoRemoteConfig;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SDKEffectiveCondition {

    public static boolean enable(Request request) {
        // A missing tag counts as false, so only requests explicitly tagged TRUE start out
        // enabled.
        boolean enable = Boolean.TRUE.equals(request.tag(Boolean.class));
        if (CasinoRemoteConfig.fullyDowngrade) {
            enable = false;
        }
        if (!CasinoLoadCondition.openCasino()) {
            enable = false;
        }
        HttpUrl httpUrl = request.url();

        RequestBody body = request.body();

        // Type and subtype comparison: any multipart/form-data media type matches, whatever its boundary.
        if (body != null && body.contentType() != null
                && MultipartBody.FORM.type().equals(body.contentType().type())
                && MultipartBody.FORM.subtype().equals(body.contentType().subtype())) {
            enable = false;
        }

        if (body != null) {
            long contentLength;
            try {
                // OkHttp reports -1 for an unknown length, which passes the size check and keeps
                // the current decision; an IOException also returns that decision.
                contentLength = body.contentLength();
            } catch (IOException e) {
                e.printStackTrace();
                return enable;
            }
            // The limit is scaled by 1024, so a limit of 512 allows bodies of up to 524,287 bytes.
            if (contentLength < CasinoRemoteConfig.requestBodyLimit * 1024) {
                return enable;
            }
            // Bodies over the limit are logged and never go through casino
            try {
                HashMap<String, Object> extra = new HashMap();
                extra.put("url", httpUrl.toString());
                extra.put("size", body.contentLength());
                APFAnswers.getDefaultInstance().logCount("postBigBody",extra,null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        // Requests without a body, such as GET, skip the size check entirely.
        return enable;

    }
}
