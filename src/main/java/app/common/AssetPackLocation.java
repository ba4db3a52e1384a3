/*
 * Immutable value subclass of the Play Core asset pack location holding two paths. Equality,
 * hashing and text form are all built from those paths. The other object's side is read through
 * the base type's accessors, so it compares with any implementation.
 */
package app.common;

public final class AssetPackLocation extends com.google.android.play.core.assetpacks.AssetPackLocation
{
  public final String path;
  public final String assetsPath;

  // The storage method is not kept; it is always reported as 0.
  public AssetPackLocation(int packStorageMethod, String path, String assetsPath) {
    this.path = path;
    this.assetsPath = assetsPath;
  }
	
  /**
   * Equal to any asset pack location whose storage method is 0 and whose two paths match. Null paths compare equal
   * only to null.
   */
  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // Other instances are read only through the accessors, so an equal location from another
    // subclass also matches.
    if ((other instanceof com.google.android.play.core.assetpacks.AssetPackLocation)) {
      com.google.android.play.core.assetpacks.AssetPackLocation location = (com.google.android.play.core.assetpacks.AssetPackLocation)other;
      if (location.packStorageMethod() == 0) {
        String str = this.path;
        if ((str == null ? location.path() == null : str.equals(location.path()))) {          
          str = this.assetsPath;
          if ((str == null ? location.assetsPath() == null : str.equals(location.assetsPath()))) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A null path counts as 0. The path hash is mixed with a fixed constant, multiplied by 1000003
    // and then xored with the assets-path hash, so swapping the two paths generally gives a
    // different hash.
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
    // The capacity is only a size hint. String.valueOf turns a null path into "null", so path "a"
    // with a null assets path reserves 68 + 1 + 4 = 73 chars.
    StringBuilder builder = new StringBuilder(i + 68 + String.valueOf(path).length() + String.valueOf(assetsPath).length());
    builder.append("AssetPackLocation{packStorageMethod=").append(i);
    builder.append(", path=").append(path);
    builder.append(", assetsPath=").append(assetsPath);
    builder.append("}");
    return builder.toString();
  }

  @Override
  public final String assetsPath() {
    return this.assetsPath;
  }

  @Override
  public final int packStorageMethod() {
    return 0;
  }

  @Override
  public final String path() {
    return this.path;
  }
}
