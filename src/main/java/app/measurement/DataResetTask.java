/*
 * Runnable that applies one of three store operations to an app's metadata, chosen by action. 0
 * updates the stored app record. 1 deletes the app's rows from the analytics tables and registers
 * the app again if analyticsEnabled is true. Any other value registers the app. Every branch first
 * checks that the store is initialized.
 */
package app.measurement;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import common.Checks;

import java.util.ArrayList;

public final class DataResetTask implements Runnable {
    public final int action;

    public final MeasurementBackend owner;
    public final AppMetadata metadata;

    public DataResetTask(MeasurementBackend owner, AppMetadata appMetadata, int action) {
        this.action = action;
        this.owner = owner;
        this.metadata = appMetadata;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MeasurementStore store = this.owner.store;
                store.checkInitialized();
                store.getWorker().checkOnWorkerThread();
                // Only this branch also checks the worker thread and calls prepare before
                // updating.
                store.prepare();
                AppMetadata app = this.metadata;
                Checks.checkNotEmpty(app.appId);
                store.updateApp(app);
                return;
            case 1:
                AppMetadata resetApp = this.metadata;
                MeasurementStore resetStore = this.owner.store;
                resetStore.checkInitialized();
                // Takes a copy of deferredIds into deferredIdsSnapshot before any rows are
                // deleted, so later changes to deferredIds do not alter the copy.
                if (resetStore.deferredIds != null) {
                    ArrayList arrayList = new ArrayList();
                    resetStore.deferredIdsSnapshot = arrayList;
                    arrayList.addAll(resetStore.deferredIds);
                }
                String appId = resetApp.appId;
                DatabaseHelper helper = resetStore.database();
                String[] args = {appId};
                Checks.checkNotEmpty(appId);
                helper.checkOnWorkerThread();
                helper.checkActive();
                try {
                    SQLiteDatabase database = helper.getWritableDatabase();
                    // Adds up the rows deleted from nine tables for this app id; for example, 1
                    // app row plus 40 raw events gives 41, and any total above zero is logged. A
                    // SQLiteException in any delete skips the deletes after it and is logged as an
                    // error.
                    int delete = database.delete("apps", "app_id=?", args) + 0 + database.delete("events", "app_id=?", args) + database.delete("user_attributes", "app_id=?", args) + database.delete("conditional_properties", "app_id=?", args) + database.delete("raw_events", "app_id=?", args) + database.delete("raw_events_metadata", "app_id=?", args) + database.delete("queue", "app_id=?", args) + database.delete("audience_filter_values", "app_id=?", args) + database.delete("main_event_params", "app_id=?", args);
                    if (delete > 0) {
                        helper.getLogger().verbose.log(appId, "Reset analytics data. app, records", Integer.valueOf(delete));
                    }
                } catch (SQLiteException e) {
                    helper.getLogger().error.log(MeasurementLogger.wrapAppId(appId), "Error resetting analytics data. appId, error", e);
                }
                // Runs even when the deletes failed, as long as analyticsEnabled is true.
                if (resetApp.analyticsEnabled) {
                    resetStore.registerApp(resetApp);
                    return;
                }
                return;
            default:
                MeasurementBackend owner = this.owner;
                owner.store.checkInitialized();
                owner.store.registerApp(this.metadata);
                return;
        }
    }
}
