package app.media;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SettingsProtoTest {
    private static SettingsProto parse(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return SettingsProto.parseFrom(new ProtoBytes(bytes), new ProtoExtensions());
    }

    @Test
    public void parseFromGivesNewMessageWithDefaultSettingsUntilSet() {
        SettingsProto proto = parse(
                0x08, 0x96, 0x01,                   // 1: varint
                0x12, 0x02, 'a', 'b',               // 2: length-delimited
                0x19, 1, 2, 3, 4, 5, 6, 7, 8,       // 3: fixed64
                0x25, 1, 2, 3, 4,                   // 4: fixed32
                0x2B, 0x08, 0x01, 0x2C);            // 5: group
        assertNotSame(SettingsProto.getDefaultInstance(), proto);
        assertSame(SettingsMessage.getDefaultInstance(), proto.getSettings());
        SettingsMessage settings = new SettingsMessage();
        SettingsProto.setSettings(proto, settings);
        assertSame(settings, proto.getSettings());
        assertSame(SettingsMessage.getDefaultInstance(), parse().getSettings());
    }

    @Test
    public void malformedBytesFail() {
        assertThrows(IllegalArgumentException.class, () -> parse(0x08));             // truncated varint
        assertThrows(IllegalArgumentException.class, () -> parse(0x12, 0x05, 'a'));  // length past end
        assertThrows(IllegalArgumentException.class, () -> parse(0x0F));             // bad wire type
        assertThrows(IllegalArgumentException.class, () -> parse(0x00));             // field number 0
        assertThrows(IllegalArgumentException.class, () -> parse(0x0C));             // stray end-group
        assertThrows(IllegalArgumentException.class, () -> parse(0x2B, 0x34));       // end-group mismatch
    }

    @Test
    public void buildersStartFromTheirMessagesDefault() {
        SettingsBuilder builder = SettingsProto.newBuilder();
        assertSame(SettingsProto.getDefaultInstance(), builder.defaultInstance);
        assertSame(DefaultSettingsProto.getDefaultInstance(), new DefaultSettings().defaultInstance);
    }
}
