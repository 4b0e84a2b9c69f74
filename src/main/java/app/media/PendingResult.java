package app.media;

import concurrent.ResultFuture;

/**
 * A result that completes later, once, with a value or a failure.
 */
public final class PendingResult extends ResultFuture<Object> {}
