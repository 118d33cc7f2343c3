/*
 * Runnable that records a screen transition on the worker thread. It may first end the session's
 * current screen. If the two snapshots differ, it logs an "auto" "_vs" event whose bundle holds
 * the previousEvent params, currentEvent's name, origin and timestamp under "_pn", "_pc" and
 * "_pi", and optionally engagement time and "_mt". It then stores previousEvent as state.current
 * and enqueues a dispatch carrying it on the service client.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.internal.measurement.l6_2;
import com.google.android.gms.internal.measurement.s6_2;
import com.google.android.gms.internal.measurement.t6_2;

import app.tasks.DispatchRunnable;

public final class EventDispatchTask implements Runnable {
    public final SessionState owner;
    /**
     * Becomes state.current at the end of run and is the snapshot sent to the service client. Its
     * fields are read whenever currentEvent is non-null.
     */
    public final UserAttributeSnapshot previousEvent;
    /**
     * May be null; in that case the event is always logged and no "_pn", "_pc" or "_pi" keys are
     * added.
     */
    public final UserAttributeSnapshot currentEvent;
    public final long timestamp;
    public final boolean isForeground;

    public EventDispatchTask(SessionState owner, UserAttributeSnapshot previousEvent, UserAttributeSnapshot currentEvent, long timestamp, boolean isForeground) {
        this.owner = owner;
        this.previousEvent = previousEvent;
        this.currentEvent = currentEvent;
        this.timestamp = timestamp;
        this.isForeground = isForeground;
    }

    @Override
    public final void run() {
        SessionState state = this.owner;
        state.checkOnWorkerThread();
        MeasurementContext context = (MeasurementContext) state.context;
        AppConfig config = context.config;
        ConfigFlag engagementFlag = MeasurementFlags.ENGAGEMENT_ON_SCREEN_CHANGE;
        boolean engagementEnabled = config.getBoolean(null, engagementFlag);
        long time = this.timestamp;
        boolean endedCurrent = false;
        // With the engagement flag on, endedCurrent records whether the current screen was ended,
        // and only then is engagement time added later. With the flag off, the screen is ended the
        // same way but this is not recorded.
        if (engagementEnabled) {
            if (this.isForeground && state.current != null) {
                endedCurrent = true;
                state.endScreen(state.current, true, time);
            }
        } else if (this.isForeground) {
            UserAttributeSnapshot current = state.current;
            if (current != null) {
                state.endScreen(current, true, time);
            }
        }
        UserAttributeSnapshot previousEvent = this.previousEvent;
        UserAttributeSnapshot currentEvent = this.currentEvent;
        // Equal timestamps, origins and names skip the event, but state.current is still updated
        // and the dispatch is still queued.
        if (currentEvent == null || currentEvent.timestamp != previousEvent.timestamp || !ValueUtils.equal(currentEvent.origin, previousEvent.origin) || !ValueUtils.equal(currentEvent.name, previousEvent.name)) {
            Bundle bundle = new Bundle();
            ConfigFlag screenFlag = MeasurementFlags.SCREEN_VIEW_FLAG;
            if (config.getBoolean(null, screenFlag)) {
                bundle = new Bundle();
            }
            SessionState.putScreenParams(previousEvent, bundle, true);
            if (currentEvent != null) {
                String name = currentEvent.name;
                if (name != null) {
                    bundle.putString("_pn", name);
                }
                String origin = currentEvent.origin;
                if (origin != null) {
                    bundle.putString("_pc", origin);
                }
                bundle.putLong("_pi", currentEvent.timestamp);
            }
            if (config.getBoolean(null, engagementFlag)) {
                if (endedCurrent) {
                    ((s6_2) t6_2.n.a()).getClass();
                    // With the delta flag, elapsed is time minus the timer's lastTime, and
                    // lastTime then moves to time; for example, lastTime 1000 and time 4000 give
                    // 3000. Otherwise elapsed() supplies it. Only a positive value reaches the
                    // bundle.
                    long elapsed = 0;
                    if (config.getBoolean(null, MeasurementFlags.ENGAGEMENT_TIME_FLAG)) {
                        ((l6_2) i6_2.n.a()).getClass();
                        if (config.getBoolean(null, MeasurementFlags.ENGAGEMENT_DELTA_FLAG)) {
                            timing.EngagementTimer timer = state.getEngagementTracker().timer;
                            elapsed = time - timer.lastTime;
                            timer.lastTime = time;
                        } else {
                            elapsed = state.getEngagementTracker().timer.elapsed();
                        }
                    } else {
                        elapsed = state.getEngagementTracker().timer.elapsed();
                    }
                    if (elapsed > 0) {
                        state.getUtils().putEngagementTime(bundle, elapsed);
                    }
                }
            }
            // "_mt" is set to 1 only when the screen flag is on and config.isEnabled() is false.
            if (config.getBoolean(null, screenFlag) && !config.isEnabled()) {
                bundle.putLong("_mt", 1);
            }
            EventLogger eventLogger = state.getEventLogger();
            eventLogger.checkActive();
            eventLogger.checkOnWorkerThread();
            ((MeasurementContext) eventLogger.context).clock.getClass();
            // The event is stamped with the wall clock at logging time, not with this.timestamp,
            // which is only used to end the current screen.
            eventLogger.logEvent("auto", "_vs", System.currentTimeMillis(), bundle);
        }
        state.current = previousEvent;
        config.getBoolean(null, MeasurementFlags.SCREEN_VIEW_FLAG);
        ServiceClient client = context.getServiceClient();
        client.checkOnWorkerThread();
        client.checkInitialized();
        client.enqueue(new DispatchRunnable(9, client, false, previousEvent));
    }
}
