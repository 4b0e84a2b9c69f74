/*
 * Checks AudioSpecificConfig parsing against hand-built bit strings, checking both the decoded
 * sample rate, channel count and codec string and the exact number of bits consumed. It also
 * checks which configurations are refused.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public final class AudioConfigParserTest {
    @Test
    public void readsExactlyTheConfigBits() throws Exception {
        // HE-AAC with explicit SBR: core 24 kHz, extension 48 kHz, mono, core AAC-LC
        assertConfig("00101 0110 0001 0011 00010 000", 25, 24000, 1, "mp4a.40.5");
        // ER AAC-LC, explicit 44100 Hz, stereo, core coder delay, extension flags, epConfig 1
        assertConfig("10001 1111 000000001010110001000100 0010 0 1 00000000000000 1 000 0 01",
                60, 44100, 2, "mp4a.40.17");
    }

    @Test
    public void rejectsWhatItCannotRead() {
        String[] configs = {
            "01000 0100 0010", // CELP
            "11111 000100 0100 0010", // escaped object type 36
            "00010 0100 0000 000", // program config element
            "00010 1101 0010 000", // reserved frequency index
            "10001 0100 0010 000 10", // epConfig 2
        };
        for (String config : configs) {
            // The config string is the failure message, so a failing case names itself.
            assertThrows(config, ParserException.class, () -> parse(config));
        }
    }

    private static void assertConfig(String bits, int length, int sampleRate, int channels, String codecs)
            throws ParserException {
        // Four 1 bits follow the config, so reading past its end would change both the
        // consumed-bit count and the values.
        BitReader reader = reader(bits + " 1111");
        CodecConfig config = AudioConfigParser.parseAudioSpecificConfig(reader, true);
        // Bits consumed: byteOffset*8 + bitOffset; the HE-AAC case is 5+4+4+4+5+3 = 25.
        assertEquals(length, reader.byteOffset * 8 + reader.bitOffset);
        assertEquals(sampleRate, config.sampleRate);
        assertEquals(channels, config.channelCount);
        assertEquals(codecs, config.codecs);
    }

    private static void parse(String bits) throws ParserException {
        // Eight zero bits of padding mean a refusal comes from the config itself, not from running
        // out of data.
        AudioConfigParser.parseAudioSpecificConfig(reader(bits + " 00000000"), true);
    }

    private static BitReader reader(String bits) {
        byte[] data = AacReaderTest.bits(bits);
        return new BitReader(data.length, data);
    }
}
