/*
 * Runs one session action on an AnalyticsController, chosen by type. Type 0 stores delay as the
 * session timeout, 1 resets analytics data using delay as the reset time, and any other type
 * stores delay as the minimum session duration. Each branch updates preferences first, then logs
 * or queues service calls.
 */
package app.measurement;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.o6_2;
import com.google.android.gms.internal.measurement.r6_2;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionActionRunnable implements Runnable {
    public final long delay;
    public final int type;
    public final AnalyticsController target;

    public SessionActionRunnable(AnalyticsController target, long delay, int type) {
        this.type = type;
        this.target = target;
        this.delay = delay;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                component.ServiceComponent owner = this.target;
                prefs.LongPreference sessionTimeout = owner.getPreferences().sessionTimeout;
                long delay = this.delay;
                // Stored as given; no range check happens here, so a zero or negative delay is
                // persisted as is.
                sessionTimeout.set(delay);
                owner.getLog().verbose.logValue(delay, "Session timeout duration set");
                return;
            }
            case 1: {
                AnalyticsController controller = this.target;
                controller.checkThread();
                controller.checkStarted();
                controller.checkInitialized();
                controller.getLog().verbose.log("Resetting analytics data (FE)");
                MeasurementService measurementService = controller.getMeasurementService();
                measurementService.checkThread();
                timing.EngagementTimer timer = measurementService.timeTracker;
                ((TypedDelayedRunnable) timer.task).cancel();
                timer.startTime = 0L;
                timer.lastTime = 0L;
                MeasurementRuntime runtime = (MeasurementRuntime) controller.runtime;
                // Read before any state is cleared, so the enabled state survives the reset and is
                // reapplied below.
                boolean enabled = runtime.isEnabled();
                PreferenceStore store = controller.getPreferences();
                MeasurementRuntime storeRuntime = (MeasurementRuntime) store.runtime;
                store.resetTime.set(this.delay);
                // Only a non-empty pending id is cleared; a null or empty one is left alone.
                if (!TextUtils.isEmpty(store.getPreferences().pendingId.get())) {
                    store.pendingId.set(null);
                }
                o6_2 flagSource = o6_2.n;
                ((r6_2) flagSource.a()).getClass();
                Config config = storeRuntime.config;
                Flag resetFlag = Flags.sessionResetFlag;
                if (config.isEnabled(null, resetFlag)) {
                    store.trackedTime.set(0L);
                }
                // Without an explicit setting, the disabled flag is rewritten from the enabled
                // state captured earlier.
                if (!storeRuntime.config.hasExplicitSetting()) {
                    store.setDisabled(!enabled);
                }
                store.savedText.set(null);
                store.savedTime.set(0L);
                store.savedFlag.set(null);
                ServiceClient client = runtime.getServiceClient();
                client.checkThread();
                client.checkStarted();
                client.checkInitialized();
                AppMetadata metadata = client.buildAppMetadata(false);
                MeasurementRuntime clientRuntime = (MeasurementRuntime) client.runtime;
                Environment environment = clientRuntime.environment;
                // The local store is cleared first; the service call with fresh metadata is queued
                // after it.
                clientRuntime.getLocalStore().clear();
                client.runOnService(new ServiceCallRunnable(client, metadata, 0));
                ((r6_2) flagSource.a()).getClass();
                if (runtime.config.isEnabled(null, resetFlag)) {
                    controller.getMeasurementService().helper.reset();
                }
                // The controller's flag mirrors the enabled state read before the reset.
                controller.disabled = !enabled;
                ServiceClient queryClient = runtime.getServiceClient();
                // A fresh reference goes with the kind-8 service call; this method does not read
                // it afterwards.
                AtomicReference reference = new AtomicReference<>();
                queryClient.checkThread();
                queryClient.checkInitialized();
                AppMetadata queryMetadata = queryClient.buildAppMetadata(false);
                queryClient.runOnService(new ReferenceCallRunnable(queryClient, reference, queryMetadata, 8));
                return;
            }
            // Reached for every type other than 0 and 1.
            default: {
                component.ServiceComponent owner = this.target;
                prefs.LongPreference minimumSessionDuration = owner.getPreferences().minimumSessionDuration;
                long delay = this.delay;
                minimumSessionDuration.set(delay);
                owner.getLog().verbose.logValue(delay, "Minimum session duration set");
                return;
            }
        }
    }
}
