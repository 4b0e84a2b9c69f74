/*
 * Base for message types that route all per-type behaviour through one integer-coded
 * dynamicMethod. Each subclass registers its default instance in a shared concurrent map keyed by
 * class. Creating a builder and parsing both call dynamicMethod on an instance.
 */
package app.media;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage {
    private static final Map<Class<?>, ProtoMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    // 1 memoized is-initialized, 2 set it, 3 message info, 4 new instance, 5 new builder, 6 default instance, 7 parser.
    public abstract Object dynamicMethod(int i, ProtoMessage other);

    static void registerDefaultInstance(Class<?> type, ProtoMessage instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    final ProtoBuilder createBuilder() {
        // Code 5 asks the subclass for a builder; a subclass that answers null makes this return
        // null.
        return (ProtoBuilder) dynamicMethod(5, null);
    }

    static ProtoMessage parseMessage(ProtoMessage defaultInstance, ByteString bytes, ExtensionRegistryLite extensions) {
        // Code 4 yields a fresh empty instance, which is returned as is once the input has been
        // checked.
        ProtoMessage message = (ProtoMessage) defaultInstance.dynamicMethod(4, null);
        try {
            // The message info declares no fields, so every field read is skipped.
            CodedInputStream in = bytes.newCodedInput();
            // Reads and discards tags until the input ends or an end-group tag appears;
            // checkLastTagWas(0) then rejects input that stopped on an end-group tag.
            in.skipMessage();
            in.checkLastTagWas(0);
        } catch (IOException e) {
            // Malformed bytes surface as IllegalArgumentException wrapping the protobuf
            // IOException.
            throw new IllegalArgumentException(e);
        }
        return message;
    }
}
