/*
 * Immutable pair of a fetched ID string and its limit-tracking flag.
 */
package identifier;

public final class IdInfo {
    public final String id;
    public final boolean limitTracking;

    public IdInfo(String id, boolean limitTracking) {
        this.id = id;
        this.limitTracking = limitTracking;
    }
}
