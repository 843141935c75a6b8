/*
 * Runs a message through an ordered list of interceptors. proceed starts at index 0, and each
 * interceptor gets a callback that exposes the current message. Calling the callback's proceed
 * moves to the next index with message.copy(). An interceptor that does not call proceed ends the
 * chain there. plus builds a new chain from this chain's interceptors, then baseInterceptors, then
 * the extra ones, and leaves this chain unchanged.
 */
package me.ele.mt.taco.internal.interceptor;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.mt.taco.Interceptor;
import me.ele.mt.taco.Interceptor.ChainCallback;
import me.ele.mt.taco.Message;
import me.ele.mt.taco.internal.message.BaseMessage;

/**chain
 */
public class InterceptorChain {

    private ArrayList<Interceptor> interceptors;

    public InterceptorChain(int capacity) {
        interceptors = new ArrayList<>(capacity);
    }

    /**add interceptor
     * @param interceptor interceptor
     * @return this chain
     */
    public InterceptorChain addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            throw new NullPointerException("interceptor == null");
        }
        interceptors.add(interceptor);
        return this;
    }

    /**add
     * @param baseInterceptors interceptor
     * @param interceptors extra interceptors
     * @return new chain
     */
    public InterceptorChain plus(List<Interceptor> baseInterceptors, Interceptor... interceptors) {
        InterceptorChain chain = new InterceptorChain(this.interceptors.size() + baseInterceptors.size() + interceptors.length);
        chain.interceptors.addAll(this.interceptors);
        chain.interceptors.addAll(baseInterceptors);
        chain.interceptors.addAll(Arrays.asList(interceptors));
        return chain;
    }

    public void proceed(BaseMessage msg) {
        proceedAt(0, msg);
    }

    private void proceedAt(final int index, final BaseMessage message) {
        // When the last interceptor calls proceed, index equals size and this throws, so the final
        // interceptor must end the chain. An empty chain throws as soon as proceed(msg) is called.
        if (index >= interceptors.size()) {
            throw new IndexOutOfBoundsException(index + " is out of range " + interceptors.size());
        }
        interceptors.get(index).intercept(new ChainCallback() {
            @NonNull
            @Override
            public Message getMessage() {
                return message;
            }

            @Override
            public void proceed() {
                // Each later step receives a copy made at this point rather than the object the
                // current interceptor saw.
                proceedAt(index + 1, message.copy());
            }
        });
    }
}
