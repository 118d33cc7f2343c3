/*
 * Holds the mutable state of one app key in memory and records in the public dirty flag whether
 * any setter changed a value. Every accessor first ensures that the owner's worker is initialized
 * and then calls checkOnWorkerThread on it, so all reads and writes are meant to happen on that
 * worker. Setters compare the old and new values and OR the result into dirty, so no method here
 * ever sets the flag back to false. A few setters map empty strings to null or copy their list,
 * and some write fields whose names differ from the setter's name.
 */
package app.measurement;

import android.text.TextUtils;

import common.Checks;

import java.util.ArrayList;
import java.util.List;

public final class AppStateCache {
    /**
     * Non-empty key fixed at construction. getAppKey returns it, and the overflow warning in
     * incrementSessionIndex logs it.
     */
    public final String appKey;
    public final MeasurementContext owner;
    public String deepLinkUrl;
    public String appIdentifier;
    /**
     * Becomes true when a setter sees a different value. Nothing in this class resets it, so it
     * stays true until outside code clears it.
     */
    public boolean dirty;
    /**
     * Written by setSessionIndex and read back by getLastSessionId.
     */
    public long lastSessionId;
    /**
     * Written by setBundleIndex and incrementSessionIndex, not by setSessionIndex.
     */
    public long sessionIndex;
    public String gmpAppIdValue;
    public String firebaseId;
    public long firstOpenCount;
    /**
     * Written by setActiveTime and read by getLastBundleTime. activeTime is written by
     * setActiveTimeStamp.
     */
    public long lastBundleTime;
    public long activeTime;
    /**
     * Both setLastScreenTime and setLastScreenTimeStamp write this field.
     */
    public long lastScreenTime;
    public long failureCount;
    public long uploadCount;
    public boolean analyticsFlag;
    public boolean measurementFlag;
    public String packageName;
    public boolean adsEnabledFlag;
    public Boolean consentState;
    public long minTimestamp;
    public long maxTimestamp;
    public String appName;
    public String googleAppId;
    public long lastLoginTime;
    public String appVersionName;
    /**
     * Holds the copy made by setEventList. getEventList returns this same object, so a change made
     * through the returned list is not seen by any dirty check.
     */
    public ArrayList eventList;
    public long trialEndTime;
    public long lastPurchaseTime;
    public String appInstanceId;
    public long sessionEndTime;
    public long lastEventTime;
    public long lastUploadTime;


    /**
     * owner and appKey are checked before any field is set, and the worker check at the end limits
     * construction to the worker thread.
     */
    public AppStateCache(MeasurementContext owner, String appKey) {
        Checks.checkNotNull(owner);
        Checks.checkNotEmpty(appKey);
        this.owner = owner;
        this.appKey = appKey;
        MeasurementWorker worker = owner.worker;
        // ensureInitialized runs before checkOnWorkerThread, and every accessor below repeats
        // these two calls in the same order.
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
    }

    public final String getGmpAppIdValue() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.gmpAppIdValue;
    }

    public final void setBundleIndex(long value) {
        // Negative values are rejected. The value is stored in sessionIndex: setting 5 and then 5
        // again leaves dirty as it was, while 5 and then 6 sets it.
        Checks.checkArgument(value >= 0);
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        // |= keeps an earlier true, so once the cache is dirty an unchanged value cannot clear the
        // flag.
        this.dirty |= this.sessionIndex != value;
        this.sessionIndex = value;
    }

    public final void setAppInstanceId(String value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= !ValueUtils.equal(this.appInstanceId, value);
        this.appInstanceId = value;
    }

    public final void setTrialEndTime(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.trialEndTime != value;
        this.trialEndTime = value;
    }

    public final void setFirebaseId(String value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= !ValueUtils.equal(this.firebaseId, value);
        this.firebaseId = value;
    }

    public final String getAppIdentifier() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.appIdentifier;
    }

    public final void setFirstOpenCount(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.firstOpenCount != value;
        this.firstOpenCount = value;
    }

    public final String getAppInstanceId() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.appInstanceId;
    }

    public final void setActiveTimeStamp(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.activeTime != value;
        this.activeTime = value;
    }

    public final long getLastUploadTime() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.lastUploadTime;
    }

    public final void setLastEventTime(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.lastEventTime != value;
        this.lastEventTime = value;
    }

    public final String getFirebaseId() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.firebaseId;
    }

    public final void setLastLoginTime(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.lastLoginTime != value;
        this.lastLoginTime = value;
    }

    public final long getUploadCount() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.uploadCount;
    }

    public final void setSessionEndTime(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.sessionEndTime != value;
        this.sessionEndTime = value;
    }

    public final long getLastSessionId() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.lastSessionId;
    }

    public final void setLastScreenTimeStamp(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.lastScreenTime != value;
        this.lastScreenTime = value;
    }

    public final long getLastBundleTime() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.lastBundleTime;
    }

    public final boolean getAdsEnabledFlag() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.adsEnabledFlag;
    }

    /**
     * Adds one to sessionIndex and wraps to 0 past 2147483647, logging a warning with the app key.
     * For example, 10 becomes 11 and 2147483647 becomes 0.
     */
    public final void incrementSessionIndex() {
        MeasurementContext context = this.owner;
        MeasurementWorker worker = context.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        long next = this.sessionIndex + 1;
        // The bound keeps the index within int range even though the field is a long.
        if (next > 2147483647L) {
            MeasurementLogger logger = context.logger;
            MeasurementContext.ensureInitialized(logger);
            logger.warning.log(MeasurementLogger.wrapAppId(this.appKey), "Bundle index overflow. appId");
            next = 0;
        }
        // dirty is set without a comparison because the stored value changes on every call.
        this.dirty = true;
        this.sessionIndex = next;
    }

    public final void setLastUploadTime(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.lastUploadTime != value;
        this.lastUploadTime = value;
    }

    public final void setConsentState(Boolean bool) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        boolean wasDirty = this.dirty;
        Boolean current = this.consentState;
        // Null-aware comparison: null against null counts as unchanged, and a null current value
        // against a non-null argument counts as changed. Otherwise Boolean.equals decides, and it
        // also returns false for a null argument. For example, TRUE to null sets dirty, and null
        // to null does not.
        this.dirty = wasDirty | !(current == null && bool == null ? true : current == null ? false : current.equals(bool));
        this.consentState = bool;
    }

    public final void setPackageName(String value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= !ValueUtils.equal(this.packageName, value);
        this.packageName = value;
    }

    /**
     * Acts only when the list differs from the stored one. It then stores a fresh ArrayList copy,
     * or null, so the caller can keep changing its own list without affecting the cache. An equal
     * list, or null over null, leaves both the field and dirty untouched.
     */
    public final void setEventList(List list) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        List current = this.eventList;
        if ((current == null && list != null) || (current != null && !current.equals(list))) {
            this.dirty = true;
            this.eventList = list != null ? new ArrayList(list) : null;
        }
    }

    public final void setAdsEnabledFlag(boolean value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.adsEnabledFlag != value;
        this.adsEnabledFlag = value;
    }

    /**
     * Returns the current googleAppId and clears it to null through setGoogleAppId, so a second
     * call returns null. Clearing a non-null value sets dirty.
     */
    public final String takeGoogleAppId() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        String value = this.googleAppId;
        setGoogleAppId(null);
        return value;
    }

    public final long getFailureCount() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.failureCount;
    }

    public final boolean isAnalyticsFlag() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.analyticsFlag;
    }

    public final boolean isMeasurementFlag() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.measurementFlag;
    }

    public final ArrayList getEventList() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.eventList;
    }

    /**
     * Stores into lastSessionId, the field that getLastSessionId returns, and leaves sessionIndex
     * untouched.
     */
    public final void setSessionIndex(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.lastSessionId != value;
        this.lastSessionId = value;
    }

    public final void setAppName(String value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        // An empty string is stored as null before the comparison, so setting "" over a stored
        // null does not set dirty.
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        this.dirty |= !ValueUtils.equal(this.appName, value);
        this.appName = value;
    }

    public final void setMeasurementFlag(boolean value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.measurementFlag != value;
        this.measurementFlag = value;
    }

    public final String getAppKey() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.appKey;
    }

    public final void setUploadCount(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.uploadCount != value;
        this.uploadCount = value;
    }

    public final void setDeepLinkUrl(String value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        // Same empty-to-null mapping as setAppName, applied before the comparison.
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        this.dirty |= !ValueUtils.equal(this.deepLinkUrl, value);
        this.deepLinkUrl = value;
    }

    public final void setAnalyticsFlag(boolean value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.analyticsFlag != value;
        this.analyticsFlag = value;
    }

    public final String getPackageName() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.packageName;
    }

    /**
     * Same field and same effect as setLastScreenTimeStamp.
     */
    public final void setLastScreenTime(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.lastScreenTime != value;
        this.lastScreenTime = value;
    }

    public final void setGmpAppIdValue(String value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        // Same empty-to-null mapping as setAppName, so getGmpAppIdValue never returns an empty
        // string set through this method.
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        this.dirty |= !ValueUtils.equal(this.gmpAppIdValue, value);
        this.gmpAppIdValue = value;
    }

    public final String getAppName() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.appName;
    }

    public final void setFailureCount(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.failureCount != value;
        this.failureCount = value;
    }

    /**
     * Unlike setAppName, this setter has no empty-to-null mapping, so an empty string is stored as
     * given.
     */
    public final void setAppVersionName(String value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= !ValueUtils.equal(this.appVersionName, value);
        this.appVersionName = value;
    }

    public final String getDeepLinkUrl() {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        return this.deepLinkUrl;
    }

    /**
     * Writes lastBundleTime, the field returned by getLastBundleTime; activeTime is set by
     * setActiveTimeStamp instead.
     */
    public final void setActiveTime(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.lastBundleTime != value;
        this.lastBundleTime = value;
    }

    public final void setAppIdentifier(String value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= !ValueUtils.equal(this.appIdentifier, value);
        this.appIdentifier = value;
    }

    public final void setGoogleAppId(String value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        // takeGoogleAppId calls this with null to clear the value.
        this.dirty = (!ValueUtils.equal(this.googleAppId, value)) | this.dirty;
        this.googleAppId = value;
    }

    public final void setMinTimestamp(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.minTimestamp != value;
        this.minTimestamp = value;
    }

    public final void setMaxTimestamp(long value) {
        MeasurementWorker worker = this.owner.worker;
        MeasurementContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        this.dirty |= this.maxTimestamp != value;
        this.maxTimestamp = value;
    }
}
