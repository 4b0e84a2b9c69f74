/*
 * Wraps an in-memory byte array with a read position and a peek offset relative to it. peekFully
 * moves only the peek offset, while skipFully and skipByte move the position and drop any peek, so
 * getPeekPosition is position plus the bytes peeked since the last skip.
 */
package app.media;

import java.io.EOFException;

// Input over a stream's bytes; peeks run ahead of position without consuming.
public final class ExtractorInput {
    public final byte[] data;
    public int position;
    public int peekBufferPosition;

    public ExtractorInput(byte[] data) {
        this.data = data;
    }

    public long getPeekPosition() {
        return position + peekBufferPosition;
    }

    // false if allowed and the input ends before the first byte; EOFException if it ends later
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException {
        int start = position + peekBufferPosition;
        if (start + length > data.length) {
            // For example, with 10 bytes and the peek point at 10 a peek returns false, but at 8 a
            // 4-byte peek throws.
            if (allowEndOfInput && start == data.length) {
                return false;
            }
            throw new EOFException();
        }
        System.arraycopy(data, start, target, offset, length);
        peekBufferPosition += length;
        return true;
    }

    public void skipFully(int length) {
        position += length;
        peekBufferPosition = 0;
    }

    public int skipByte() {
        // Returns -1 at the end and leaves the peek offset untouched.
        if (position == data.length) {
            return -1;
        }
        peekBufferPosition = 0;
        return data[position++] & 0xFF;
    }
}
