/*
 * Writes thread and memory snapshots through DogeLogUtil, both under the "Threads" tag. logThreads
 * groups live threads by name with the numbers stripped, then logs the total plus any group of ten
 * or more. logMemory logs total, Java heap and native heap in megabytes, plus stack size on
 * Android M and later.
 */
package me.ele.dogger.util;

import android.os.Build;
import android.os.Debug;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ele.dogger.DogeLogUtil;

public class PerfLogger {

    private static final DecimalFormat format = new DecimalFormat("######0.00");

    public static void logThreads() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        for (Thread thread : threads) {
            // Strips each run of digits together with an optional preceding "#", "_" and "-". For
            // example, "pool-1-thread-3" and "pool-2-thread-7" both count as "pool-thread".
            String name = thread.getName().replaceAll("#?_?-?\\d+", "");
            if (counts.containsKey(name)) {
                counts.put(name, counts.get(name) + 1);
            } else {
                counts.put(name, 1);
            }
        }
        List<String> messages = new LinkedList<>();
        // The first entry is the raw total thread count, taken before grouping.
        messages.add(String.valueOf(threads.size()));
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            // The LinkedHashMap keeps groups in first-seen order, and groups of fewer than ten
            // threads are left out.
            if (entry.getValue() >= 10) {
                messages.add(entry.getKey() + ":" + entry.getValue());
            }
        }
        DogeLogUtil.log("Threads", messages);
    }

    public static void logMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Used Java heap is total minus free in bytes, divided by 1048576 to give megabytes.
        float usedMemory = (float) ((runtime.totalMemory() - runtime.freeMemory()) * 1.0 / (1024 * 1024));
        float nativeHeapAllocated = (float) (Debug.getNativeHeapAllocatedSize() * 1.0 / (1024 * 1024));

        List<String> messages = new LinkedList<>();
        messages.add(format.format(usedMemory + nativeHeapAllocated) + "MB");
        messages.add(format.format(usedMemory) + "MB");
        messages.add(format.format(nativeHeapAllocated) + "MB");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo);
                // The stat is in kilobytes, hence the division by 1024. A missing or non-numeric
                // value throws and is caught, which leaves only the first three entries.
                float summaryStack = Float.parseFloat(memoryInfo.getMemoryStat("summary.stack"));
                messages.add(format.format(summaryStack / 1024) + "MB");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DogeLogUtil.log("Threads", messages);
    }
}
