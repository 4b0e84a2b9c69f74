/*
 * A protobuf-lite style message with a single settings field. A default instance is created and
 * registered when the class loads, and newBuilder and parseFrom both start from it. dynamicMethod
 * answers the runtime's requests by number, returning the instance, a builder or the message
 * description.
 */
package app.media;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

public final class SettingsProto extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final SettingsProto DEFAULT_INSTANCE;
    /**
     * Null until setSettings assigns it. getSettings substitutes the default instance.
     */
    private SettingsMessage settings_;

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Registering at class load gives parseMessage and createBuilder a prototype before any
        // instance is requested.
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        ProtoMessage.registerDefaultInstance(SettingsProto.class, settingsProto);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSettings(SettingsProto settingsProto, SettingsMessage settingsMessage) {
        settingsProto.settings_ = settingsMessage;
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessage other) {
        // Dispatches on i - 1: 1 returns the byte 1, 3 the message info, 4 a new message, 5 a new
        // builder and 6 the shared default. Code 2 and any other code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final SettingsMessage getSettings() {
        // Never returns null, so callers need no null check.
        return this.settings_ == null ? SettingsMessage.getDefaultInstance() : this.settings_;
    }

    public static SettingsProto parseFrom(ByteString bytes, ExtensionRegistryLite extensions) {
        return (SettingsProto) ProtoMessage.parseMessage(DEFAULT_INSTANCE, bytes, extensions);
    }
}
