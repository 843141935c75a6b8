package retrofit.batch;

import retrofit.Callback;

@SuppressWarnings("WeakerAccess")
public abstract class BatchCallback<T> implements Callback<T> {

    /**
     * Final so that subclasses implement success(T). The raw OkHttp response is not passed on.
     */
    @Override
    public final void success(T data, com.squareup.okhttp.Response response) {
        success(data);
    }

    /**
     * Callback when receiving batch exception
     * Subclasses should override this method to perform some logic,
     * such as logging, prompts, etc
     */
    public abstract void batchFailure(BatchError error);

    /**
     * Successful HTTP response.
     */
    public abstract void success(T data);
}
