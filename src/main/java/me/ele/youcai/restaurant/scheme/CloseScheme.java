/*
 * Handles a scheme request by finishing the Activity that issued it.
 */
package me.ele.youcai.restaurant.scheme;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;

public class CloseScheme implements SchemeHandler {
    public CloseScheme() {
        InstantFixClassMap.get(777, 6256);
    }

    @Override
    public void handle(SchemeRequest request) throws Exception {
        IncrementalChange $change = InstantFixClassMap.get(777, 6257);
        if ($change != null) {
            $change._access$dispatch(6257, this, request);
        } else {
            ((Activity) request.getContext()).finish();
        }
    }
}
