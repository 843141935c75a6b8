/*
 * Pairs one positive number with a type that says whether it is an entry count (BATCH) or a period
 * in milliseconds (PERIOD). The static factories validate the number, and
 * TransporterImpl.setPolicy hands the result to the scheduler.
 */
package me.ele.skynet.transporter;

import java.util.concurrent.TimeUnit;

public class Policy {

    /**
     * caution: period:ms; batch:pcs
     */
    private long timeOrCount;

    private Type type;

    public static Policy ofBatch(long count) {
        if (count <= 0) {
            throw new IllegalArgumentException("count should greater than 0");
        }
        return new Policy(count, Type.BATCH);
    }

    public static Policy ofPeriod(long time, TimeUnit unit) {
        // toMillis truncates, so a period shorter than one millisecond, such as 500 microseconds,
        // becomes 0 and is rejected.
        long millis = unit.toMillis(time);
        if (millis <= 0) {
            throw new IllegalArgumentException("computed millis should greater than 0");
        }
        return new Policy(millis, Type.PERIOD);
    }

    /**
     * Package-private and unchecked; only the static factories enforce a positive value.
     */
    Policy(long timeOrCount, Type type) {
        this.timeOrCount = timeOrCount;
        this.type = type;
    }

    public long getTimeOrCount() {
        return timeOrCount;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Policy{" +
                "timeOrCount=" + timeOrCount +
                ", type=" + type +
                '}';
    }

    enum Type {
        BATCH, PERIOD
    }
}
