/*
 * An IOException for parse failures, built only through two factories: malformed keeps a cause,
 * while unsupported has a message and a null cause.
 */
package app.media;

import java.io.IOException;

public final class ParserException extends IOException {
    private ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException malformed(String message, Throwable cause) {
        return new ParserException(message, cause);
    }

    public static ParserException unsupported(String message) {
        return new ParserException(message, null);
    }
}
