/*
 * Collects an ordered list of named timing records for one measurement run, shared through a
 * single instance. startPerf clears the list and seeds it with a Start record, each addNode
 * appends a record timed against the previous one, and endPerf appends an End record timed against
 * the first record and logs the whole list.
 */
package me.ele.needle.performance;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.needle.api.utils.L;

public class Performance {
    private static final Performance ourInstance = new Performance();

    public static Performance getInstance() {
        return ourInstance;
    }

    private long timestamp = 0;
    private List<PerfData> perfDataList = new ArrayList<>();

    private Performance() {

    }

    public void startPerf() {
        timestamp = getCurrentTimeStamp();
        perfDataList.clear();
        // The Start record has cost 0 and is the reference point that endPerf measures against.
        perfDataList.add(new PerfData(PerfNode.START.value(), getCurrentTimeStamp(), 0));
    }

    public synchronized void addNode(PerfNode node) {
        PerfData perfData = new PerfData();
        perfData.setName(node.value());
        perfData.setTimestamp(getCurrentTimeStamp());
        if (perfDataList != null && perfDataList.size() > 0) {
            // The cost is the gap since the last record: a node added at 1250 ms after Start at
            // 1000 ms gets 250.
            perfData.setTimeCost(getCurrentTimeStamp() - perfDataList.get(perfDataList.size() - 1).getTimestamp());
        }
        perfDataList.add(perfData);
    }

    public synchronized void addNode(String nodeName) {
        // Null or empty names are dropped without adding a record.
        if (TextUtils.isEmpty(nodeName)) {
            return;
        }
        PerfData perfData = new PerfData();
        perfData.setName(nodeName);
        perfData.setTimestamp(getCurrentTimeStamp());
        if (perfDataList != null && perfDataList.size() > 0) {
            perfData.setTimeCost(getCurrentTimeStamp() - perfDataList.get(perfDataList.size() - 1).getTimestamp());
        }
        perfDataList.add(perfData);
    }

    public void endPerf() {
        timestamp = getCurrentTimeStamp();
        // Reads element 0, so the list must hold at least one record, normally Start; with Start
        // at 1000 and End at 1600 the cost is 600.
        perfDataList.add(new PerfData(PerfNode.END.value(), getCurrentTimeStamp(), getCurrentTimeStamp() - perfDataList.get(0).getTimestamp()));
        printPerf();
    }


    public List<PerfData> getPerfDataList() {
        // Returns the list itself, not a copy, so a later startPerf clears what callers hold.
        return perfDataList;
    }

    public synchronized void printPerf() {
        StringBuilder perf = new StringBuilder();
        for (PerfData perfData : perfDataList) {
            perf.append("Name:")
                    .append(perfData.getName())
                    .append("   ")
                    .append("Timestamp:")
                    .append(perfData.getTimestamp())
                    .append("   ")
                    .append("TimeCost:")
                    .append(perfData.getTimeCost())
                    .append("\n");
        }
        L.d("perf:", perf.toString());
    }

    static long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }
}
