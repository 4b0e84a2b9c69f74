/*
 * Rebuilds a ParcelDescriptorHolder from a safe-parcel Parcel. It reads field headers up to the
 * object's end, keeping field 2 as a ParcelFileDescriptor and skipping every other field.
 */
package app.media;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelDescriptorCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new ParcelDescriptorHolder[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the offset where this object's fields end. The loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 2 is absent, and the holder is built with null.
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            if ((header & 65535) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                parcelFileDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelDescriptorHolder(parcelFileDescriptor);
    }
}
