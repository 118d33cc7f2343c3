/*
 * Immutable event record of name, params, origin and timestamp that Android can pass in a Parcel.
 * The second constructor copies an event with a new timestamp. writeToParcel emits field ids 2 to
 * 5, which its CREATOR, TypedParcelCreator kind 1, reads back.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel extends parcelbase.BaseParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new TypedParcelCreator(1);
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    /**
     * checkNotNull is called on the source before anything is copied; params is assigned by
     * reference, so both events hold the same object.
     */
    public EventParcel(EventParcel other, long timestamp) {
        checks.Checks.checkNotNull(other);
        this.name = other.name;
        this.params = other.params;
        this.origin = other.origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        String paramsText = String.valueOf(this.params);
        String origin = this.origin;
        int originSize = textsize.TextSize.addLength(21, origin);
        String name = this.name;
        int nameSize = textsize.TextSize.addLength(originSize, name);
        // The capacity only presizes the builder, which receives origin=<origin>,name=<name>
        // before the params label and text are handed on.
        StringBuilder sb = new StringBuilder(paramsText.length() + nameSize);
        sb.append("origin=");
        sb.append(origin);
        sb.append(",name=");
        sb.append(name);
        return com.google.android.gms.internal.measurement.w.h(sb, ",params=", paramsText);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = parcelwriter.ParcelWriter.beginObjectHeader(parcel, 20293);
        parcelwriter.ParcelWriter.writeString(parcel, 2, this.name);
        parcelwriter.ParcelWriter.writeParcelable(parcel, 3, this.params, flags);
        parcelwriter.ParcelWriter.writeString(parcel, 4, this.origin);
        // The timestamp has no writer helper, so a header for field 5 sized 8 bytes is written by
        // hand before the raw long; the reader's case for id 5 reads it with readLong.
        parcelwriter.ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        parcelwriter.ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
