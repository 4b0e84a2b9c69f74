/*
 * An immutable settings record, written as a safe-parcel object with one numbered field per value
 * (ids 2 to 9). The CREATOR object reads it back, so its field ids must match the ones written
 * here.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableSettings extends AbstractSafeParcelable
{
   /**
    * This creator reads the parcel produced by writeToParcel, so its field ids must stay in step
    * with it.
    */
   public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelableSettingsCreator();
   public final String key;
   public final boolean enabled;
   public final boolean visible;

   /**
    * Never null after construction, because a null argument becomes an empty list. entries is
    * stored as given.
    */
   public final List items;

   public final boolean locked;
   public final boolean hidden;
   public final String value;
   public final List entries;

   /**
    * The parameter order differs from the field id order used in writeToParcel, so callers must
    * match by name.
    */
   public ParcelableSettings(String key, String value, boolean enabled, boolean visible, List entries, boolean locked, boolean hidden, List items) {
      this.key = key;
      this.value = value;
      this.enabled = enabled;
      this.visible = visible;
      this.entries = entries;
      this.locked = locked;
      this.hidden = hidden;
      this.items = items == null ? new ArrayList<>() : items;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Returns the header's start position. finishObjectHeader uses it to record the object's
      // total size once every field has been written.
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 2, this.key, false);
      SafeParcelWriter.writeString(parcel, 3, this.value, false);
      SafeParcelWriter.writeBoolean(parcel, 4, this.enabled);
      SafeParcelWriter.writeBoolean(parcel, 5, this.visible);
      SafeParcelWriter.writeStringList(parcel, 6, this.entries, false);
      SafeParcelWriter.writeBoolean(parcel, 7, this.locked);
      SafeParcelWriter.writeBoolean(parcel, 8, this.hidden);
      SafeParcelWriter.writeStringList(parcel, 9, this.items, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
