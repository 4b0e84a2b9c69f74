/*
 * Tests the parsing and builders of the settings message. Well-formed bytes yield a fresh message
 * whose settings stay at their default until set. Malformed lengths and tags are refused, and
 * builders point back to their message's default instance.
 */
package app.media;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

import org.junit.Test;

public class SettingsProtoTest {
    private static SettingsProto parse(int... values) {
        byte[] bytes = new byte[values.length];
        // The cast truncates each int to a byte, so values like 0x96 fit.
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return SettingsProto.parseFrom(ByteString.copyFrom(bytes), ExtensionRegistryLite.getEmptyRegistry());
    }

    @Test
    public void parseFromGivesNewMessageWithDefaultSettingsUntilSet() {
        // 0x08 is field 1 varint with value 0x16 + 1*128 = 150; 0x12 is field 2 length-delimited,
        // length 2, "ab". Neither field touches settings.
        SettingsProto proto = parse(0x08, 0x96, 0x01, 0x12, 0x02, 'a', 'b');
        assertNotSame(SettingsProto.getDefaultInstance(), proto);
        assertSame(SettingsMessage.getDefaultInstance(), proto.getSettings());
        SettingsMessage settings = new SettingsMessage();
        SettingsProto.setSettings(proto, settings);
        assertSame(settings, proto.getSettings());
    }

    @Test
    public void malformedBytesFail() {
        // The length of 5 promises five bytes, but only one follows.
        assertThrows(IllegalArgumentException.class, () -> parse(0x12, 0x05, 'a'));  // length past end
        // 0x0C is field 1 with wire type 4, an end-group tag with no matching start.
        assertThrows(IllegalArgumentException.class, () -> parse(0x0C));             // stray end-group
    }

    @Test
    public void buildersStartFromTheirMessagesDefault() {
        SettingsBuilder builder = SettingsProto.newBuilder();
        assertSame(SettingsProto.getDefaultInstance(), builder.defaultInstance);
        assertSame(DefaultSettingsProto.getDefaultInstance(), new DefaultSettings().defaultInstance);
    }
}
