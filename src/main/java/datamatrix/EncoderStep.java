package datamatrix;

/**
 * Encoder step that encodes a part of the message into the encoding context.
 */
public interface EncoderStep {

  /**
   * Encodes characters of the message.
   *
   * @param context the encoding context
   */
  public void encode(final EncoderContext context);
}
