/*
 * Parses a byte stream of LATM-framed AAC audio (the code's MIME type is "audio/mp4a-latm") into
 * samples for one output track. consume walks a small state machine: it scans for a two-byte sync
 * pattern, reads a 13-bit frame length, and copies that many bytes into sampleBuffer. bitReader
 * shares sampleBuffer's array, so the complete frame is then decoded bit by bit. A frame whose
 * first bit is clear carries a stream configuration, from which a Format is built and sent to
 * trackOutput whenever it changes. The payload length is decoded next, and the payload bytes go to
 * trackOutput, stamped from timeUs, which grows by one frame duration per sample. createTracks
 * must run before consume, and seek supplies the first known timestamp.
 */
package app.media;

import java.util.Collections;

import util.Checks;

public final class AacReader implements ElementaryStreamReader {
    /**
     * consume moves through these states in this order. A failed sync check falls back to
     * STATE_FINDING_SYNC, and every completed frame returns there too.
     */
    private static final int STATE_FINDING_SYNC = 0;
    private static final int STATE_FINDING_SYNC_2 = 1;
    private static final int STATE_READING_HEADER = 2;
    private static final int STATE_READING_SAMPLE = 3;
    /**
     * Number of bytes of the current frame already copied into sampleBuffer. It is reset to 0 each
     * time a frame length is read.
     */
    public int bytesRead;
    public int channelCount;
    public String codecs;
    public Format format;
    /**
     * The length comes from 13 bits, so it ranges from 0 to 8191 bytes.
     */
    public int frameSize;
    public int frameLengthType;
    public String formatId;
    public boolean otherDataPresent;
    public long otherDataLength;
    /**
     * Wraps the same array as sampleBuffer. Whenever sampleBuffer is reallocated, its array,
     * offsets and byteLimit must be pointed at the new array.
     */
    public final BitReader bitReader;
    public final String language;
    public final ParsableBytes sampleBuffer;
    public int sampleRate;
    public int state;
    public int audioMuxVersion;
    public int subframeCount;
    public int headerByte;
    /**
     * Set only when a new Format is published, and derived from that Format's sample rate.
     */
    public long frameDurationUs;
    /**
     * Stays false until a frame with a stream configuration has been parsed. Until then, frames
     * without one are dropped, because the stored config fields are not yet valid.
     */
    public boolean foundHeader;
    public TrackOutput trackOutput;
    public long timeUs;

    public AacReader(String language) {
        this.language = language;
        // Starts with 1024 bytes and grows only when a frame is larger than the current array.
        sampleBuffer = new ParsableBytes(1024);
        bitReader = new BitReader(sampleBuffer.data.length, sampleBuffer.data);
        // This sentinel means no timestamp is known yet. Sample data is still written, but no
        // sample metadata is emitted until seek gives a real time.
        timeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(ParsableBytes data) throws ParserException {
        // trackOutput is only assigned in createTracks, so consume fails if it is called first.
        Checks.checkNotNull(trackOutput);
        // All state lives in fields, so one frame may span several consume calls. Each call drains
        // all of data before returning.
        while (data.limit - data.position > 0) {
            switch (state) {
                case STATE_FINDING_SYNC:
                    // first sync byte 0x56
                    if (data.readUnsignedByte() == 86) {
                        state = STATE_FINDING_SYNC_2;
                    }
                    break;
                case STATE_FINDING_SYNC_2:
                    int secondByte = data.readUnsignedByte();
                    // The top three bits (mask 224, 0xE0) must all be set. The low five bits hold
                    // the high part of the frame length.
                    if ((secondByte & 224) == 224) {
                        headerByte = secondByte;
                        state = STATE_READING_HEADER;
                    } else {
                        // A non-matching byte that is itself the first sync byte may start a new
                        // pair, so the state stays put. For example, 0x56 0x56 0xE0 still syncs.
                        state = secondByte == 86 ? STATE_FINDING_SYNC_2 : STATE_FINDING_SYNC;
                    }
                    break;
                case STATE_READING_HEADER:
                    // 13-bit frame length: low 5 bits of the header byte and the next byte
                    frameSize = ((headerByte & ~224) << 8) | data.readUnsignedByte();
                    // Example of the length: header byte 0xE1 followed by 0x20 gives (0x01 << 8) |
                    // 0x20 = 288 bytes. Only frames larger than the array force a reallocation, so
                    // byteLimit keeps the array capacity rather than the frame size.
                    if (frameSize > sampleBuffer.data.length) {
                        sampleBuffer.reset(frameSize);
                        bitReader.data = sampleBuffer.data;
                        bitReader.byteOffset = 0;
                        bitReader.bitOffset = 0;
                        bitReader.byteLimit = sampleBuffer.data.length;
                    }
                    bytesRead = 0;
                    state = STATE_READING_SAMPLE;
                    break;
                default:
                    // Copies whatever is available, capped at what the frame still lacks. Example:
                    // frameSize 288, bytesRead 200 and 500 bytes available copies 88 bytes and
                    // leaves 412 bytes for resync.
                    int bytesToRead = Math.min(data.limit - data.position, frameSize - bytesRead);
                    data.readBytes(bitReader.data, bytesRead, bytesToRead);
                    bytesRead += bytesToRead;
                    if (bytesRead == frameSize) {
                        bitReader.setPosition(0);
                        parse:
                        {
                            // A clear first bit means a new configuration follows. A set bit means
                            // the frame reuses the values stored from the last configuration.
                            if (!bitReader.readBit()) {
                                foundHeader = true;
                                int muxVersion = bitReader.readBits(1);
                                // The second version bit is read only when muxVersion is 1. Any
                                // nonzero result is rejected on the next line.
                                audioMuxVersion = muxVersion == 1 ? bitReader.readBits(1) : 0;
                                if (audioMuxVersion != 0) {
                                    throw ParserException.malformed(null, null);
                                }
                                if (muxVersion == 1) {
                                    // Skips a length-prefixed value: 2 bits give the byte count
                                    // minus one. Example: bits 01 mean 2 bytes, so 16 bits are
                                    // skipped.
                                    bitReader.readBits((bitReader.readBits(2) + 1) * 8);
                                }
                                if (!bitReader.readBit()) {
                                    throw ParserException.malformed(null, null);
                                }
                                subframeCount = bitReader.readBits(6);
                                int programCount = bitReader.readBits(4);
                                int layerCount = bitReader.readBits(3);
                                // Only the zero value of each count is accepted.
                                if (programCount != 0 || layerCount != 0) {
                                    throw ParserException.malformed(null, null);
                                }
                                if (muxVersion == 0) {
                                    int startByte = bitReader.byteOffset;
                                    int startBit = bitReader.bitOffset;
                                    // The count of bits remaining is taken before and after
                                    // parsing, so the difference is the exact size of the config,
                                    // whatever form it took.
                                    int bitsLeftBefore = (bitReader.byteLimit - startByte) * 8 - startBit;
                                    CodecConfig config = AudioConfigParser.parseAudioSpecificConfig(bitReader, true);
                                    codecs = config.codecs;
                                    channelCount = config.channelCount;
                                    sampleRate = config.sampleRate;
                                    // Example: 1000 bits left before parsing and 984 after gives
                                    // configBits 16, which becomes a 2-byte configData array.
                                    int configBits = bitsLeftBefore - ((bitReader.byteLimit - bitReader.byteOffset) * 8 - bitReader.bitOffset);
                                    // read the config again as raw initialization data
                                    bitReader.setPosition(startByte * 8 + startBit);
                                    // Rounds up so that a final partial byte still fits, e.g. 13
                                    // bits need 2 bytes.
                                    byte[] configData = new byte[(configBits + 7) / 8];
                                    bitReader.readBitsToArray(configData, configBits);
                                    FormatBuilder builder = new FormatBuilder();
                                    builder.id = formatId;
                                    builder.sampleMimeType = "audio/mp4a-latm";
                                    builder.codecs = codecs;
                                    builder.sampleRate = sampleRate;
                                    builder.channelCount = channelCount;
                                    builder.initializationData = Collections.singletonList(configData);
                                    builder.language = language;
                                    Format newFormat = new Format(builder);
                                    // Equal configurations are not republished, so trackOutput
                                    // sees a format only when something actually changes.
                                    if (!newFormat.equals(format)) {
                                        format = newFormat;
                                        // Uses 1024 samples per frame, expressed in microseconds.
                                        // Example: 48000 Hz gives 1024000000 / 48000 = 21333 us
                                        // after integer division.
                                        frameDurationUs = 1024000000L / newFormat.sampleRate;
                                        trackOutput.format(newFormat);
                                    }
                                } else {
                                    // In this branch the config length is stated explicitly. After
                                    // parsing, the rest of the declared length is skipped, so the
                                    // reader lands just past it. This branch only updates codecs,
                                    // channelCount and sampleRate.
                                    int configLength = bitReader.readBits((bitReader.readBits(2) + 1) * 8);
                                    int bitsLeftBefore = (bitReader.byteLimit - bitReader.byteOffset) * 8 - bitReader.bitOffset;
                                    CodecConfig config = AudioConfigParser.parseAudioSpecificConfig(bitReader, true);
                                    codecs = config.codecs;
                                    channelCount = config.channelCount;
                                    sampleRate = config.sampleRate;
                                    bitReader.skipBits(configLength - (bitsLeftBefore - ((bitReader.byteLimit - bitReader.byteOffset) * 8 - bitReader.bitOffset)));
                                }
                                // Each frame length type is followed by a field of its own width,
                                // which is skipped. Type 2 reaches the default branch and throws
                                // IllegalStateException.
                                frameLengthType = bitReader.readBits(3);
                                switch (frameLengthType) {
                                    case 0:
                                        bitReader.skipBits(8);
                                        break;
                                    case 1:
                                        bitReader.skipBits(9);
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                        bitReader.skipBits(6);
                                        break;
                                    case 6:
                                    case 7:
                                        bitReader.skipBits(1);
                                        break;
                                    default:
                                        throw new IllegalStateException();
                                }
                                otherDataPresent = bitReader.readBit();
                                otherDataLength = 0L;
                                if (otherDataPresent) {
                                    if (muxVersion != 1) {
                                        boolean escape;
                                        // Each group is one continue bit plus 8 value bits,
                                        // accumulated most significant first. Example: (1, 0x01)
                                        // then (0, 0x04) gives 0x104 = 260.
                                        do {
                                            escape = bitReader.readBit();
                                            otherDataLength = (otherDataLength << 8) + bitReader.readBits(8);
                                        } while (escape);
                                    } else {
                                        otherDataLength = bitReader.readBits((bitReader.readBits(2) + 1) * 8);
                                    }
                                }
                                // When this bit is set, an 8-bit field follows and is skipped.
                                if (bitReader.readBit()) {
                                    bitReader.skipBits(8);
                                }
                            } else if (!foundHeader) {
                                // no stream mux config seen yet
                                break parse;
                            }
                            // These checks also run for frames that reuse a stored config. Only
                            // the single-subframe layout with length type 0 is decoded.
                            if (audioMuxVersion != 0) {
                                throw ParserException.malformed(null, null);
                            }
                            if (subframeCount != 0) {
                                throw ParserException.malformed(null, null);
                            }
                            if (frameLengthType != 0) {
                                throw ParserException.malformed(null, null);
                            }
                            // The payload length is a run of bytes summed while each byte equals
                            // 255. Example: 255, 255, 10 gives 520.
                            int sampleSize = 0;
                            int value;
                            do {
                                value = bitReader.readBits(8);
                                sampleSize += value;
                            } while (value == 255);
                            // A byte-aligned payload is handed over in place by pointing
                            // sampleBuffer at it. An unaligned payload is first shifted into the
                            // start of the same array, overwriting frame bytes that have already
                            // been consumed.
                            int bitPosition = bitReader.byteOffset * 8 + bitReader.bitOffset;
                            if ((bitPosition & 7) == 0) {
                                sampleBuffer.setPosition(bitPosition >> 3);
                            } else {
                                bitReader.readBitsToArray(sampleBuffer.data, sampleSize * 8);
                                sampleBuffer.setPosition(0);
                            }
                            // Writes sampleSize bytes starting at sampleBuffer's current position.
                            trackOutput.sampleData(sampleSize, sampleBuffer);
                            if (timeUs != -9223372036854775807L) {
                                trackOutput.sampleMetadata(timeUs, 1, sampleSize, 0, null);
                                // Each sample advances the clock by one frame duration.
                                timeUs += frameDurationUs;
                            }
                            if (otherDataPresent) {
                                bitReader.skipBits((int) otherDataLength);
                            }
                        }
                        // Every completed frame, including one dropped before any config was seen,
                        // returns to scanning for sync.
                        state = STATE_FINDING_SYNC;
                    }
                    break;
            }
        }
    }

    @Override
    public final void seek(int flags, long packetTimeUs) {
        // The sentinel value leaves the running time unchanged. Only the time is used here.
        if (packetTimeUs != -9223372036854775807L) {
            timeUs = packetTimeUs;
        }
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TrackInfo trackInfo) {
        // trackId and formatId are read only after generateNewId. The track is opened with type 1,
        // and formatId is stored for later Format builds.
        trackInfo.generateNewId();
        trackInfo.checkInitialized();
        trackOutput = extractorOutput.track(trackInfo.trackId, 1);
        trackInfo.checkInitialized();
        formatId = trackInfo.formatId;
    }

    @Override
    public final void reset() {
        // Drops the timestamp and requires a new configuration before samples are emitted again.
        // format and the buffers are kept, so an identical config after reset is not republished.
        state = STATE_FINDING_SYNC;
        timeUs = -9223372036854775807L;
        foundHeader = false;
    }

    /**
     * Holds nothing that needs freeing.
     */
    @Override
    public final void release() {
    }
}
