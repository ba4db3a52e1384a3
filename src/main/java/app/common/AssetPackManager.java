/*
 * Keeps the asset pack service, preferences and executor holder, and turns asset pack activity on
 * or off. setActive reads field e of the preferences under its lock, then sets f and calls b()
 * under the lock again. Only when the call switches on while e was null beforehand does it queue a
 * g1_2 task on the executor returned by zza(). The static logger is shared with the sync failure
 * listener.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import app.common.b0_2;
import app.common.b2_2;
import app.common.g1_2;
import app.common.m0_2;
import app.common.p_2;
import app.common.w0_2;
import app.extensions.k_2;

import java.util.concurrent.Executor;

public final class AssetPackManager
{
  public static final u.d_2 logger = new u.d_2("AssetPackManager", 1);
  public final com.google.android.play.core.assetpacks.b_2 assetPackService;
  public final k_2<b2_2> stateManager;
  public final p_2 preferences;
  public final k_2<Executor> executor;

  public AssetPackManager(com.google.android.play.core.assetpacks.b_2 assetPackService, k_2<b2_2> stateManager, p_2 preferences, r7.b_2 clock, w0_2 extractor, m0_2 fileSystem, b0_2 validator, k_2<Executor> executor, o7.a_2 listener, com.google.android.play.core.assetpacks.j_2 serviceClient)
  {
    new Handler(Looper.getMainLooper());
    this.assetPackService = assetPackService;
    this.stateManager = stateManager;
    this.preferences = preferences;
    this.executor = executor;
  }

  public final void setActive(boolean active)
  {
    boolean wasSet;
    q7.c_2 registry = this.preferences;
    synchronized (registry) {
      wasSet = registry.e != null;
    }
    registry = this.preferences;
    synchronized (registry) {
      registry.f = active;
      registry.b();
    }
    if ((active) && (!wasSet))
      this.executor.zza().execute(new g1_2(this));
  }
}
