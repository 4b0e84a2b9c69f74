/*
 * Tests Ogg page header handling: scanning forward to a page's capture pattern, and decoding a
 * hand-built 29-byte header. It also covers how an unsupported revision or a truncated header is
 * reported, either by throwing or by returning false, depending on the boolean argument.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public final class OggPageHeaderTest {
    @Test
    public void skipsToPage() {
        // "Og" at index 2 is a false start; the real "OggS" begins at index 4.
        ExtractorInput input = new ExtractorInput("xyOgOggS".getBytes(StandardCharsets.US_ASCII));
        assertTrue(new OggPageHeader().skipToPage(input, -1));
        assertEquals(4, input.position);
        // The read and peek positions both stop at the pattern, so the header is left in place for
        // readHeader.
        assertEquals(4, input.getPeekPosition());

        input = new ExtractorInput("xyzOgg".getBytes(StandardCharsets.US_ASCII));
        assertFalse(new OggPageHeader().skipToPage(input, -1));
        // Without a match the whole input is skipped, leaving position at its end, 6.
        assertEquals(6, input.position);
    }

    @Test
    public void readsHeader() throws Exception {
        OggPageHeader header = new OggPageHeader();
        assertTrue(header.readHeader(new ExtractorInput(page(0)), false));
        // The eight granule bytes are written little-endian and must be read back the same way.
        assertEquals(0x0102030405060708L, header.granulePosition);
        assertEquals(2, header.type);
        assertEquals(2, header.segmentCount);
        // 27 fixed bytes (4+1+1+8+4+4+4+1) plus 2 lace values give 29.
        assertEquals(29, header.headerSize);
        assertArrayEquals(new int[] {255, 10}, Arrays.copyOf(header.laceValues, 2));
        // The payload size is the sum of the lace values: 255 + 10 = 265.
        assertEquals(265, header.payloadSize);
    }

    @Test
    public void rejectsBadHeaders() throws Exception {
        OggPageHeader header = new OggPageHeader();
        assertThrows(ParserException.class, () -> header.readHeader(new ExtractorInput(page(1)), false));
        // Passing true turns the same failure into a false return instead of an exception.
        assertFalse(header.readHeader(new ExtractorInput(page(1)), true));
        // 20 bytes stop before the 27 fixed bytes end, so the header cannot be completed.
        byte[] cut = Arrays.copyOf(page(0), 20);
        assertFalse(header.readHeader(new ExtractorInput(cut), true));
        assertThrows(EOFException.class, () -> header.readHeader(new ExtractorInput(cut), false));
    }

    private static byte[] page(int revision) {
        ByteBuffer page = ByteBuffer.allocate(29).order(ByteOrder.LITTLE_ENDIAN);
        page.put("OggS".getBytes(StandardCharsets.US_ASCII)).put((byte) revision).put((byte) 2);
        // Three 32-bit fields that the test never inspects.
        page.putLong(0x0102030405060708L).putInt(7).putInt(8).putInt(9);
        // A segment count of 2 is followed by exactly two lace values.
        page.put((byte) 2).put((byte) 255).put((byte) 10);
        return page.array();
    }
}
