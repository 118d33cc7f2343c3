/*
 * Records a referrer, built from a path and a bundle of values, into the context's ReferrerState
 * together with the time it was set. It also reports whether a referrer exists and whether it is
 * older than the REFERRER_TIMEOUT flag allows. Recording requires the worker thread and is skipped
 * when the context is restricted.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class ReferrerManager {
    public final MeasurementContext owner;

    public ReferrerManager(MeasurementContext context) {
        this.owner = context;
    }

    public void recordReferrer(String path, Bundle bundle) {
        String referrer;
        MeasurementContext context = this.owner;
        ReferrerState state = context.referrerState;
        MeasurementWorker worker = context.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        if (!context.isRestricted()) {
            // An empty bundle leaves referrer null, so the isEmpty check below skips the update
            // and nothing is stored.
            if (bundle.isEmpty()) {
                referrer = null;
            } else {
                // An empty path becomes "auto", and each bundle key is then appended as a query
                // parameter.
                if (path.isEmpty()) {
                    path = "auto";
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                for (String key : bundle.keySet()) {
                    String value = bundle.getString(key);
                    builder.appendQueryParameter(key, value);
                }
                referrer = builder.build().toString();
            }
            if (!TextUtils.isEmpty(referrer)) {
                MeasurementContext.ensureCreated(state);
                state.referrer.set(referrer);
                MeasurementContext.ensureCreated(state);
                tracking.TimeTracker tracker = state.referrerTime;
                context.clock.getClass();
                tracker.set(System.currentTimeMillis());
            }
        }
    }

    public boolean isTimedOut() {
        if (hasReferrer()) {
            MeasurementContext context = this.owner;
            context.clock.getClass();
            long now = System.currentTimeMillis();
            ReferrerState state = context.referrerState;
            MeasurementContext.ensureCreated(state);
            // Timed out when more than the REFERRER_TIMEOUT value has passed since recording; for
            // example, a referrer set at 1000 with a timeout of 500 is timed out at 1600.
            if (now - state.referrerTime.get() > context.config.getLong(null, MeasurementFlags.REFERRER_TIMEOUT)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasReferrer() {
        ReferrerState state = this.owner.referrerState;
        MeasurementContext.ensureCreated(state);
        // A recorded time of zero or less counts as no referrer.
        return state.referrerTime.get() > 0;
    }
}
