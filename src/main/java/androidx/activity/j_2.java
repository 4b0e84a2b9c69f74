package androidx.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// Writes an object as fields. A header int holds the id in the low 16 bits; 0xFFFF in the high 16
// bits means the size follows as the next int, which is the only form written here.
public final class j_2 {
    // Starts an object (id 20293) or a field and returns where its data starts.
    public static int r(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Ends what r started by writing its size in front of its data.
    public static void s(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void l(Parcel parcel, int id, String value) {
        int start = r(parcel, id);
        parcel.writeString(value);
        s(parcel, start);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        int start = r(parcel, id);
        parcel.writeInt(value ? 1 : 0);
        s(parcel, start);
    }

    public static void n(Parcel parcel, int id, List<String> value) {
        int start = r(parcel, id);
        parcel.writeStringList(value);
        s(parcel, start);
    }

    public static void k(Parcel parcel, int id, Parcelable value, int flags) {
        int start = r(parcel, id);
        value.writeToParcel(parcel, flags);
        s(parcel, start);
    }
}
