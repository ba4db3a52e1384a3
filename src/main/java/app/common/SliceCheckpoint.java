/*
 * Immutable value holding an extraction status, file path, offset, remaining byte count and
 * previous chunk. These are exposed through the single-letter accessors of n1_2: a is the status,
 * b the previous chunk, c the offset, d the remaining bytes and e the path. Equality and hashing
 * use all five fields.
 */
package app.common;

import app.common.n1_2;

public final class SliceCheckpoint extends n1_2
{
  public final int fileExtractionStatus;
  public final String filePath;
  public final long fileOffset;
  public final long remainingBytes;
  public final int previousChunk;

  public SliceCheckpoint(int fileExtractionStatus, String filePath, long fileOffset, long remainingBytes, int previousChunk) {
    this.fileExtractionStatus = fileExtractionStatus;
    this.filePath = filePath;
    this.fileOffset = fileOffset;
    this.remainingBytes = remainingBytes;
    this.previousChunk = previousChunk;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if ((other instanceof n1_2)) {
      n1_2 checkpoint = (n1_2)other;
      // Compares against any n1_2 through its accessors, with a null path equal only to a null
      // path.
      if ((this.fileExtractionStatus == checkpoint.a()) && (this.filePath != null ? this.filePath.equals(checkpoint.e()) : checkpoint.e() == null) && (this.fileOffset == checkpoint.c()) && (this.remainingBytes == checkpoint.d()) && (this.previousChunk == checkpoint.b())) {
        return true;
      }
      return false;
    }
    return false;
  }
 
  @Override
  public final int hashCode() {
    int i = (this.fileExtractionStatus ^ 0xF4243) * 1000003;
    int k;
    if (this.filePath == null)
      k = 0;
    else
      k = this.filePath.hashCode();
    long offset = this.fileOffset;
    long remaining = this.remainingBytes;
    // Each long is folded to an int by xoring its high and low halves; for example, offset
    // 0x100000002 gives 1 ^ 2 = 3. The folded value is then mixed in with the running multiply by
    // 1000003 and xor.
    return (((i ^ k) * 1000003 ^ (int)(offset ^ offset >>> 32)) * 1000003 ^ (int)(remaining >>> 32 ^ remaining)) * 1000003 ^ this.previousChunk;
  }
  
  @Override
  public final String toString() {
    int status = this.fileExtractionStatus;
    String path = this.filePath;
    long offset = this.fileOffset;
    long remaining = this.remainingBytes;
    int chunk = this.previousChunk;
    // The 157 is only a capacity hint sized for the labels and numbers; a null path adds 4 for
    // "null".
    return new StringBuilder(157 + String.valueOf(path).length()).append("SliceCheckpoint{fileExtractionStatus=").append(status).append(", filePath=").append(path).append(", fileOffset=").append(offset).append(", remainingBytes=").append(remaining).append(", previousChunk=").append(chunk).append("}").toString();
  }

  @Override
  public final int a() {
    return this.fileExtractionStatus;
  }

  @Override
  public final int b() {
    return this.previousChunk;
  }

  @Override
  public final long c() {
    return this.fileOffset;
  }

  @Override
  public final long d() {
    return this.remainingBytes;
  }

  @Override
  public final String e() {
    return this.filePath;
  }
}
