/*
 * Downloads configuration over HTTP and passes the response text to the data manager inherited
 * from ConfigModule. fetchConfig gets one lazily built OkHttpClient from getClient and reuses it
 * on later calls. It then enqueues an asynchronous GET whose callbacks run off the caller's
 * thread. A successful response reaches handlePushedData only when a data manager exists; every
 * other outcome is only logged.
 */
package me.ele.config.crystal;

import android.support.annotation.NonNull;

import java.io.IOException;

import me.ele.config.ConfigLogger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ConfigFetcher extends ConfigModule {
    private String tag = "NetManager";
    private OkHttpClient client;

    @NonNull
    final OkHttpClient getClient() {
        // Built on first use and kept in the field, so later fetches share this client and its
        // connection pool.
        if (client == null) {
            client = new OkHttpClient.Builder().build();
        }
        return client;
    }

    public void fetchConfig(String url) {
        ConfigLogger.debug(tag, "getOkHttpClient ");
        client = getClient();

        ConfigLogger.debug(tag, url);

        // "Connection: close" asks the server to drop the connection after this response.
        final Request request = new Request.Builder().addHeader("Connection", "close").get().url(url).build();

        ConfigLogger.debug(tag, url);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ConfigLogger.error(tag, "getCrystalConfig onFailure: " + request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ConfigLogger.debug(tag, "getCrystalConfig onResponse: " + response);
                // isSuccessful means an HTTP code from 200 to 299; for any other code the body is
                // left unread.
                if (response.isSuccessful()) {
                    try {
                        if (getDataManager() != null) {
                            getDataManager().handlePushedData(response.body().string());
                        }
                    } catch (Exception e) {
                        ConfigLogger.error(tag, "getCrystalConfig onResponse: failed parsing response body", e);
                    }
                } else {
                    ConfigLogger.debug(tag, "getCrystalConfig response is failed");
                }
            }
        });
    }

}
