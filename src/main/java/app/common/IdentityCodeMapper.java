/*
 * Shared mapper that hands back the given code as is, whatever name comes with it.
 */
package app.common;

public final class IdentityCodeMapper
  implements CodeMapper
{
  public static final IdentityCodeMapper INSTANCE = new IdentityCodeMapper();

  @Override
  public final int map(int code, String name) {
    return code;
  }
}
