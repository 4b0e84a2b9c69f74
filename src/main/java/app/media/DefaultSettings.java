/*
 * A builder for DefaultSettingsProto, seeded with its default instance. Both constructors behave
 * identically and ignore the int argument.
 */
package app.media;

public final class DefaultSettings extends ProtoBuilder implements ProtoMessageOrBuilder {
   public DefaultSettings() {
      super(DefaultSettingsProto.getDefaultInstance());
   }

   public DefaultSettings(int i) {
      super(DefaultSettingsProto.getDefaultInstance());
   }
}
