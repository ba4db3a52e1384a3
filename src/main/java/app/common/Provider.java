/*
 * Generic supplier of a value of type T through get().
 */
package app.common;

public abstract interface Provider<T>
{
  public abstract T get();
}
