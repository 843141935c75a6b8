package me.ele.youcai.restaurant.http;

/**
 * 网络请求的回调
 */
public interface HttpCallback<T> {

    /**
     * 当一个网络请求开始的时候回调
     */
    public void onStart();

    /**
     * 当网络请求成功时回调
     */
    public void onSuccess(T t);

    /**
     * 当网络请求失败时回调
     */
    public void onFailure();

}
