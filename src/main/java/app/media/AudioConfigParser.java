/*
 * Parses an AudioSpecificConfig bit stream into a CodecConfig that holds the core sample rate, the
 * channel count and an "mp4a.40.<type>" codecs string. It reads the object type and the
 * sample-rate index through shared helpers and maps the channel configuration through a fixed
 * table. With explicit SBR or PS signalling it skips the extension rate and reads the core type
 * again. Only when readToEnd is set does it walk the GA-specific fields, and anything it cannot
 * handle throws ParserException.
 */
package app.media;

// AudioSpecificConfig of ISO/IEC 14496-3, for the general audio (AAC) object types.
public final class AudioConfigParser {
    /**
     * Indexed by the 4-bit frequency index. Indices 13 and 14 fall past the end and are rejected,
     * and 15 means an explicit 24-bit rate.
     */
    private static final int[] SAMPLE_RATES = {
        96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    // by channelConfiguration; 0 (program_config_element) and reserved values are unsupported
    private static final int[] CHANNEL_COUNTS = {0, 1, 2, 3, 4, 5, 6, 8, 0, 0, 0, 7, 8, 0, 8, 0};

    // readToEnd: also read the object type's specific config, leaving the reader just after the config.
    public static CodecConfig parseAudioSpecificConfig(BitReader bits, boolean readToEnd) throws ParserException {
        int objectType = readObjectType(bits);
        // the core rate: frames of 1024 samples at this rate, also with SBR
        int sampleRate = readSampleRate(bits);
        int channelConfiguration = bits.readBits(4);
        // A 4-bit value always falls inside the 16-entry table; for example 7 maps to 8 channels
        // and 11 to 7.
        int channelCount = CHANNEL_COUNTS[channelConfiguration];
        if (channelCount == 0) {
            throw ParserException.unsupported("channel configuration " + channelConfiguration);
        }
        // coreType picks the GA layout that follows, while the codecs string keeps the signalled
        // type, so an SBR stream over a type-2 core still reports mp4a.40.5.
        int coreType = objectType;
        if (objectType == 5 || objectType == 29) {
            // explicit SBR/PS: extension rate, then the core object type
            readSampleRate(bits);
            coreType = readObjectType(bits);
            // A core type of 22 carries 4 more bits here, which are skipped.
            if (coreType == 22) {
                bits.skipBits(4);
            }
        }
        // Without readToEnd the reader stops right after the core type, which already gives the
        // rate, channels and codecs.
        if (readToEnd) {
            readGaSpecificConfig(bits, coreType);
        }
        // For example the bytes 0x12 0x10 give type 2, index 4 for 44100 Hz and channel
        // configuration 2 for 2 channels, so the codecs string is mp4a.40.2.
        return new CodecConfig(sampleRate, channelCount, "mp4a.40." + objectType);
    }

    private static void readGaSpecificConfig(BitReader bits, int type) throws ParserException {
        // Any type outside this list fails as unsupported before any further bits are read.
        switch (type) {
            case 1: case 2: case 3: case 4: case 6: case 7:
            case 17: case 19: case 20: case 21: case 22: case 23:
                break;
            default:
                throw ParserException.unsupported("audio object type " + type);
        }
        bits.skipBits(1); // frameLengthFlag
        // A set flag means a 14-bit delay follows.
        if (bits.readBit()) {
            bits.skipBits(14); // coreCoderDelay
        }
        boolean extensionFlag = bits.readBit();
        // Types 6 and 20 carry a 3-bit layer number whether or not the extension flag is set.
        if (type == 6 || type == 20) {
            bits.skipBits(3); // layerNr
        }
        if (extensionFlag) {
            if (type == 22) {
                bits.skipBits(16); // numOfSubFrame, layer_length
            }
            if (type == 17 || type == 19 || type == 20 || type == 23) {
                bits.skipBits(3); // resilience flags
            }
            bits.skipBits(1); // extensionFlag3
        }
        // Types 17 and above end with a 2-bit epConfig. Values 0 and 1 are accepted with nothing
        // more read, and 2 and 3 are rejected.
        if (type >= 17) {
            int epConfig = bits.readBits(2);
            if (epConfig > 1) {
                throw ParserException.unsupported("epConfig " + epConfig);
            }
        }
    }

    private static int readObjectType(BitReader bits) {
        int type = bits.readBits(5);
        // The escape value 31 takes 6 more bits offset by 32, so escape bits 000000 give type 32
        // and 111111 give 95.
        return type == 31 ? 32 + bits.readBits(6) : type;
    }

    private static int readSampleRate(BitReader bits) throws ParserException {
        int index = bits.readBits(4);
        // Index 15 means the rate itself follows as a 24-bit value instead of a table entry.
        if (index == 15) {
            return bits.readBits(24);
        }
        if (index >= SAMPLE_RATES.length) {
            throw ParserException.unsupported("sampling frequency index " + index);
        }
        return SAMPLE_RATES[index];
    }
}
