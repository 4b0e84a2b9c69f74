/*
 * Provides helpers for reading parcelables: a nullable read that honours a leading presence flag,
 * and a Creator factory for types that carry no fields.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.function.IntFunction;
import java.util.function.Supplier;

public final class ParcelReader {
    // A presence int (0 is null), then the parcelable.
    public static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        // Example: a parcel holding 0 yields null and consumes only that int; any nonzero int is
        // followed by the object itself.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    // The CREATOR of a parcelable that carries no fields: reading skips the whole object.
    public static <T> Parcelable.Creator<T> fieldless(final Supplier<T> factory, final IntFunction<T[]> arrays) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel parcel) {
                // validateObjectHeader returns the end position of the object, so jumping there
                // skips every field, known or unknown, and leaves the parcel at the next value.
                parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
                return factory.get();
            }

            @Override
            public T[] newArray(int size) {
                // Arrays come from the supplied factory, so each creator builds arrays of its own
                // concrete type.
                return arrays.apply(size);
            }
        };
    }
}
