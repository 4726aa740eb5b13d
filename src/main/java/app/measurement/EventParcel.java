/*
 * Immutable value object for one event, written to a Parcel field by field, with CREATOR supplying
 * the reader. The fields are written in a fixed numbered order inside a header that is opened
 * first and closed last.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.parcel.SafeParcelableBase;

/** Parcelable written field by field under numbered headers. */
public final class EventParcel extends SafeParcelableBase {
    public final long timestamp;

    public final String name;

    public final Bundle params;

    public final String origin;

    public final long previousTimestamp;

    public final boolean active;

    public final String packageName;

    public final String extra;

    /**
     * The constructor parameters come in a different order from the field declarations, so callers
     * pass both timestamps and the active flag before origin, name and packageName.
     */
    public EventParcel(
            long timestamp,
            long previousTimestamp,
            boolean active,
            String origin,
            String name,
            String packageName,
            Bundle params,
            String extra) {
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.active = active;
        this.origin = origin;
        this.name = name;
        this.packageName = packageName;
        this.params = params;
        this.extra = extra;
    }

    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader gets this start position back after the last field, so every field must be
        // written between the two calls.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        // The two longs and the boolean are each preceded by a raw int tag written here. The
        // strings and the bundle get their tags from ParcelWriter under ids 4 to 8.
        parcel.writeInt(524289);
        parcel.writeLong(timestamp);
        parcel.writeInt(524290);
        parcel.writeLong(previousTimestamp);
        parcel.writeInt(262147);
        parcel.writeInt(active ? 1 : 0);
        ParcelWriter.writeString(parcel, 4, origin, false);
        ParcelWriter.writeString(parcel, 5, name, false);
        ParcelWriter.writeString(parcel, 6, packageName, false);
        ParcelWriter.writeBundle(parcel, 7, params, false);
        ParcelWriter.writeString(parcel, 8, extra, false);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
