package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.AbstractParcelable;
import parcels.ParcelReader;

// Carries no fields; reading skips the whole object.
public final class SignInOptions extends AbstractParcelable {
    public static final Parcelable.Creator<SignInOptions> CREATOR = new Parcelable.Creator<SignInOptions>() {
        @Override
        public SignInOptions createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelReader.validateObjectHeader(parcel));
            return new SignInOptions();
        }

        @Override
        public SignInOptions[] newArray(int size) {
            return new SignInOptions[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        androidx.activity.j_2.s(parcel, androidx.activity.j_2.r(parcel, 20293));
    }
}
