package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.AbstractParcelable;
import parcels.ParcelReader;

// Carries no fields; reading skips the whole object.
public final class ScopeResult extends AbstractParcelable {
    public static final Parcelable.Creator<ScopeResult> CREATOR = new Parcelable.Creator<ScopeResult>() {
        @Override
        public ScopeResult createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelReader.validateObjectHeader(parcel));
            return new ScopeResult();
        }

        @Override
        public ScopeResult[] newArray(int size) {
            return new ScopeResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        androidx.activity.j_2.s(parcel, androidx.activity.j_2.r(parcel, 20293));
    }
}
