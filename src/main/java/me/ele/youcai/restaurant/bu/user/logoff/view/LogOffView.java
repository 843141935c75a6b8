/*
 * Callbacks through which the log-off presenter updates its screen.
 */
package me.ele.youcai.restaurant.bu.user.logoff.view;

public interface LogOffView {
    void showFailDialog(int type, String msg);

    void onLogOffCompleted();

    void setWarmText(String warm);
}
