package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.AbstractParcelable;
import parcels.ParcelReader;

public final class SignInOptions extends AbstractParcelable {
    public static final Parcelable.Creator<SignInOptions> CREATOR = ParcelReader.fieldless(SignInOptions::new, SignInOptions[]::new);

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        androidx.activity.j_2.s(parcel, androidx.activity.j_2.r(parcel, 20293));
    }
}
