/*
 * Implements every RetrofitPlusCallBack hook for a Void call as a no-op, so a request can be sent
 * with its start, finish, success, HTTP failure and network failure all ignored.
 */
package me.ele.youcai.restaurant.http;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.plus.RetrofitPlusCallBack;

/**
 * 空的 response callback
 */
public class EmptyResponseCallback extends RetrofitPlusCallBack<Void> {

    @Override
    public void onHttpSuccess(Call<Void> call, Response<Void> response) {
    }

    @Override
    public void onHttpFailure(Call<Void> call, Response<Void> response) {

    }

    @Override
    public void onNetFailure(Call<Void> call, Throwable t) {

    }

    @Override
    public void onCallStart() {

    }

    @Override
    public void onCallFinish() {

    }
}
