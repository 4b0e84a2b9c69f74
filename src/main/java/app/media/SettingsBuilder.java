/*
 * Builder based on the SettingsProto default instance; its int argument is ignored.
 */
package app.media;

public final class SettingsBuilder extends ProtoBuilder implements ProtoMessageOrBuilder {
    public SettingsBuilder(int i) {
        super(SettingsProto.getDefaultInstance());
    }
}
