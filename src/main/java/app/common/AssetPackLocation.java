package app.common;

import app.common.a_2;

public final class AssetPackLocation extends a_2
{
  public final String path;
  public final String assetsPath;

  // The storage method is not kept; it is always reported as 0.
  public AssetPackLocation(int packStorageMethod, String path, String assetsPath) {
    this.path = path;
    this.assetsPath = assetsPath;
  }
	
  /**
   * Equal to any a_2 whose storage method is 0 and whose two paths match. Null paths compare equal
   * only to null.
   */
  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if ((other instanceof a_2)) {
      a_2 location = (a_2)other;
      if (location.b() == 0) {
        String str = this.path;
        if ((str == null ? location.c() == null : str.equals(location.c()))) {          
          str = this.assetsPath;
          if ((str == null ? location.a() == null : str.equals(location.a()))) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A null path hashes as 0, which keeps hashCode consistent with the null-safe equals.
    String str = this.path;
    int i = 0;
    int j;
    if (str == null) {
      j = 0;
    }
    else {
      j = str.hashCode();
    }
    j = (j ^ 0xD5009D89) * 1000003;
    str = this.assetsPath;
    if (str != null) {
      i = str.hashCode();
    }
    return j ^ i;
  }

  @Override
  public final String toString() {
    int i = 0;
    String path = this.path;
    String assetsPath = this.assetsPath;
    // 68 covers the fixed text. String.valueOf turns a null path into "null", so four characters
    // are counted for it.
    StringBuilder builder = new StringBuilder(i + 68 + String.valueOf(path).length() + String.valueOf(assetsPath).length());
    builder.append("AssetPackLocation{packStorageMethod=").append(i);
    builder.append(", path=").append(path);
    builder.append(", assetsPath=").append(assetsPath);
    builder.append("}");
    return builder.toString();
  }

  @Override
  public final String a() {
    return this.assetsPath;
  }

  @Override
  public final int b() {
    return 0;
  }

  @Override
  public final String c() {
    return this.path;
  }
}
