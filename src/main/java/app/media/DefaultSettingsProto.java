/*
 * A message type with no fields that creates one shared default instance and registers it with
 * ProtoMessage when the class initializes. dynamicMethod answers only the new-instance,
 * new-builder and default-instance codes; every other code yields null.
 */
package app.media;

public final class DefaultSettingsProto extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final DefaultSettingsProto DEFAULT_INSTANCE;

    static {
        DefaultSettingsProto defaultSettingsProto = new DefaultSettingsProto();
        DEFAULT_INSTANCE = defaultSettingsProto;
        // Registration happens in the static initializer, so the shared map holds this instance
        // only once the class has been initialized.
        ProtoMessage.registerDefaultInstance(DefaultSettingsProto.class, defaultSettingsProto);
    }

    public static DefaultSettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int i, ProtoMessage other) {
        switch (i) {
            case 4:
                return new DefaultSettingsProto();
            case 5:
                return new DefaultSettings();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
