/*
 * Wraps a call so it sits in a shared list while it runs. The constructor adds it, and it is
 * removed after a blocking execute returns or throws, or after the async callback finishes. Every
 * list access locks the list itself, so other code reading the list should lock the same object.
 * The caller's callback receives this wrapper instead of the inner call, matching the object held
 * in the list.
 */
package me.ele.mt.taco.internal.interactor.call;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

public class TrackingCall implements Call {
    
    private final List<Call> activeCalls;
    private final Call delegate;

    public TrackingCall(Call delegate, List<Call> activeCalls) {
        this.delegate = delegate;
        this.activeCalls = activeCalls;
        // Tracking starts at construction, so a wrapper that is never executed or enqueued stays
        // in the list.
        synchronized (this.activeCalls) {
            activeCalls.add(this);
        }
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Response execute() throws IOException {
        try {
            return delegate.execute();
        } finally {
            untrack();
        }
    }

    private void untrack() {
        synchronized (activeCalls) {
            activeCalls.remove(TrackingCall.this);
        }
    }

    @Override
    public void enqueue(final Callback callback) {
        delegate.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // untrack runs in finally, so the entry is removed even when the callback throws.
                try {
                    callback.onFailure(TrackingCall.this, e);
                } finally {
                    untrack();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    callback.onResponse(TrackingCall.this, response);
                } finally {
                    untrack();
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Cancel does not untrack; removal waits for the delegate's callback or for execute to
        // end.
        delegate.cancel();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call clone() {
        // The clone wraps a clone of the delegate and adds itself to the same list.
        return new TrackingCall(delegate.clone(), activeCalls);
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
