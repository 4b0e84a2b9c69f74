/*
 * Round-trips parcelables through real Parcels under Robolectric. It checks that fields come back
 * in order, that unknown fields of both header forms are skipped by their sizes, that malformed
 * object headers are refused, and that a descriptor holder reads exactly its own bytes.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    private static ParcelableSettings read(Parcel parcel) {
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        return ParcelableSettings.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void settingsComeBackFieldByField() {
        Parcel parcel = Parcel.obtain();
        new ParcelableSettings("k", "v", true, false, Arrays.asList("a", "b"), false, true, null)
                .writeToParcel(parcel, 0);
        ParcelableSettings s = read(parcel);
        assertEquals("k", s.key);
        assertEquals("v", s.value);
        assertTrue(s.enabled);
        assertFalse(s.visible);
        assertEquals(Arrays.asList("a", "b"), s.entries);
        assertFalse(s.locked);
        assertTrue(s.hidden);
        // The null passed for items reads back as an empty list, not null.
        assertEquals(Collections.emptyList(), s.items);
        // The reader consumed exactly what was written, with nothing left over.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // The returned start position lets finishObjectHeader patch in the object's size
        // afterward.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "k", false);
        // Field 42 is unknown to the reader and must be skipped using its recorded size.
        SafeParcelWriter.writeString(parcel, 42, "unknown", false);
        // short form: size 4 in the high 16 bits, id 50
        parcel.writeInt(4 << 16 | 50);
        // This is the 4-byte value that the short-form header announced.
        parcel.writeInt(7);
        // Field 4, written after both unknown fields, is still read, which proves the skips landed
        // on field boundaries.
        SafeParcelWriter.writeBoolean(parcel, 4, true);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        ParcelableSettings s = read(parcel);
        assertEquals("k", s.key);
        assertTrue(s.enabled);
    }

    @Test
    public void badObjectsAreRefused() {
        Parcel notObject = Parcel.obtain();
        // A long-form header whose id is 7 rather than the 20293 used below is not accepted as an
        // object.
        notObject.writeInt(0xFFFF0000 | 7);
        notObject.writeInt(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> read(notObject));

        Parcel pastEnd = Parcel.obtain();
        pastEnd.writeInt(0xFFFF0000 | 20293);
        // The object claims 64 bytes, but nothing follows its header.
        pastEnd.writeInt(64);
        assertThrows(SafeParcelReader.ParseException.class, () -> read(pastEnd));

        // The object holds only a field header; its value lies past the object's end.
        Parcel overread = Parcel.obtain();
        overread.writeInt(0xFFFF0000 | 20293);
        overread.writeInt(4);
        // Short form again: size 4, id 4.
        overread.writeInt(4 << 16 | 4);
        overread.writeInt(1);
        assertThrows(SafeParcelReader.ParseException.class, () -> read(overread));
    }

    @Test
    public void descriptorHolderCarriesARealDescriptor() throws Exception {
        File file = File.createTempFile("holder", null);
        file.deleteOnExit();
        Parcel parcel = Parcel.obtain();
        // Robolectric cannot close a descriptor here, nor use a copy while the original is open.
        new ParcelDescriptorHolder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
                .writeToParcel(parcel, 0);
        // A field written after the holder marks where reading the holder must stop.
        SafeParcelWriter.writeString(parcel, 9, "after", false);
        parcel.setDataPosition(0);
        ParcelDescriptorHolder holder = (ParcelDescriptorHolder) new ParcelDescriptorCreator().createFromParcel(parcel);
        assertNotNull(holder.descriptor);
        // The next int is field 9's long-form header, so the creator consumed exactly the holder's
        // bytes.
        assertEquals(0xFFFF0000 | 9, parcel.readInt());
    }
}
