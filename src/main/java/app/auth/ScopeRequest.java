package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.AbstractParcelable;
import parcels.ParcelReader;

// Carries no fields; reading skips the whole object.
public final class ScopeRequest extends AbstractParcelable {
    public static final Parcelable.Creator<ScopeRequest> CREATOR = new Parcelable.Creator<ScopeRequest>() {
        @Override
        public ScopeRequest createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelReader.validateObjectHeader(parcel));
            return new ScopeRequest();
        }

        @Override
        public ScopeRequest[] newArray(int size) {
            return new ScopeRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        androidx.activity.j_2.s(parcel, androidx.activity.j_2.r(parcel, 20293));
    }
}
