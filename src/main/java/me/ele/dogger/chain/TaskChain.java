package me.ele.dogger.chain;

import android.support.annotation.NonNull;

import me.ele.dogger.bean.local.DogeTask;

/**
 * Doge task process chain.
 */
public interface TaskChain {

    /**
     * @param dogeTask will be processed
     * @return if return true, will not process current task
     */
    boolean shouldSkip(@NonNull DogeTask dogeTask);

    /**
     * @param dogeTask will be processed
     */
    void process(@NonNull DogeTask dogeTask);
}
