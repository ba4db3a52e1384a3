package datamatrix;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The Data Matrix encoding-mode look-ahead and the illegal-character check of the encoders.
 */
public final class ModeLookAhead {

  private static Method lookAheadTest;

  private ModeLookAhead() {
  }

  /**
   * The mode (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256) that best encodes {@code msg}
   * from {@code startpos} while {@code currentMode} is in use. The library keeps its look-ahead
   * package-private, so it is reached by reflection.
   */
  public static synchronized int lookAhead(CharSequence msg, int startpos, int currentMode) {
    try {
      if (lookAheadTest == null) {
        lookAheadTest = HighLevelEncoder.class.getDeclaredMethod(
            "lookAheadTest", CharSequence.class, int.class, int.class);
        lookAheadTest.setAccessible(true);
      }
      return (Integer) lookAheadTest.invoke(null, msg, startpos, currentMode);
    } catch (InvocationTargetException e) {
      throw new IllegalArgumentException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Data Matrix look-ahead not available", e);
    }
  }

  /** Rejects a character the current encoder cannot represent. */
  public static void illegalCharacter(char c) {
    String hex = Integer.toHexString(c);
    throw new IllegalArgumentException(
        "Illegal character: " + c + " (0x" + "0000".substring(hex.length()) + hex + ')');
  }
}
