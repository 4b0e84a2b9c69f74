/*
 * A reusable byte buffer with a read position and a limit. It reads unsigned bytes, big-endian
 * 32-bit values and little-endian 32- and 64-bit values. Reads are not checked against the limit.
 */
package app.media;

public final class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes(int limit) {
        data = new byte[limit];
        this.limit = limit;
    }

    public void reset(int limit) {
        // The array only grows; a smaller limit reuses the old array, leaving old bytes past the
        // limit in place.
        if (data.length < limit) {
            data = new byte[limit];
        }
        position = 0;
        this.limit = limit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public long readUnsignedInt() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            // Big-endian: bytes 01 02 03 04 give 0x01020304, and the long keeps values of 2^31 and
            // above positive.
            value = (value << 8) | readUnsignedByte();
        }
        return value;
    }

    public long readLittleEndianLong() {
        // All eight bytes are used, so a top byte of 0x80 or more yields a negative long.
        return readLittleEndian(8);
    }

    public long readLittleEndianUnsignedInt() {
        return readLittleEndian(4);
    }

    private long readLittleEndian(int length) {
        long value = 0;
        for (int i = 0; i < length; i++) {
            // The byte at offset i fills bits 8i to 8i+7, so 01 00 00 00 gives 1; casting to long
            // before the shift keeps shifts of 32 and more from wrapping.
            value |= (long) readUnsignedByte() << (8 * i);
        }
        return value;
    }
}
