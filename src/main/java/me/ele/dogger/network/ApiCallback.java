package me.ele.dogger.network;

/**
 * Subscribers need implement this callback
 *
 * @param <T>
 */
public interface ApiCallback<T> {

    /**
     * Response is successful
     *
     * @param response, may be null
     */
    void onSuccess(T response);

    /**
     * Response is unsuccessful
     *
     * @param error note the Throwable should not be null
     */
    void onFail(Throwable error);
}
