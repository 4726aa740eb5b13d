// Stand-in for Play services' AbstractSafeParcelable.
package app.parcel;

import android.os.Parcelable;

public abstract class SafeParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
