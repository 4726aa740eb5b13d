/*
 * Rebuilds an EventParcel from a parcel laid out as a header-tagged object holding header-tagged
 * fields. createFromParcel reads the object header and its size, then loops over fields until the
 * recorded end. Each field is dispatched on its id, and a field with an unknown id is skipped by
 * its size. size decodes a length either from the header itself or from the int that follows it.
 */
package app.measurement;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads an EventParcel back by the field ids that writeToParcel gives. */
public class EventParcelCreator implements Parcelable.Creator<EventParcel> {

    @Override
    public EventParcel createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        int end = size(parcel, header);
        // The size counts from just after the header and any extra size int, so end is absolute: a
        // size of 40 read at position 8 gives end 48.
        end += parcel.dataPosition();
        // The lower 16 bits must equal this fixed object id; anything else is rejected before any
        // field is read.
        if ((header & 0xFFFF) != 20293) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        // A field absent from the parcel keeps its default here: 0, false or null.
        long timestamp = 0, previousTimestamp = 0;
        boolean active = false;
        String origin = null, name = null, packageName = null, extra = null;
        Bundle params = null;
        while (parcel.dataPosition() < end) {
            int h = parcel.readInt();
            int size = size(parcel, h);
            int start = parcel.dataPosition();
            switch (h & 0xFFFF) {
                case 1: timestamp = parcel.readLong(); break;
                case 2: previousTimestamp = parcel.readLong(); break;
                case 3: active = parcel.readInt() != 0; break;
                case 4: origin = parcel.readString(); break;
                case 5: name = parcel.readString(); break;
                case 6: packageName = parcel.readString(); break;
                case 7: params = parcel.readBundle(getClass().getClassLoader()); break;
                case 8: extra = parcel.readString(); break;
                default: break;
            }
            // Jumping to start + size, rather than trusting the read, keeps the loop aligned
            // whether a reader consumed more or less than the field's length. It also lets an
            // unknown id pass harmlessly.
            parcel.setDataPosition(start + size);
        }
        // A last field whose size runs past the object's end leaves the position beyond end, which
        // is rejected here.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
        return new EventParcel(timestamp, previousTimestamp, active, origin, name, packageName, params, extra);
    }

    /** The size is in the header's upper half, or in the next int when that half is 0xFFFF. */
    private static int size(Parcel parcel, int header) {
        // Example: header 0x00080001 gives field 1 with size 8, while header 0xFFFF0007 takes its
        // size from the next int.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    @Override
    public EventParcel[] newArray(int size) {
        return new EventParcel[size];
    }
}
