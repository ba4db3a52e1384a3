/*
 * Packs message characters three at a time into triplets until the look-ahead favours another
 * mode, then writes an end codeword and rewinds over any leftover characters.
 */
package datamatrix;

/**
 * ANSI X12 ASC encoder.
 */
public final class X12Encoder extends encoding.TripletEncoder {

  public X12Encoder() {
    super(6);
  }

  @Override
  public int getModeCode() {
    return 3;
  }

  @Override
  public void encode(final EncoderContext context) {
    final StringBuilder buffer = new StringBuilder();
    while (context.hasMore()) {
      final char c = context.getCurrentChar();
      context.position++;
      encodeChar(c, buffer);

      // Only a full triplet is written; one or two values left in the buffer are handled by
      // endEncoding.
      if (buffer.length() % 3 == 0) {
        writeNextTriplet(context, buffer);

        // Mode 3 is this encoder's own mode code, so any other answer switches the next encoder to
        // mode 0.
        final int newMode = ModeLookAhead.lookAhead(context.message, context.position, 3);
        if (newMode != 3) {
          context.newEncoding = 0;
          break;
        }
      }
    }
    endEncoding(context, buffer);
  }

  @Override
  public int encodeChar(final char c, final StringBuilder sb) {
    switch (c) {
      case 13:
        sb.append('\0');
        break;
      case '*':
        sb.append('\1');
        break;
      case '>':
        sb.append('\2');
        break;
      case ' ':
        sb.append('\3');
        break;
      default:
        if (c >= '0' && c <= '9') {
          // Digits map to 4 to 13, for example '7' (55) gives 55 - 48 + 4 = 11.
          sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
          // Letters map to 14 to 39, for example 'C' (67) gives 67 - 65 + 14 = 16.
          sb.append((char) (c - 65 + 14));
        } else {
          ModeLookAhead.illegalCharacter(c);
          throw null;
        }
    }
    return 1;
  }

  @Override
  public void endEncoding(final EncoderContext context, final StringBuilder buffer) {
    context.updateForCodewords();
    final int available = context.symbolInfo.dataCapacity - context.getCodewordCount();
    final int count = buffer.length();
    // Steps back over the characters still in the buffer so that the next mode encodes them again.
    context.position -= count;
    // Codeword 254 is skipped only when remaining characters and free codewords are equal and at
    // most one.
    if (context.getRemaining() > 1 ||  available > 1 || context.getRemaining() != available) {
      context.codewords.append('\u00fe');
    }
    // A loop that ran to the end leaves -1 here, so mode 0 is chosen as the default.
    if (context.newEncoding < 0) {
      context.newEncoding = 0;
    }
  }

}
