/*
 * Starts LoginActivity from the Activity that issued the scheme request and ignores the request's
 * parameters.
 */
package me.ele.youcai.restaurant.scheme;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;

public class LoginScheme implements SchemeHandler {
    public LoginScheme() {
        InstantFixClassMap.get(762, 6211);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(762, 6212);
        if ($change != null) {
            $change._access$dispatch(6212, this, request);
        } else {
            // The context must be an Activity for LoginActivity.start; any other context type
            // fails here with ClassCastException.
            LoginActivity.start((Activity) request.getContext());
        }
    }
}
