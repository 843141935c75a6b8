// Stand-in for the retrofit2 "plus" fork (not served): the callback an API method takes as its last parameter.
package retrofit2.plus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCallStart before the request, then onHttpSuccess (2xx), onHttpFailure (other HTTP codes) or
 * onNetFailure (no response), then onCallFinish. All on the Retrofit callback executor (the main
 * thread on Android).
 */
public abstract class RetrofitPlusCallBack<T> implements Callback<T> {

    public abstract void onCallStart();

    public abstract void onCallFinish();

    public abstract void onHttpSuccess(Call<T> call, Response<T> response);

    public abstract void onHttpFailure(Call<T> call, Response<T> response);

    public abstract void onNetFailure(Call<T> call, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onHttpSuccess(call, response);
        } else {
            onHttpFailure(call, response);
        }
        onCallFinish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onNetFailure(call, t);
        onCallFinish();
    }
}
