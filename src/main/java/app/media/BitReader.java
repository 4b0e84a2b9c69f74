/*
 * Reads a byte array most-significant bit first, tracking a byte offset plus a bit offset from 0
 * to 7 inside it. Every read and skip moves through setPosition on an absolute bit position. A
 * read past the array end throws ArrayIndexOutOfBoundsException from readBit.
 */
package app.media;

public final class BitReader {
    public byte[] data;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public BitReader(int byteLimit, byte[] data) {
        this.byteLimit = byteLimit;
        this.data = data;
    }

    public void setPosition(int position) {
        // Splits an absolute bit position; for example 13 becomes byte 1, bit 5.
        byteOffset = position / 8;
        bitOffset = position % 8;
    }

    public boolean readBit() {
        // Bit 0 is the top bit of the byte, picked by shifting 0x80 right by bitOffset.
        boolean bit = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBits(1);
        return bit;
    }

    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            // Each new bit enters at the bottom, so the first bit read ends up most significant;
            // past 32 bits the earliest bits are shifted out.
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    // Whole bytes first, then any remaining bits at the top of the last byte.
    public void readBitsToArray(byte[] buffer, int numBits) {
        int bytes = numBits / 8;
        for (int i = 0; i < bytes; i++) {
            buffer[i] = (byte) readBits(8);
        }
        int rest = numBits % 8;
        if (rest > 0) {
            // For example, 3 leftover bits 101 are stored as 10100000.
            buffer[bytes] = (byte) (readBits(rest) << (8 - rest));
        }
    }

    public void skipBits(int numBits) {
        setPosition(byteOffset * 8 + bitOffset + numBits);
    }
}
