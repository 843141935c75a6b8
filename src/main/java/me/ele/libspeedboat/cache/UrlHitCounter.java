package me.ele.libspeedboat.cache;

import java.util.concurrent.atomic.AtomicInteger;

import me.ele.libspeedboat.ITracker;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.SpeedboatLog;
import me.ele.libspeedboat.model.MonitorEvent;
import me.ele.libspeedboat.model.PackageMonitorEvent;

/**
 * 离线化命中计数
 */
public class UrlHitCounter {

    private AtomicInteger matchCount;
    private AtomicInteger hitCount;
    private final int threshold = 10;

    public UrlHitCounter() {
        matchCount = new AtomicInteger(0);
        hitCount = new AtomicInteger(0);
    }

    public void recordMatch() {
        reportAndReset();
        matchCount.incrementAndGet();
    }

    public void recordHit() {
        hitCount.incrementAndGet();
    }

    private void reportAndReset() {
        if (matchCount.get() < threshold)
            return;

        int matchNum = matchCount.get();
        int hitNum = hitCount.get();
        matchCount.set(0);
        hitCount.set(0);

        SpeedboatLog.debug("web-offline", "hit_num: " + hitNum + " match_num: " + matchNum);
        Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_URL_HIT_NUM).addParam("value", hitNum));
        Speedboat.track(new MonitorEvent(ITracker.TrackType.TYPE_URL_MATCH_NUM).addParam("value", matchNum));
    }

}
