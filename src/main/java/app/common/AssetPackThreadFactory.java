/*
 * Shared thread factory naming every thread it creates "AssetPackBackgroundExecutor"; other thread
 * settings are inherited from the creating thread.
 */
package app.common;

import java.util.concurrent.ThreadFactory;

public final class AssetPackThreadFactory
  implements ThreadFactory
{
  public static final AssetPackThreadFactory INSTANCE = new AssetPackThreadFactory();

  @Override
  public final Thread newThread(Runnable r) {
    return new Thread(r, "AssetPackBackgroundExecutor");
  }
}
