package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.AbstractParcelable;
import parcels.ParcelReader;

public final class ScopeRequest extends AbstractParcelable {
    public static final Parcelable.Creator<ScopeRequest> CREATOR = ParcelReader.fieldless(ScopeRequest::new, ScopeRequest[]::new);

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        androidx.activity.j_2.s(parcel, androidx.activity.j_2.r(parcel, 20293));
    }
}
