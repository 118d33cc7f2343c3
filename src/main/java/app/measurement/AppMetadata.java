/*
 * Immutable parcelable snapshot of one app's measurement metadata: ids, version, timestamps,
 * session count, consent and enabled flags, an optional event-name list and a deep-link URL.
 * writeToParcel places the values into a Parcel as numbered fields inside one outer header, so
 * those field numbers form a layout that any reader of the parcel must share. Of the two
 * constructors, the later one checks appId and turns an empty gmpAppId into null, while the
 * earlier one stores every argument as given.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.Checks;
import parcel.ParcelBase;
import writer.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata extends ParcelBase {
    /**
     * Creator that Android uses to rebuild instances of this class from a Parcel.
     */
    public static final Parcelable.Creator<AppMetadata> CREATOR = new TypedParcelCreator(3);
    public final String appId;
    public final String gmpAppId;
    public final long sessionStartTime;
    public final long lastActiveTime;
    public final String appVersion;
    public final boolean analyticsEnabled;
    public final boolean adsEnabled;
    public final String dailyRefreshToken;
    public final String appInstanceId;
    public final int sessionCount;
    public final boolean consentAnalytics;
    public final boolean consentAds;
    public final boolean consentStorage;
    public final String consentSource;
    /**
     * Boxed so that it can be null; when it is null, writeToParcel leaves field 21 out entirely.
     */
    public final Boolean measurementEnabled;
    public final long firstOpenTime;
    public final long installTime;
    public final long creationTime;
    public final long eventTimeout;
    public final String deepLinkUrl;
    public final String firebaseInstanceId;
    /**
     * May be null, in which case field 23 is not written.
     */
    public final List eventNames;

    /**
     * Stores every argument unchecked, so appId may be empty here. Its parameter order differs
     * from the constructor below: here firstOpenTime is the tenth argument, after adsEnabled,
     * while there it is the fourth, right after appInstanceId.
     */
    public AppMetadata(String appId, String gmpAppId, String appInstanceId, String firebaseInstanceId, long creationTime, long lastActiveTime, String appVersion, boolean analyticsEnabled, boolean adsEnabled, long firstOpenTime, String dailyRefreshToken, long installTime, long sessionStartTime, int sessionCount, boolean consentAnalytics, boolean consentAds, boolean consentStorage, String consentSource, Boolean measurementEnabled, long eventTimeout, ArrayList eventNames, String deepLinkUrl) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.firstOpenTime = firstOpenTime;
        this.firebaseInstanceId = firebaseInstanceId;
        this.creationTime = creationTime;
        this.lastActiveTime = lastActiveTime;
        this.appVersion = appVersion;
        this.analyticsEnabled = analyticsEnabled;
        this.adsEnabled = adsEnabled;
        this.dailyRefreshToken = dailyRefreshToken;
        this.installTime = installTime;
        this.sessionStartTime = sessionStartTime;
        this.sessionCount = sessionCount;
        this.consentAnalytics = consentAnalytics;
        this.consentAds = consentAds;
        this.consentStorage = consentStorage;
        this.consentSource = consentSource;
        this.measurementEnabled = measurementEnabled;
        this.eventTimeout = eventTimeout;
        this.eventNames = eventNames;
        this.deepLinkUrl = deepLinkUrl;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here is passed back to endHeader at the end, which closes this
        // outer block; every field written in between belongs to it.
        int header = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 2, this.appId);
        ParcelWriter.writeString(dest, 3, this.gmpAppId);
        ParcelWriter.writeString(dest, 4, this.appInstanceId);
        ParcelWriter.writeString(dest, 5, this.firebaseInstanceId);
        // Each fixed-size field gets a header with its field number and a size, 8 before every
        // writeLong and 4 before every writeInt, and then the raw value follows. Strings use
        // writeString alone.
        ParcelWriter.writeFieldHeader(dest, 6, 8);
        dest.writeLong(this.creationTime);
        ParcelWriter.writeFieldHeader(dest, 7, 8);
        dest.writeLong(this.lastActiveTime);
        ParcelWriter.writeString(dest, 8, this.appVersion);
        ParcelWriter.writeFieldHeader(dest, 9, 4);
        // Booleans are written as ints, 1 for true and 0 for false; for example, analyticsEnabled
        // = true writes 1.
        dest.writeInt(this.analyticsEnabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 10, 4);
        dest.writeInt(this.adsEnabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 11, 8);
        dest.writeLong(this.firstOpenTime);
        ParcelWriter.writeString(dest, 12, this.dailyRefreshToken);
        ParcelWriter.writeFieldHeader(dest, 13, 8);
        dest.writeLong(this.installTime);
        ParcelWriter.writeFieldHeader(dest, 14, 8);
        dest.writeLong(this.sessionStartTime);
        ParcelWriter.writeFieldHeader(dest, 15, 4);
        dest.writeInt(this.sessionCount);
        ParcelWriter.writeFieldHeader(dest, 16, 4);
        dest.writeInt(this.consentAnalytics ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 17, 4);
        dest.writeInt(this.consentAds ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 18, 4);
        dest.writeInt(this.consentStorage ? 1 : 0);
        ParcelWriter.writeString(dest, 19, this.consentSource);
        Boolean bool = this.measurementEnabled;
        // Field 21 is written only for a non-null value, so a reader finds it missing when the
        // value is null. No field 20 is written at all.
        if (bool != null) {
            ParcelWriter.writeFieldHeader(dest, 21, 4);
            dest.writeInt(bool.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeFieldHeader(dest, 22, 8);
        dest.writeLong(this.eventTimeout);
        List list = this.eventNames;
        if (list != null) {
            // The list has variable length, so writeStringList is wrapped in its own begin/end
            // header pair instead of a fixed-size field header.
            int listHeader = ParcelWriter.beginHeader(dest, 23);
            dest.writeStringList(list);
            ParcelWriter.endHeader(dest, listHeader);
        }
        ParcelWriter.writeString(dest, 24, this.deepLinkUrl);
        // Must come after field 24 so that it closes the header opened at the start.
        ParcelWriter.endHeader(dest, header);
    }

    public AppMetadata(String appId, String gmpAppId, String appInstanceId, long firstOpenTime, String firebaseInstanceId, long creationTime, long lastActiveTime, String appVersion, boolean analyticsEnabled, boolean adsEnabled, String dailyRefreshToken, long installTime, long sessionStartTime, int sessionCount, boolean consentAnalytics, boolean consentAds, boolean consentStorage, String consentSource, Boolean measurementEnabled, long eventTimeout, List eventNames, String deepLinkUrl) {
        // appId is checked before any field is stored.
        Checks.checkNotEmpty(appId);
        this.appId = appId;
        // TextUtils.isEmpty is true for both null and "", so either one is stored as null. Every
        // other argument is kept as given.
        this.gmpAppId = true == TextUtils.isEmpty(gmpAppId) ? null : gmpAppId;
        this.appInstanceId = appInstanceId;
        this.firstOpenTime = firstOpenTime;
        this.firebaseInstanceId = firebaseInstanceId;
        this.creationTime = creationTime;
        this.lastActiveTime = lastActiveTime;
        this.appVersion = appVersion;
        this.analyticsEnabled = analyticsEnabled;
        this.adsEnabled = adsEnabled;
        this.dailyRefreshToken = dailyRefreshToken;
        this.installTime = installTime;
        this.sessionStartTime = sessionStartTime;
        this.sessionCount = sessionCount;
        this.consentAnalytics = consentAnalytics;
        this.consentAds = consentAds;
        this.consentStorage = consentStorage;
        this.consentSource = consentSource;
        this.measurementEnabled = measurementEnabled;
        this.eventTimeout = eventTimeout;
        this.eventNames = eventNames;
        this.deepLinkUrl = deepLinkUrl;
    }
}
