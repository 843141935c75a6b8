/*
 * Contract for a host that shows and hides a loading indicator.
 */
package me.ele.pay.ui;

public interface LoadingCallback {

    public void showLoading();

    public void hideLoading();

}
