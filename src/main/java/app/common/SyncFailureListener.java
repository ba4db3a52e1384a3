/*
 * Failure callback that logs an error through the asset pack manager's shared logger when syncing
 * active asset packs fails, including the exception's text.
 */
package app.common;

public final class SyncFailureListener
  implements com.google.android.play.core.tasks.OnFailureListener
{
  public static final SyncFailureListener INSTANCE = new SyncFailureListener();

  @Override
  public final void onFailure(Exception exception) {
    AssetPackManager.logger.e(String.format("Could not sync active asset packs. %s", new Object[] { exception }));
  }
}
