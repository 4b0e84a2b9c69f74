package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.AbstractParcelable;
import parcels.ParcelReader;

public final class ScopeResult extends AbstractParcelable {
    public static final Parcelable.Creator<ScopeResult> CREATOR = ParcelReader.fieldless(ScopeResult::new, ScopeResult[]::new);

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        androidx.activity.j_2.s(parcel, androidx.activity.j_2.r(parcel, 20293));
    }
}
