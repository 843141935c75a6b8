/*
 * Declares a POST to /batch, called directly or with a BatchCallback.
 */
package retrofit.batch;

import retrofit.http.POST;

public interface IBatch<T> {
    @POST("/batch")
    T batch();

    @POST("/batch")
    void batch(BatchCallback<T> callback);
}
