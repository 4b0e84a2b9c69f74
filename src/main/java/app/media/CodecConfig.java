/*
 * Immutable audio parse result: the sample rate in Hz, the channel count and a codecs string.
 */
package app.media;

public final class CodecConfig {
    public final int sampleRate;
    public final int channelCount;
    public final String codecs;

    public CodecConfig(int sampleRate, int channelCount, String codecs) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.codecs = codecs;
    }
}
