package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcels.ParcelReader;

public final class ParcelableSettingsCreator implements Parcelable.Creator<ParcelableSettings> {
    @Override
    public ParcelableSettings[] newArray(int size) {
        return new ParcelableSettings[size];
    }

    @Override
    public ParcelableSettings createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String key = null;
        String value = null;
        boolean enabled = false;
        boolean visible = false;
        List<String> entries = null;
        boolean locked = false;
        boolean hidden = false;
        List<String> items = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 65535) {
                case 2: key = ParcelReader.readString(parcel, header); break;
                case 3: value = ParcelReader.readString(parcel, header); break;
                case 4: enabled = ParcelReader.readBoolean(parcel, header); break;
                case 5: visible = ParcelReader.readBoolean(parcel, header); break;
                case 6: entries = ParcelReader.readStringList(parcel, header); break;
                case 7: locked = ParcelReader.readBoolean(parcel, header); break;
                case 8: hidden = ParcelReader.readBoolean(parcel, header); break;
                case 9: items = ParcelReader.readStringList(parcel, header); break;
                default: ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableSettings(key, value, enabled, visible, entries, locked, hidden, items);
    }
}
