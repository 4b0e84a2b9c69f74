/*
 * Interface for loaders that say whether they accept a request and return its load as a
 * PendingResult.
 */
package app.media;

public interface ResourceLoader {
    boolean accepts(LoadRequest request, LoadContext context);

    PendingResult load(LoadRequest request, LoadContext context);
}
