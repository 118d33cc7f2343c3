/*
 * A single Parcelable.Creator whose kind picks the type: 0 EventParams, 1 EventParcel, 2
 * ValueParcel, 3 AppMetadata, and any other value ConditionalValueParcel. Every case follows one
 * path. validateHeader gives the end offset of the object, each field header is read in a loop,
 * its low 16 bits select the field, and unknown ids are skipped. ensureAtEnd is then called with
 * that end before the constructor runs. Absent fields keep their initial values, and a repeated id
 * overwrites the earlier value. newArray uses the same kind mapping.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction; any value outside 0 to 3 falls to the ConditionalValueParcel branches
     * in both methods.
     */
    public final int kind;

    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // End offset of this object's payload; the loop stops once the read position
                // reaches it.
                int end = parcelreader.ParcelReader.validateHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Masking keeps the low 16 bits as the field id; for example, a header of
                    // 0x00040002 gives id 2. The whole header is still passed to the reader calls.
                    int fieldId = 65535 & header;
                    if (fieldId != 2) {
                        // Every id but 2 is ignored, so an object with no field 2 yields
                        // EventParams with a null bundle.
                        parcelreader.ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = parcelreader.ParcelReader.readBundle(parcel, header);
                    }
                }
                parcelreader.ParcelReader.ensureAtEnd(parcel, end);
                // The bundle is passed as read; when id 2 appears more than once, the last one
                // wins.
                return new EventParams(bundle);
            }
            case 1: {
                int end = parcelreader.ParcelReader.validateHeader(parcel);
                String origin = null;
                String name = null;
                EventParams params = null;
                // Missing fields stay null, or 0 for the timestamp, and are passed to EventParcel
                // as such.
                long timestamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int fieldId = 65535 & header;
                    // Ids 2 to 5 match the ids EventParcel.writeToParcel writes for name, params,
                    // origin and timestamp.
                    if (fieldId == 2) {
                        name = parcelreader.ParcelReader.readString(parcel, header);
                    } else if (fieldId == 3) {
                        params = (EventParams) parcelreader.ParcelReader.readParcelable(parcel, header, EventParams.CREATOR);
                    } else if (fieldId == 4) {
                        origin = parcelreader.ParcelReader.readString(parcel, header);
                    } else if (fieldId != 5) {
                        parcelreader.ParcelReader.skipField(parcel, header);
                    } else {
                        timestamp = parcelreader.ParcelReader.readLong(parcel, header);
                    }
                }
                parcelreader.ParcelReader.ensureAtEnd(parcel, end);
                // A parcel holding only id 2 gives a named event with null params and origin and a
                // timestamp of 0.
                return new EventParcel(name, params, origin, timestamp);
            }
            case 2: {
                int end = parcelreader.ParcelReader.validateHeader(parcel);
                String field2 = null;
                Double doubleValue = null;
                Float floatValue = null;
                Long longValue = null;
                String field6 = null;
                String field7 = null;
                // Primitive fields default to 0 when absent; the strings and the boxed number
                // fields stay null.
                long field3 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1:
                            field1 = parcelreader.ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = parcelreader.ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            // Nullable numbers carry a field size. Size 0 means null; otherwise
                            // checkFieldSize compares it with 8 before the raw long is read, so a
                            // field 4 of size 8 gives Long.valueOf of the next eight bytes.
                            int longSize = parcelreader.ParcelReader.readFieldSize(parcel, header);
                            if (longSize == 0) {
                                longValue = null;
                                break;
                            } else {
                                parcelreader.ParcelReader.checkFieldSize(parcel, longSize, 8);
                                longValue = Long.valueOf(parcel.readLong());
                                break;
                            }
                        case 5:
                            int floatSize = parcelreader.ParcelReader.readFieldSize(parcel, header);
                            if (floatSize == 0) {
                                floatValue = null;
                                break;
                            } else {
                                // Same pattern as field 4, with an expected size of 4 for the
                                // float.
                                parcelreader.ParcelReader.checkFieldSize(parcel, floatSize, 4);
                                floatValue = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 6:
                            field6 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            field7 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            int doubleSize = parcelreader.ParcelReader.readFieldSize(parcel, header);
                            if (doubleSize == 0) {
                                doubleValue = null;
                                break;
                            } else {
                                // Same pattern, with an expected size of 8 for the double.
                                parcelreader.ParcelReader.checkFieldSize(parcel, doubleSize, 8);
                                doubleValue = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        default:
                            parcelreader.ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                parcelreader.ParcelReader.ensureAtEnd(parcel, end);
                // Constructor order is id order 1 to 7, then the double from id 8.
                return new ValueParcel(field1, field2, field3, longValue, floatValue, field6, field7, doubleValue);
            }
            case 3: {
                int end = parcelreader.ParcelReader.validateHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                String field19 = null;
                Boolean field21 = null;
                ArrayList<String> field23 = null;
                String field24 = null;
                long field6 = 0;
                long field7 = 0;
                long field13 = 0;
                long field14 = 0;
                long field22 = 0;
                // These initial values are what AppMetadata gets for absent fields: ids 9, 16 and
                // 17 default to true, 10 and 18 to false, 11 to -2147483648, and the other numbers
                // to 0.
                boolean field9 = true;
                boolean field16 = true;
                boolean field17 = true;
                boolean field10 = false;
                int field15 = 0;
                boolean field18 = false;
                long field11 = -2147483648L;
                // Ids are handled in whatever order they appear; the switch does not require them
                // in ascending order.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 2:
                            field2 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            field5 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = parcelreader.ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            field7 = parcelreader.ParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            field8 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            field9 = parcelreader.ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            field10 = parcelreader.ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            field11 = parcelreader.ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            field12 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            field13 = parcelreader.ParcelReader.readLong(parcel, header);
                            break;
                        case 14:
                            field14 = parcelreader.ParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            field15 = parcelreader.ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            field16 = parcelreader.ParcelReader.readBoolean(parcel, header);
                            break;
                        case 17:
                            field17 = parcelreader.ParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            field18 = parcelreader.ParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            field19 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 21:
                            // A nullable Boolean travels as an int. Size 0 gives null; otherwise,
                            // after checking size 4, any nonzero int is true, so 0 is false and 1
                            // or -1 is true.
                            int booleanSize = parcelreader.ParcelReader.readFieldSize(parcel, header);
                            if (booleanSize == 0) {
                                field21 = null;
                                break;
                            } else {
                                parcelreader.ParcelReader.checkFieldSize(parcel, booleanSize, 4);
                                field21 = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        case 22:
                            field22 = parcelreader.ParcelReader.readLong(parcel, header);
                            break;
                        case 23:
                            int listSize = parcelreader.ParcelReader.readFieldSize(parcel, header);
                            // Position just after the size; used below to land on the field's end.
                            int dataPosition = parcel.dataPosition();
                            if (listSize == 0) {
                                // Size 0 gives a null list rather than an empty one; no position
                                // change is needed because nothing was read.
                                field23 = null;
                                break;
                            } else {
                                field23 = parcel.createStringArrayList();
                                // Jumps to start plus the declared size, so the cursor ends at the
                                // field boundary however many bytes createStringArrayList
                                // consumed; for example, start 100 and size 24 leave position 124.
                                parcel.setDataPosition(dataPosition + listSize);
                                break;
                            }
                        case 24:
                            field24 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        // Ids 1 and 20, and any above 24, land here and are skipped.
                        default:
                            parcelreader.ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                parcelreader.ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 2 to 24 with 20 absent; field21 is the nullable
                // Boolean and field23 the list.
                return new AppMetadata(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field21, field22, field23, field24);
            }
            default: {
                int end = parcelreader.ParcelReader.validateHeader(parcel);
                String field7 = null;
                String field2 = null;
                long field5 = 0;
                // This boolean defaults to false when absent, unlike ids 9, 16 and 17 in kind 3.
                boolean field6 = false;
                String field3 = null;
                // Nested objects at ids 4, 8, 10 and 12 are decoded by the CREATOR of their own
                // type; EventParcel's CREATOR is this class with kind 1.
                EventParcel event8 = null;
                EventParcel event10 = null;
                EventParcel event12 = null;
                long field9 = 0;
                long field11 = 0;
                ValueParcel value = null;
                // Same loop shape as the other kinds; only ids 2 to 12 are recognised.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 2:
                            field2 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            value = (ValueParcel) parcelreader.ParcelReader.readParcelable(parcel, header, ValueParcel.CREATOR);
                            break;
                        case 5:
                            field5 = parcelreader.ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            field6 = parcelreader.ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            field7 = parcelreader.ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            event8 = (EventParcel) parcelreader.ParcelReader.readParcelable(parcel, header, EventParcel.CREATOR);
                            break;
                        case 9:
                            field9 = parcelreader.ParcelReader.readLong(parcel, header);
                            break;
                        case 10:
                            event10 = (EventParcel) parcelreader.ParcelReader.readParcelable(parcel, header, EventParcel.CREATOR);
                            break;
                        case 11:
                            field11 = parcelreader.ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            event12 = (EventParcel) parcelreader.ParcelReader.readParcelable(parcel, header, EventParcel.CREATOR);
                            break;
                        default:
                            parcelreader.ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                parcelreader.ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 2 to 12, so the value from id 4 is third and the three
                // events sit at ids 8, 10 and 12 between their longs.
                return new ConditionalValueParcel(field2, field3, value, field5, field6, field7, event8, field9, event10, field11, event12);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Array element types mirror createFromParcel for the same kind, so an array made by one
        // creator can hold what that creator decodes.
        switch (this.kind) {
            case 0:
                // The requested length i goes straight to array creation, so a negative i throws
                // NegativeArraySizeException.
                return new EventParams[i];
            case 1:
                return new EventParcel[i];
            case 2:
                return new ValueParcel[i];
            case 3:
                return new AppMetadata[i];
            default:
                return new ConditionalValueParcel[i];
        }
    }
}
