/*
 * Per-track sink that receives the track's format, its sample bytes, and timing, flags, size,
 * offset and crypto data for each sample.
 */
package app.media;

public interface TrackOutput {
    void format(Format format);

    // reads length bytes of sample data from data's position
    void sampleData(int length, ParsableBytes data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    final class CryptoData {
    }
}
