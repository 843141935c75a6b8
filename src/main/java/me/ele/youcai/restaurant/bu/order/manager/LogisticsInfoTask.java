/*
 * Captures an activity and a tracking number, so that running it later asks that activity to
 * refresh logistics for that number.
 */
package me.ele.youcai.restaurant.bu.order.manager;

public final class LogisticsInfoTask implements Runnable {

    public final LogisticsInfoActivity activity;
    public final String trackingNumber;

    public LogisticsInfoTask(LogisticsInfoActivity activity, String trackingNumber) {
        this.activity = activity;
        this.trackingNumber = trackingNumber;
    }

    @Override
    public void run() {
        activity.refreshLogistics(trackingNumber);
    }
}
