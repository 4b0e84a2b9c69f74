package identifier;

/**
 * Client of the installed advertising ID providers; tags the completer of a fetch.
 */
public final class IdClient {}
