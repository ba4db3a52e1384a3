package datamatrix;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;

import com.google.zxing.Dimension;

/**
 * Holds important information, state variables and rules that pertain to the encoding
 * procedure of barcode messages.
 */
public final class EncoderContext {

  public final String message;
  /**
   * Hint for the symbol shape
   */
  public SymbolShapeHint shapeHint;
  public SearchResultsFragment symbolInfo;
  /**
   * Number of characters at the end of the message that are not encoded.
   */
  public int padding;
  public int newEncoding;
  public final StringBuilder codewords;
  public int position;
  public Dimension primaryEncoder;
  public Dimension secondaryEncoder;

  public EncoderContext(final String msg) {
    // ISO-8859-1 writes '?' for any character it cannot map, so each input character becomes
    // exactly one byte.
    final byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
    final StringBuilder sb = new StringBuilder(bytes.length);
    for (int i = 0, c = bytes.length; i < c; i++) {
      // Masking with 0xff keeps bytes above 127 positive, so byte -23 becomes char 233 rather than
      // a negative value.
      final char ch = (char) (bytes[i] & 0xff);
      // A '?' byte where the input had no '?' means the character could not be mapped.
      if (ch == '?' && msg.charAt(i) != '?') {
        throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
      }
      sb.append(ch);
    }
    this.message = sb.toString();
    //From this point on Strings are not Unicode anymore!
    this.shapeHint = SymbolShapeHint.FORCE_NONE;
    this.codewords = new StringBuilder(msg.length());
    // A value of -1 means no mode switch has been requested yet; X12Encoder relies on this.
    this.newEncoding = -1;
  }

  /** Returns the number of codewords appended so far */
  public int getCodewordCount() {
    return this.codewords.length();
  }

  /**
   * Returns the character in the input at the current position.
   * This does not advance.
   */
  public char getCurrentChar() {
    return this.message.charAt(this.position);
  }

  /** Returns the remaining character count until the end of the message. */
  public int getRemaining() {
    // Padding characters at the end count neither as remaining nor as readable.
    return this.message.length() - this.padding - this.position;
  }

  /** Returns true if there are more characters to be read. */
  public boolean hasMore() {
    return this.position < this.message.length() - this.padding;
  }

  public void updateForCodewords() {
    updateSymbolInfo(getCodewordCount());
  }

  /** Looks up a new symbol when there is none yet or the current one cannot hold len codewords. */
  public void updateSymbolInfo(final int len) {
    // The symbol is only replaced by a larger lookup and never shrinks when fewer codewords are
    // needed.
    if (this.symbolInfo == null || len > this.symbolInfo.dataCapacity) {
      this.symbolInfo =
          SearchResultsFragment.lookup(len, this.shapeHint, this.primaryEncoder, this.secondaryEncoder, true);
    }
  }
}
