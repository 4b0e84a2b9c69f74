package app.media;

public final class ModuleRegistry {
    public static final RequestType defaultType = new RequestType();
}
