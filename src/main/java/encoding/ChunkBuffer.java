package encoding;

import rows.ByteRow;

/**
 * Rows of bytes that can be expanded into a scaled two-dimensional array.
 */
public final class ChunkBuffer {
    public final ByteRow[] buffers;
    public final int blockWidth;
    public final int count;
    public int index;

    /**
     *
     * @param rowCount number of rows.
     * @param rowWidth width of a row, in blocks of 17.
     */
    public ChunkBuffer(final int rowCount, int rowWidth) {
        this.buffers = new ByteRow[rowCount];
        final int length = this.buffers.length;
        int i = 0;
        while (i < length) {
            this.buffers[i] = new ByteRow((rowWidth + 4) * 17 + 1);
            i++;
        }
        this.blockWidth = rowWidth * 17;
        this.count = rowCount;
        this.index = -1;
    }

    public final ByteRow current() {
        return this.buffers[this.index];
    }

    public final byte[][] scaledBytes(final int xScale, final int yScale) {
        final byte[][] array = new byte[this.count * yScale][this.blockWidth * xScale];
        byte[] scaledRow = null;
        // each source row is used yScale times; rows are stored from the bottom up
        for (
                int rowTotal = this.count * yScale,
                n = 0; n < rowTotal; array[rowTotal - n - 1] = scaledRow, ++n) {
            byte[] source = this.buffers[n / yScale].bytes;

            byte[] newArr = new byte[source.length * xScale];
            final ByteRow row = this.buffers[n / yScale];
            // repeat each byte xScale times
            for (int j = 0; j < newArr.length; j++) {
                newArr[j] = row.bytes[j / xScale];
            }
            scaledRow = newArr;
        }
        return array;
    }
}
