package encoding;

import datamatrix.EncoderContext;
import datamatrix.EncoderStep;

/**
 * Base of the Data Matrix encoders that pack three values (0 to 39 each) into two code words.
 */
public abstract class TripletEncoder implements EncoderStep {
  /** The number the subclass passes, kept as given. */
  public final int size;

  protected TripletEncoder(int size) {
    this.size = size;
  }

  /** Data Matrix mode of this encoder (1 C40, 2 Text, 3 X12). */
  public abstract int getModeCode();

  /** Appends the values of {@code c} to {@code sb}; returns how many were appended. */
  public abstract int encodeChar(char c, StringBuilder sb);

  /** Finishes the mode once no more characters are taken. */
  public abstract void endEncoding(EncoderContext context, StringBuilder buffer);

  /** Writes the first three buffered values as two code words and drops them from the buffer. */
  public void writeNextTriplet(EncoderContext context, StringBuilder buffer) {
    int v = 1600 * buffer.charAt(0) + 40 * buffer.charAt(1) + buffer.charAt(2) + 1;
    context.codewords.append((char) (v / 256)).append((char) (v % 256));
    buffer.delete(0, 3);
  }
}
