/*
 * A safe-parcelable that carries no fields: writeToParcel writes only an empty object header, and
 * CREATOR comes from ParcelReader.fieldless given the no-argument and array constructors.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import parcels.ParcelReader;

public final class ScopeResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScopeResult> CREATOR = ParcelReader.fieldless(ScopeResult::new, ScopeResult[]::new);

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
