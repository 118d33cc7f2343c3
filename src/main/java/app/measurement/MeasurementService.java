/*
 * Measurement component that owns a session tracker, an engagement timer and a dispatch task, and
 * creates a main-looper handler on first need.
 */
package app.measurement;

import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.w7;

public final class MeasurementService extends LifecycleComponent {

    public final tracking.SessionTracker helper;
    public final timing.EngagementTimer timeTracker;
    public w7 handler;
    public final callbacks.OwnerTask dispatchTask;

    public MeasurementService(MeasurementRuntime context) {
        super(context);
        this.helper = new tracking.SessionTracker(this);
        timing.EngagementTimer tracker = new timing.EngagementTimer();
        tracker.owner = this;
        MeasurementRuntime runtime;
        tracker.task = new TypedDelayedRunnable(tracker, runtime = (MeasurementRuntime) this.runtime, 2);
        // getClass here only forces a NullPointerException when clock is null.
        runtime.clock.getClass();
        // Both timer marks start at the same elapsed-realtime reading, a clock that keeps counting
        // through deep sleep.
        tracker.lastTime = tracker.startTime = SystemClock.elapsedRealtime();
        this.timeTracker = tracker;
        this.dispatchTask = new callbacks.OwnerTask(this, 11);
    }

    @Override
    public final boolean isMeasurementEnabled() {
        return false;
    }

    public final void ensureHandler() {
        checkThread();
        // The handler is created once and reused; later calls keep the first one.
        if (handler == null) {
            handler = new w7(Looper.getMainLooper());
        }
    }
}
