/*
 * Immutable record of a status, a size and an s0_2 value. The constructor takes status first, then
 * size, then source.
 */
package app.common;

import app.common.s0_2;

public final class PackRecord
{
  public final int size;
  public final s0_2 source;
  public final int status;

  public PackRecord(int status, int size, s0_2 source) {
    this.status = status;
    this.size = size;
    this.source = source;
  }
}
