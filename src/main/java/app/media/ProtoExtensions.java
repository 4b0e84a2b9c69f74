package app.media;

public final class ProtoExtensions {
}
