/*
 * A safe-parcelable wrapper that writes one ParcelFileDescriptor as field id 2 inside a
 * safe-parcel object header.
 */
package app.media;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelDescriptorHolder extends AbstractSafeParcelable {
    public final ParcelFileDescriptor descriptor;

    public ParcelDescriptorHolder(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The flags are passed through to the descriptor's own write. With the final argument
        // false, a null descriptor leaves field 2 out.
        SafeParcelWriter.writeParcelable(parcel, 2, descriptor, flags, false);
        // Back-fills the object's total size at the header, which readers use to find where the
        // object ends.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
