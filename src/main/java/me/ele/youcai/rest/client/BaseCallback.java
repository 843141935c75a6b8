/*
 * Splits Retrofit's response callback into three abstract handlers: status 200 to 299 goes to
 * handleSuccess, any other status such as 304 or 404 to handleHttpError, and transport failures to
 * handleFailure.
 */
package me.ele.youcai.rest.client;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {

    @Deprecated
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.code() >= 200 && response.code() < 300) {
            handleSuccess(call, response);
        } else {
            handleHttpError(call, response);
        }
    }

    @Deprecated
    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        handleFailure(call, throwable);
    }

    public abstract void handleFailure(Call<T> call, Throwable throwable);

    public abstract void handleSuccess(Call<T> call, Response<T> response);

    public abstract void handleHttpError(Call<T> call, Response<T> response);
}
