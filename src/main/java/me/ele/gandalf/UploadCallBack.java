/*
 * Package-private; PostPolicy.dispatch implements it to schedule the next sync.
 */
package me.ele.gandalf;

/**
 * Told once when a sync run ends, with whether its upload went through.
 */
interface UploadCallBack {
    void onFinish(boolean isSuccess);
}
