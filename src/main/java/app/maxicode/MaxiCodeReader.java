/*
 * Decodes a MaxiCode that fills a pure, unrotated binary image. It finds the bounding box of the
 * black pixels, samples a 30 by 33 module grid at cell centres, and turns each set module into one
 * bit of 144 six-bit codewords. Error correction runs on the first 20 codewords, then the mode
 * read from codeword 0 picks the layout for correcting the rest. Modes 2 and 3 put postcode,
 * country and service fields in front of the decoded message; modes 4 and 5 decode the message
 * alone.
 */
package app.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.text.DecimalFormat;
import java.util.Map;

import barcode.checksum.InterleavedCorrector;
import barcode.checksum.MessageDecoder;
import barcode.checksum.ModuleMap;

/**
 * This implementation can decode a MaxiCode from a pure barcode image.
 *
 */
public final class MaxiCodeReader implements Reader {

  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;

  /**
   * One corrector is kept for the reader's lifetime and used by every decode call.
   */
  public final InterleavedCorrector errorCorrector;

  public MaxiCodeReader() {
    errorCorrector = new InterleavedCorrector();
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @param image a binary bitmap containing a MaxiCode
   * @param hints an optional mapping of {@link DecodeHintType}s to arbitrary data to aid the decoding
   *              process
   * @return a {@link QrResult} representing the encoded result
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
    // and can't detect it in an image
    BitMatrix bitMatrix = image.getBlackMatrix();

    int width = bitMatrix.getWidth();
    int height = bitMatrix.getHeight();

    int left = width;
    int top = height;
    int right = -1;
    int bottom = -1;
    // Scans every row for the smallest box holding all black pixels; rows come back packed 32
    // pixels per int, so x walks ints, not pixels.
    for (int y = 0; y < height; y++) {
      int[] row = bitMatrix.getRow(y, null).getBitArray();
      int yOffset = 0;
      for (int x = 0, w = bitMatrix.getRowSize(); x < w; x++) {
        if (row[yOffset + x] != 0) {

          if (y < top) {
            top = y;
          }

          if (y > bottom) {
            bottom = y;
          }

          int o = x * Integer.SIZE; // one row of matrix may contain multiple integers

          if (o < left) {
            // Moves up from the int's first pixel until a set bit lies in bits 0..lBound, which
            // gives the leftmost black pixel; the int is nonzero, so the loop ends inside it.
            int lBound = o;
            while (row[yOffset + x] << Integer.SIZE - 1 - lBound % Integer.SIZE == 0) lBound++;
            if (lBound < left) {
              left = lBound;
            }
          }

          if (o+Integer.SIZE-1 > right) {
            // Mirrors the left search: moves down from the int's last pixel until a set bit
            // survives the unsigned shift, which gives the rightmost black pixel.
            int rBound = o+Integer.SIZE-1;
            while (row[yOffset + x] >>> rBound % Integer.SIZE == 0) rBound--;
            if (rBound > right) {
              right = rBound;
            }
          }
        }
      }
    }

    {
      // An image with no black pixel leaves right below left, and it is rejected as not found.
      int[] result = right < left ? null : (bottom < top ? null :
              new int [] {left, top, right - left + 1, bottom - top + 1});
      if (result == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      left = result[0];
      top = result[1];
      width = result[2];
      height = result[3];
    }

    // With 30 modules per row this is (32 + 29) / 32 = 1 int per grid row.
    int bitsPerInt = (Integer.SIZE + MATRIX_WIDTH - 1) / Integer.SIZE;
    int[] bits = new int[MATRIX_HEIGHT * bitsPerInt];

    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Samples the middle pixel row of each module row: with height 99, y = 0 gives top + 49 / 33
      // = top + 1.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // odd rows are shifted by half a module
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
        if (bitMatrix.get(ix, iy)) {
          int p = y * bitsPerInt + x / Integer.SIZE;
          bits[p] |= 1 << (x & 0x1f);
        }
      }
    }

    // every set module sets one bit of a six-bit codeword
    byte[] codewords = new byte[144];
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      int[] bitNumberRow = ModuleMap.BIT_NUMBERS[y];
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        int bit = bitNumberRow[x];
        // Bit numbers below 0 mark modules that carry no codeword bit; bit n sets bit 5 - n % 6 of
        // codeword n / 6, most significant first, so bit 7 sets mask 0x10 of codeword 1.
        if (bit >= 0 && (bits[y * bitsPerInt + x / Integer.SIZE] >>> (x & 0x1f) & 1) != 0) {
          codewords[bit / 6] |= (byte) (1 << (5 - bit % 6));
        }
      }
    }

    // The first 10 codewords and their 10 check codewords are corrected first, because the mode
    // that decides the rest sits in codeword 0.
    errorCorrector.correctInterleaved(codewords, 0, 10, 10, 0);

    int mode = codewords[0] & 0x0F;
    byte[] datawords;
    // Both layouts fill all 144 codewords, 20 + 84 + 40 in modes 2 to 4 and 20 + 68 + 56 in mode
    // 5, each corrected in two interleaved passes; any other mode is a format error.
    switch (mode) {
      case 2:
      case 3:
      case 4:
        errorCorrector.correctInterleaved(codewords, 20, 84, 40, 1);
        errorCorrector.correctInterleaved(codewords, 20, 84, 40, 2);

        datawords = new byte[10 + 84];
        break;
      case 5:
        errorCorrector.correctInterleaved(codewords, 20, 68, 56, 1);
        errorCorrector.correctInterleaved(codewords, 20, 68, 56, 2);

        datawords = new byte[10 + 68];
        break;
      default:
        throw FormatException.getFormatInstance();
    }

    // Datawords join codewords 0 to 9 with the secondary data from codeword 20 onward, skipping
    // check codewords 10 to 19.
    System.arraycopy(codewords, 0, datawords, 0, 10);
    System.arraycopy(codewords, 20, datawords,10, datawords.length - 10);

    // The mode number itself is reported as the error correction level.
    String ecLevel = String.valueOf(mode);
    StringBuilder result = new StringBuilder(144);
    switch (mode) {
      case 2:
      case 3:
        String postcode;
        if (mode == 2) {
          int pc = MessageDecoder.getInt(datawords,
                  new byte[] {33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17,
                    18, 7, 8, 9, 10, 11, 12, 1, 2});
          // A 6-bit length field sets the zero-padding width. It must be 0..10, so larger values
          // are a format error. Example: length 5 and pc 1234 give "01234".
          int pcLength = MessageDecoder.getInt(datawords, new byte[] {39, 40, 41, 42, 31, 32});
          if (pcLength > 10) {
            throw FormatException.getFormatInstance();
          }
          DecimalFormat df = new DecimalFormat("0000000000".substring(0, pcLength));
          postcode = df.format(pc);
        } else {
          // Mode 3 reads six six-bit values and maps each through the first character set, giving
          // a six-character postcode.
          int[] postcodeCode = {
            MessageDecoder.getInt(datawords, new byte[] {39, 40, 41, 42, 31, 32}),
            MessageDecoder.getInt(datawords, new byte[] {33, 34, 35, 36, 25, 26}),
            MessageDecoder.getInt(datawords, new byte[] {27, 28, 29, 30, 19, 20}),
            MessageDecoder.getInt(datawords, new byte[] {21, 22, 23, 24, 13, 14}),
            MessageDecoder.getInt(datawords, new byte[] {15, 16, 17, 18, 7, 8}),
            MessageDecoder.getInt(datawords, new byte[] {9, 10, 11, 12, 1, 2})
          };
          char[] postcodeChar = {
            MessageDecoder.CHARACTER_SETS[0].charAt(postcodeCode[0]),
            MessageDecoder.CHARACTER_SETS[0].charAt(postcodeCode[1]),
            MessageDecoder.CHARACTER_SETS[0].charAt(postcodeCode[2]),
            MessageDecoder.CHARACTER_SETS[0].charAt(postcodeCode[3]),
            MessageDecoder.CHARACTER_SETS[0].charAt(postcodeCode[4]),
            MessageDecoder.CHARACTER_SETS[0].charAt(postcodeCode[5])
          };
          postcode = String.valueOf(postcodeChar);
        }
        DecimalFormat threeDigits = new DecimalFormat("000");
        // Country and service codes come from fixed bit positions and are zero-padded to three
        // digits, so 7 becomes "007".
        String country = threeDigits.format(MessageDecoder.getInt(datawords, new byte[] {53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
        String service = threeDigits.format(MessageDecoder.getInt(datawords, new byte[] {55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));

        result.append(MessageDecoder.getMessage(datawords, 10, 84));
        // When the message begins with the 7-character header, the fields go in at index 9, after
        // the header and the two characters that follow it; otherwise they lead the message. Each
        // field ends with a 0x1D separator.
        if (result.toString().startsWith("[)>\u001E01\u001D")) {
          result.insert(9, postcode + '\u001D' + country + '\u001D' + service + '\u001D');
        } else {
          result.insert(0, postcode + '\u001D' + country + '\u001D' + service + '\u001D');
        }
        break;
      case 4:
        // The message starts at dataword 1, after the mode codeword, and runs to the end: 1 + 93 =
        // 94 datawords here, and 1 + 77 = 78 in mode 5.
        result.append(MessageDecoder.getMessage(datawords, 1, 93));
        break;
      case 5:
        result.append(MessageDecoder.getMessage(datawords, 1, 77));
        break;
    }

    // No result points are reported, since the code is assumed to fill the image.
    Result decoderResult = new Result(result.toString(), datawords, NO_POINTS, BarcodeFormat.MAXICODE);
    decoderResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    return decoderResult;
  }
}
