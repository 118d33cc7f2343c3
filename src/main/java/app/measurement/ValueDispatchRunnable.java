/*
 * Captures a name, origin, value and timestamp and later passes them to
 * AnalyticsController.applyValue when run.
 */
package app.measurement;

public final class ValueDispatchRunnable implements Runnable {
    public final String name;
    public final String origin;
    public final AnalyticsController owner;
    public final long timestamp;
    public final Object value;

    public ValueDispatchRunnable(AnalyticsController owner, String name, String origin, Object value, long timestamp) {
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // applyValue takes timestamp and value first, then name and origin, an order that differs
        // from the constructor's.
        this.owner.applyValue(this.timestamp, this.value, this.name, this.origin);
    }
}
