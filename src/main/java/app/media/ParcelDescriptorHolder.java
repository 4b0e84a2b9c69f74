package app.media;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import parcels.AbstractParcelable;

public final class ParcelDescriptorHolder extends AbstractParcelable {
    public final ParcelFileDescriptor descriptor;

    public ParcelDescriptorHolder(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = androidx.activity.j_2.r(parcel, 20293);
        androidx.activity.j_2.k(parcel, 2, descriptor, flags);
        androidx.activity.j_2.s(parcel, header);
    }
}
