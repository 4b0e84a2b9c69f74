/*
 * Locates and decodes Ogg page headers by peeking at an ExtractorInput, so the page bytes stay
 * available for later reads. skipToPage advances one byte at a time until the four-byte capture
 * pattern sits at the current position. readHeader then peeks the 27-byte fixed header and the
 * segment table. The fields are shared, reused for every page and overwritten by each readHeader
 * call, so they describe only the most recent page.
 */
package app.media;

import java.io.EOFException;

import util.Checks;

public final class OggPageHeader {
    public long granulePosition;
    public int payloadSize;
    public int segmentCount;
    public int headerSize;
    public final int[] laceValues = new int[255];
    public final ParsableBytes scratch = new ParsableBytes(255);
    public int type;

    public final boolean skipToPage(ExtractorInput extractorInput, long limit) {
        // The search compares against position, so no peeked-but-unconsumed bytes may be pending
        // on entry.
        Checks.checkArgument(extractorInput.position == extractorInput.getPeekPosition());
        this.scratch.reset(4);
        // The loop stops once fewer than 4 bytes would fit before limit. A limit of -1 means there
        // is no bound.
        while (limit == -1L || extractorInput.position + 4L < limit) {
            boolean peeked = false;
            try {
                peeked = extractorInput.peekFully(this.scratch.data, 0, 4, true);
            } catch (EOFException e) {
                // end of input: no further page
            }
            if (!peeked) {
                break;
            }
            this.scratch.setPosition(0);
            // "OggS" capture pattern
            if (this.scratch.readUnsignedInt() == 1332176723L) {
                // Rewinds the peek so that readHeader re-peeks from the start of the page.
                extractorInput.peekBufferPosition = 0;
                return true;
            }
            // No match, so the loop advances one byte and retries at the next offset.
            extractorInput.skipFully(1);
        }
        // No page was found, so the loop consumes the rest of the input up to limit or end of
        // input.
        while ((limit == -1L || extractorInput.position < limit) && extractorInput.skipByte() != -1) {
        }
        return false;
    }

    public final boolean readHeader(ExtractorInput extractorInput, boolean quiet) throws EOFException, ParserException {
        // Clears the fields first, so a failed read leaves zeros rather than the previous page's
        // values.
        this.type = 0;
        this.granulePosition = 0L;
        this.segmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        this.scratch.reset(27);
        boolean peeked;
        try {
            // With quiet set, end of input makes this method return false. Otherwise the
            // EOFException propagates.
            peeked = extractorInput.peekFully(this.scratch.data, 0, 27, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw e;
            }
            peeked = false;
        }
        // "OggS" capture pattern
        if (!peeked || this.scratch.readUnsignedInt() != 1332176723L) {
            return false;
        }
        if (this.scratch.readUnsignedByte() != 0) {
            if (quiet) {
                return false;
            }
            throw ParserException.unsupported("unsupported bit stream revision");
        }
        this.type = this.scratch.readUnsignedByte();
        this.granulePosition = this.scratch.readLittleEndianLong();
        // Three 32-bit header fields are read past unused.
        this.scratch.readLittleEndianUnsignedInt();
        this.scratch.readLittleEndianUnsignedInt();
        this.scratch.readLittleEndianUnsignedInt();
        this.segmentCount = this.scratch.readUnsignedByte();
        // The header is 27 fixed bytes plus one lace byte per segment, e.g. 3 segments give 30.
        this.headerSize = this.segmentCount + 27;
        this.scratch.reset(this.segmentCount);
        boolean segmentsPeeked;
        try {
            segmentsPeeked = extractorInput.peekFully(this.scratch.data, 0, this.segmentCount, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw e;
            }
            segmentsPeeked = false;
        }
        if (!segmentsPeeked) {
            return false;
        }
        // payloadSize is the sum of the lace values. Example: 255, 255, 10 give 520.
        for (int i = 0; i < this.segmentCount; i++) {
            this.laceValues[i] = this.scratch.readUnsignedByte();
            this.payloadSize += this.laceValues[i];
        }
        return true;
    }
}
