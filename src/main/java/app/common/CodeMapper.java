/*
 * Contract for turning a code into another code, with a name passed alongside.
 */
package app.common;

public abstract interface CodeMapper
{
  public abstract int map(int code, String name);
}
