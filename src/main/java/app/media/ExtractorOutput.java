/*
 * Interface that hands out the TrackOutput for a track id and type.
 */
package app.media;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
