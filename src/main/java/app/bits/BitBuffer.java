package app.bits;

/**
 * Depending on the constructor used, holds a byte array that is read bit by bit, a
 * two-dimensional byte matrix, or a growable array of objects.
 */
public class BitBuffer {

    /** 0 for a bit source, 1 for a byte matrix, 2 for an object array. */
    public final int mode;

    /** A byte[], a byte[][] or an Object[], depending on {@link #mode}. */
    public Object buffer;

    /** Read position in bytes; the width in matrix mode; the head index in object-array mode. */
    public int streamOffset;

    /** Bit position in the current byte; the height in matrix mode; the size in object-array mode. */
    public int bitOffset;

    public BitBuffer(byte[] buffer) {
        mode = 0;
        this.buffer = buffer;
    }

    public BitBuffer(int width, int height) {
        mode = 1;
        buffer = new byte[height][width];
        streamOffset = width;
        bitOffset = height;
    }

    public BitBuffer() {
        mode = 2;
        buffer = new Object[16];
    }

    /**
     * @return number of bits that can still be read from the byte array
     */
    public int remainingBits() {
        // Byte-array mode only. Example: length 4, streamOffset 1, bitOffset 3 leaves 3 * 8 - 3 =
        // 21 bits.
        return (((byte[]) buffer).length - streamOffset) * 8 - bitOffset;
    }

    /**
     * Doubles the object array, copying the elements from the head onwards to the front.
     */
    public void grow() {
        Object[] oldBuffer = (Object[]) buffer;
        int length = oldBuffer.length;
        Object[] newBuffer = new Object[length << 1];
        // Unrolls the ring: head to end first, then index 0 up to head. Example: length 16, head 5
        // moves 11 elements to 0..10 and 5 to 11..15.
        System.arraycopy(oldBuffer, streamOffset, newBuffer, 0, length - streamOffset);
        System.arraycopy(oldBuffer, 0, newBuffer, length - streamOffset, streamOffset);
        buffer = newBuffer;
        streamOffset = 0;
        // Size is set to the old length, so this assumes the array was full when called.
        bitOffset = length;
    }

    /**
     * Returns the given number of bits starting from the current position in the buffer.
     *
     * @param numBits number of bits to read (between 1 and 32.)
     * @return int representing the bits read. The bits will appear as the least-significant
     *         bits of the int.
     */
    public int readBits(int numBits) {
        // Checked before any state changes, so a rejected call leaves the read position unchanged.
        if (numBits <= 0 || numBits > 32 || numBits > remainingBits()) {
            throw new IllegalArgumentException(String.valueOf(numBits));
        }

        byte[] bytes = (byte[]) buffer;
        int result = 0;

        // First, read remainder from current byte
        if (bitOffset > 0) {
            int bitsLeft = 8 - bitOffset;
            int toRead = numBits < bitsLeft ? numBits : bitsLeft;
            int bitsToNotRead = bitsLeft - toRead;
            // Bits come from the most significant end. Example: bitOffset 3, toRead 2 gives mask
            // (0xFF >> 6) << 3 = 0x18.
            int mask = (0xFF >> (8 - toRead)) << bitsToNotRead;
            result = (bytes[streamOffset] & mask) >> bitsToNotRead;
            numBits -= toRead;
            bitOffset += toRead;
            if (bitOffset == 8) {
                bitOffset = 0;
                streamOffset++;
            }
        }

        // Next read whole bytes
        if (numBits > 0) {
            while (numBits >= 8) {
                // The 0xFF mask stops a negative byte from sign-extending over the bits already
                // collected.
                result = (result << 8) | (bytes[streamOffset] & 0xFF);
                streamOffset++;
                numBits -= 8;
            }

            // Finally read a partial byte
            if (numBits > 0) {
                // bitOffset is always 0 here: the first step either finished its byte or used up
                // all requested bits.
                int bitsToNotRead = 8 - numBits;
                int mask = (0xFF >> bitsToNotRead) << bitsToNotRead;
                result = (result << numBits) | ((bytes[streamOffset] & mask) >> bitsToNotRead);
                bitOffset += numBits;
            }
        }

        return result;
    }

    public byte get(int x, int y) {
        return ((byte[][]) buffer)[y][x];
    }

    public void set(int x, int y, int value) {
        ((byte[][]) buffer)[y][x] = (byte) value;
    }

    public void set(int x, int y, boolean value) {
        ((byte[][]) buffer)[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        if (mode != 1) {
            return super.toString();
        }
        StringBuilder result = new StringBuilder(streamOffset * 2 * bitOffset + 2);
        for (int y = 0; y < bitOffset; y++) {
            byte[] row = ((byte[][]) buffer)[y];
            for (int x = 0; x < streamOffset; x++) {
                // Any value other than 0 or 1 prints as a blank cell.
                switch (row[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
