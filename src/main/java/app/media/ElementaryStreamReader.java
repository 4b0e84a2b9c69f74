/*
 * Interface for readers that consume payload bytes into tracks, with seek, reset and release.
 */
package app.media;

public interface ElementaryStreamReader {
    void consume(ParsableBytes data) throws ParserException;

    void seek(int flags, long packetTimeUs);

    void createTracks(ExtractorOutput extractorOutput, TrackInfo trackInfo);

    void reset();

    void release();
}
