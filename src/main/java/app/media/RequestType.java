package app.media;

public final class RequestType {}
