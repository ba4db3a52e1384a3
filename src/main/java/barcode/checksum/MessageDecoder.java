package barcode.checksum;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * MaxiCode message steps: numbers packed in code-word bits, and code words turned into text
 * through the MaxiCode character sets. The library keeps these steps and tables private to its
 * decoder, so they are reached by reflection.
 */
public final class MessageDecoder {
  private static final String PARSER = "com.google.zxing.maxicode.decoder.DecodedBitStreamParser";

  /** The character sets A to E, 64 characters each. */
  public static final String[] CHARACTER_SETS = (String[]) staticField(PARSER, "SETS");

  private static final Method GET_INT = method(PARSER, "getInt", byte[].class, byte[].class);
  private static final Method GET_MESSAGE = method(PARSER, "getMessage", byte[].class, int.class, int.class);

  private MessageDecoder() {
  }

  /** The number made of the code-word bits numbered in {@code x} (1-based, most significant first). */
  public static int getInt(byte[] bytes, byte[] x) {
    return (Integer) invoke(GET_INT, bytes, x);
  }

  /** The text of {@code len} code words starting at {@code start}. */
  public static String getMessage(byte[] bytes, int start, int len) {
    return (String) invoke(GET_MESSAGE, bytes, start, len);
  }

  static Object staticField(String className, String name) {
    try {
      Field field = Class.forName(className).getDeclaredField(name);
      field.setAccessible(true);
      return field.get(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(className + "." + name + " not available", e);
    }
  }

  private static Method method(String className, String name, Class<?>... types) {
    try {
      Method method = Class.forName(className).getDeclaredMethod(name, types);
      method.setAccessible(true);
      return method;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(className + "." + name + " not available", e);
    }
  }

  private static Object invoke(Method method, Object... args) {
    try {
      return method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw new IllegalArgumentException(e.getCause());
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
