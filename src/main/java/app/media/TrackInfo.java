/*
 * A track id counter that starts at -1, so the first generateNewId gives id 0 and format id "0",
 * and checkInitialized fails before that call.
 */
package app.media;

public final class TrackInfo {
    public int trackId = -1;
    public String formatId;

    public void generateNewId() {
        trackId++;
        formatId = Integer.toString(trackId);
    }

    public void checkInitialized() {
        if (formatId == null) {
            throw new IllegalStateException("generateNewId() not called");
        }
    }
}
