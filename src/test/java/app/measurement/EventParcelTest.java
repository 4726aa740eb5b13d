/*
 * Writes an EventParcel into a Parcel, rewinds, and reads it back through CREATOR. Each field,
 * including the Bundle and a null extra, must survive the round trip.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventParcelTest {

    @Test
    public void writtenParcelReadsBackThroughItsCreator() {
        Bundle params = new Bundle();
        params.putString("item", "coffee");
        EventParcel event = new EventParcel(1000L, 900L, true, "app", "purchase", "pkg", params, null);
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        // A marker written after the event: reading 77 next shows createFromParcel consumed
        // exactly the event's bytes.
        parcel.writeInt(77);
        // Rewinds to the start, since writing left the position at the end.
        parcel.setDataPosition(0);

        EventParcel read = EventParcel.CREATOR.createFromParcel(parcel);
        assertEquals(77, parcel.readInt());
        parcel.recycle();
        assertEquals(1000L, read.timestamp);
        assertEquals(900L, read.previousTimestamp);
        assertTrue(read.active);
        assertEquals("app", read.origin);
        assertEquals("purchase", read.name);
        assertEquals("pkg", read.packageName);
        assertEquals("coffee", read.params.getString("item"));
        // A null extra comes back as null rather than an empty object.
        assertNull(read.extra);
    }
}
