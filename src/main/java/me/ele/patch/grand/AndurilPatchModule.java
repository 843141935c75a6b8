/*
 * Supplies the version hook for a GrandModule2. Its VersionProvider reports the adapter's type
 * ordinal and the last known patch version as JSON, and calls the subclass's onRequest when a
 * different version comes back. setAutoPatchAdapter must be called before the provider is used,
 * because both the JSON and needCurrent depend on the adapter.
 */
package me.ele.patch.grand;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import me.ele.mt.grand.GrandModule2;
import me.ele.mt.grand.VersionProvider;
import me.ele.patch.AutoPatchAdapter;
import me.ele.patch.manager.PatchEnv;

import okhttp3.Request;

public abstract class AndurilPatchModule extends GrandModule2 {

    private AutoPatchAdapter adapter;

    private Context context;

    private final Gson gson;

    /**
     * This is created before the constructor assigns gson. That works only because gson is read
     * later, inside provideValue.
     */
    private VersionProvider valueProvider = new VersionProvider() {

        @Override
        public String provideValue() {
            // Produces JSON with keys "ver" and "type", where "type" is the ordinal of
            // adapter.type(), so reordering that enum's constants changes the value sent.
            return gson.toJson(Entity.from(adapter, getLastVersion()));
        }

        @Override
        public boolean needCurrent(@NonNull Request request) {
            // True only once an adapter is set and the request URL is not exactly the BETA or
            // PRODUCTION URL held by PatchEnv.
            return adapter != null && !PatchEnv.match(request.url());
        }

        @Override
        public void onVersion(@NonNull String value) {
            // An equal version is a no-op, so onRequest runs only when the reported value differs
            // from the stored one.
            if (!value.equals(getLastVersion())) {
                onRequest();
            }
        }

    };

    protected abstract String getLastVersion();

    protected abstract void onRequest();


    public AndurilPatchModule(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    @NonNull
    @Override
    public VersionProvider provider() {
        return valueProvider;
    }

    @NonNull
    @Override
    public String name() {
        return "me.ele.sdk.andurilpatch";
    }

    @NonNull
    @Override
    public String version() {
        return "1.0.10-SNAPSHOT";
    }

    @NonNull
    @Override
    public Context context() {
        return context;
    }

    public void setAutoPatchAdapter(AutoPatchAdapter adapter) {
        this.adapter = adapter;
    }

    public AutoPatchAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean acceptConfig() {
        return true;
    }

    public static class Entity {

        @SerializedName("ver")
        public String ver;

        @SerializedName("type")
        public int type;

        public static Entity from(AutoPatchAdapter adapterV, String ver) {
            Entity entity = new Entity();
            entity.type = adapterV.type().ordinal();
            entity.ver = ver;
            return entity;
        }
    }
}
