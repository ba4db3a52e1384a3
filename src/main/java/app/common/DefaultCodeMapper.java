/*
 * Mapper that returns the code unchanged and ignores the name; use the shared INSTANCE.
 */
package app.common;

public final class DefaultCodeMapper
  implements CodeMapper
{
  public static final DefaultCodeMapper INSTANCE = new DefaultCodeMapper();

  @Override
  public final int map(int code, String name) {
    return code;
  }
}
