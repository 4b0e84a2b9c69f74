/*
 * Tests the LOAS/LATM AAC reader by building frames bit by bit from strings of 0s and 1s and
 * feeding them in three-byte pieces. A Recorder stands in for both the extractor output and the
 * track output. It collects emitted formats, "time:size" sample entries and sample bytes, so the
 * assertions can check exactly what the reader produced.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public final class AacReaderTest {
    // StreamMuxConfig of version 0 with one program and layer, then the AudioSpecificConfig
    private static final String MUX_CONFIG = "0 0 1 000000 0000 000";
    // AAC-LC, 44.1 kHz, stereo
    private static final String AAC_LC = "00010 0100 0010 000";
    // frameLengthType 0 with latmBufferFullness, no other data, no CRC
    private static final String MUX_TAIL = "000 11111111 0 0";

    @Test
    public void readsLoasFramesFedInPieces() throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The stray 0x56 is followed by a 0x56, whose top bits are not 111, so it is a false sync
        // and the reader must resync on the real frame.
        stream.write(new byte[] {0, 0x56});
        // After the tail, the length byte 00000011 (3) is followed by payload bytes 1, 2 and 3.
        stream.write(loas(MUX_CONFIG + AAC_LC + MUX_TAIL + "00000011 00000001 00000010 00000011"));
        // This frame repeats the same configuration, which produces no new format; its length is 2
        // and its payload is 4 and 5.
        stream.write(loas(MUX_CONFIG + AAC_LC + MUX_TAIL + "00000010 00000100 00000101"));
        // A leading 1 reuses the previous stream configuration, followed by length 1 and payload
        // byte 6.
        stream.write(loas("1 00000001 00000110"));
        // HE-AAC, 24 kHz core, mono, extension flags set: 26 config bits
        stream.write(loas(MUX_CONFIG + "00101 0110 0001 0011 00010 0011" + MUX_TAIL + "00000001 00000111"));
        byte[] bytes = stream.toByteArray();
        Recorder recorder = new Recorder();
        AacReader reader = new AacReader("track");
        reader.createTracks(recorder, new TrackInfo());
        // The first sample gets time 1000; each later one adds the previous frame's duration, 1024
        // samples at 44100 Hz, about 23219 µs, giving 1000, 24219, 47438 and 70657.
        reader.seek(0, 1000);
        // Three-byte pieces split the sync word, the header and the payloads across consume calls.
        for (int i = 0; i < bytes.length; i += 3) {
            ParsableBytes piece = new ParsableBytes(Math.min(3, bytes.length - i));
            System.arraycopy(bytes, i, piece.data, 0, piece.limit);
            reader.consume(piece);
        }

        // Only two formats appear: the first AAC-LC config and the HE-AAC one; the repeated and
        // reused configs add none.
        assertEquals(2, recorder.formats.size());
        Format format = recorder.formats.get(0);
        assertEquals("audio/mp4a-latm", format.sampleMimeType);
        assertEquals("mp4a.40.2", format.codecs);
        assertEquals(44100, format.sampleRate);
        assertEquals(2, format.channelCount);
        // AAC_LC packs into exactly 16 bits, 0001 0010 0001 0000, which is 0x12 0x10.
        assertArrayEquals(new byte[] {0x12, 0x10}, format.initializationData.get(0));
        // The 26 HE-AAC bits pack as 00101011 00001001 10001000 11 and are zero-padded to 0x2B
        // 0x09 0x88 0xC0.
        assertArrayEquals(new byte[] {0x2B, 0x09, (byte) 0x88, (byte) 0xC0},
                recorder.formats.get(1).initializationData.get(0));
        assertEquals(Arrays.asList("1000:3", "24219:2", "47438:1", "70657:1"), recorder.samples);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7}, recorder.data.toByteArray());
    }

    @Test
    public void rejectsAudioMuxVersionA() {
        AacReader reader = new AacReader("track");
        reader.createTracks(new Recorder(), new TrackInfo());
        // The bits are: no reuse of the previous configuration, audioMuxVersion 1, then
        // audioMuxVersionA 1, which the reader refuses.
        byte[] frame = loas("0 1 1 00000");
        ParsableBytes data = new ParsableBytes(frame.length);
        System.arraycopy(frame, 0, data.data, 0, frame.length);
        assertThrows(ParserException.class, () -> reader.consume(data));
    }

    // LOAS frame: 11-bit sync word, 13-bit length, then the AudioMuxElement
    private static byte[] loas(String bits) {
        byte[] element = bits(bits);
        byte[] frame = new byte[element.length + 3];
        frame[0] = 0x56;
        // 0xE0 supplies the last three sync bits, and the top five bits of the 13-bit length go in
        // the low bits; a 7-byte element gives 0x56 0xE0 0x07.
        frame[1] = (byte) (0xE0 | element.length >> 8);
        frame[2] = (byte) element.length;
        System.arraycopy(element, 0, frame, 3, element.length);
        return frame;
    }

    static byte[] bits(String bits) {
        String s = bits.replace(" ", "");
        // The byte count rounds up, and trailing bits stay 0; 26 bits need 4 bytes.
        byte[] bytes = new byte[(s.length() + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '1') {
                // Bits are packed most significant first: bit 9 sets mask 0x40 in byte 1.
                bytes[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        return bytes;
    }

    private static final class Recorder implements ExtractorOutput, TrackOutput {
        final List<Format> formats = new ArrayList<>();
        final List<String> samples = new ArrayList<>();
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        @Override
        public TrackOutput track(int id, int type) {
            // Every track id maps to this one recorder, so all output lands in the same lists.
            return this;
        }

        @Override
        public void format(Format format) {
            formats.add(format);
        }

        @Override
        public void sampleData(int length, ParsableBytes bytes) {
            data.write(bytes.data, bytes.position, length);
            // Moving the position forward by length consumes the sample bytes from the buffer
            // passed in.
            bytes.position += length;
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            samples.add(timeUs + ":" + size);
        }
    }
}
