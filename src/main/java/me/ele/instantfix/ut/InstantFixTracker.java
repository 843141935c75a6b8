/*
 * Forwards patch monitoring events to APFAnswers, using a count log or a timing log depending on
 * the event's category string.
 */
package me.ele.instantfix.ut;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import me.ele.wp.apfanswers.APFAnswers;

public class InstantFixTracker implements ITracker {

    private static final String SDK_NAME = "instantfix";

    private APFAnswers answers;

    /**
     * Initializes APFAnswers for the whole process from the application context and applies the
     * debug flag globally. It then keeps its own instance tagged as SDK "instantfix" version
     * "1.0".
     */
    public InstantFixTracker(Context context, boolean debugEnabled) {
        APFAnswers.init((Application) context.getApplicationContext());
        APFAnswers.setDebugEnable(debugEnabled);
        APFAnswers answers = new APFAnswers();
        answers.setSdk(SDK_NAME, "1.0");
        this.answers = answers;
    }

    @Override
    public void track(MonitorEvent event) {
        // Null events and events with an empty category are dropped. Events whose category matches
        // neither count nor timing fall through both branches and are also dropped.
        if (event == null || TextUtils.isEmpty(event.getCategory()) || answers == null) {
            return;
        }
        if (TYPE_COUNT.equals(event.getCategory())) {
            answers.logCount(event.getId(), event.getExtraMap(), event.getParamMap());
        } else if (TYPE_TIMING.equals(event.getCategory())) {
            answers.logTiming(event.getId(), event.getValueAsLong(), event.getExtraMap(),
                    event.getParamMap());
        }
    }
}
