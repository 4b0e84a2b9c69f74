/*
 * Rebuilds a ParcelableSettings from a safe-parcel object. The object header tells where the
 * object ends, and the loop then reads tagged fields whose ids pick which local to fill. Fields
 * may come in any order, unknown ids are skipped, and absent fields keep their defaults of null or
 * false. A repeated id overwrites the earlier value.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class ParcelableSettingsCreator implements Parcelable.Creator<ParcelableSettings> {
    @Override
    public ParcelableSettings[] newArray(int size) {
        return new ParcelableSettings[size];
    }

    @Override
    public ParcelableSettings createFromParcel(Parcel parcel) {
        // Returns the absolute end position of this object, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String key = null;
        String value = null;
        boolean enabled = false;
        boolean visible = false;
        List<String> entries = null;
        boolean locked = false;
        boolean hidden = false;
        List<String> items = null;
        while (parcel.dataPosition() < end) {
            // Each field header packs the field id together with the field's size, which the typed
            // readers then use.
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: key = SafeParcelReader.createString(parcel, header); break;
                case 3: value = SafeParcelReader.createString(parcel, header); break;
                case 4: enabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 5: visible = SafeParcelReader.readBoolean(parcel, header); break;
                case 6: entries = SafeParcelReader.createStringList(parcel, header); break;
                case 7: locked = SafeParcelReader.readBoolean(parcel, header); break;
                case 8: hidden = SafeParcelReader.readBoolean(parcel, header); break;
                case 9: items = SafeParcelReader.createStringList(parcel, header); break;
                // Skipping by the size in the header keeps the reader aligned, so an object with
                // extra field ids still parses.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the declared end, which catches a field whose
        // size disagrees with the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableSettings(key, value, enabled, visible, entries, locked, hidden, items);
    }
}
