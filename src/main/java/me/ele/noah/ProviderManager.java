/*
 * Defines the abstract contract for storing, fetching and removing provider objects by string key,
 * plus a result-or-error callback.
 */
package me.ele.noah;

/**
 * Provider 管理
 */
public abstract class ProviderManager {

    public abstract void setProvider(String key, Object obj);

    public abstract <T> T getProvider(String key);

    public abstract boolean removeProvider(String key);

    public interface ProviderCallback<T> {
        void onResult(T result);

        void onError(String result);
    }
}
