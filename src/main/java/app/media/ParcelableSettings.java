package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcels.AbstractParcelable;

public final class ParcelableSettings extends AbstractParcelable
{
   public static final Parcelable.Creator<ParcelableSettings> CREATOR;
   public final String key;
   public final boolean enabled;
   public final boolean visible;

   public final List items;

   public final boolean locked;
   public final boolean hidden;
   public final String value;
   public final List entries;

   static {
      CREATOR = new ParcelableSettingsCreator();
   }

   public ParcelableSettings(String key, String value, boolean enabled, boolean visible, List entries, boolean locked, boolean hidden, List items) {
      this.key = key;
      this.value = value;
      this.enabled = enabled;
      this.visible = visible;
      this.entries = entries;
      this.locked = locked;
      this.hidden = hidden;
      List list = items;
      if (items == null) {
         list = new ArrayList<>();
      }
      this.items = list;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = androidx.activity.j_2.r(parcel, 20293);
      androidx.activity.j_2.l(parcel, 2, this.key);
      androidx.activity.j_2.l(parcel, 3, this.value);
      androidx.activity.j_2.a(parcel, 4, this.enabled);
      androidx.activity.j_2.a(parcel, 5, this.visible);
      androidx.activity.j_2.n(parcel, 6, this.entries);
      androidx.activity.j_2.a(parcel, 7, this.locked);
      androidx.activity.j_2.a(parcel, 8, this.hidden);
      androidx.activity.j_2.n(parcel, 9, this.items);
      androidx.activity.j_2.s(parcel, header);
   }
}
