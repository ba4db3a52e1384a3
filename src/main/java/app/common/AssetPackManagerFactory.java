/*
 * Builds a new AssetPackManager each time zza() is called, taking every dependency from its
 * provider at that moment.
 */
package app.common;

import app.common.b0_2;
import app.common.b2_2;
import app.common.m0_2;
import app.common.p_2;
import app.common.w0_2;
import app.extensions.k_2;
import app.extensions.m_2;
import app.extensions.n_2;

import java.util.concurrent.Executor;

/**
 * Holds one provider per constructor argument of AssetPackManager, in the same order.
 */
public final class AssetPackManagerFactory
  implements n_2
{
  public final n_2<com.google.android.play.core.assetpacks.b_2> assetPackServiceProvider;
  public final n_2<b2_2> stateManagerProvider;
  public final n_2<p_2> preferencesProvider;
  public final n_2<r7.b_2> clockProvider;
  public final n_2<w0_2> extractorProvider;
  public final n_2<m0_2> fileSystemProvider;
  public final n_2<b0_2> validatorProvider;
  public final n_2<Executor> executorProvider;
  public final n_2<o7.a_2> listenerProvider;
  public final n_2<com.google.android.play.core.assetpacks.j_2> serviceClientProvider;

  @Override
  public final Object zza() {
    // Each zza() call asks the provider again, so the manager gets whatever instance the provider
    // hands out at that call.
    com.google.android.play.core.assetpacks.b_2 assetPackService = (com.google.android.play.core.assetpacks.b_2)this.assetPackServiceProvider.zza();
    // The state manager and executor providers go through m_2.a instead of being resolved with
    // zza() here, matching the k_2 parameters of the manager's constructor. The executor is read
    // with zza() only inside setActive.
    k_2 stateManager = m_2.a(this.stateManagerProvider);
    p_2 preferences = (p_2)this.preferencesProvider.zza();
    r7.b_2 clock = (r7.b_2)this.clockProvider.zza();
    w0_2 extractor = (w0_2)this.extractorProvider.zza();
    m0_2 fileSystem = (m0_2)this.fileSystemProvider.zza();
    b0_2 validator = (b0_2)this.validatorProvider.zza();
    k_2 executor = m_2.a(this.executorProvider);
    o7.a_2 listener = (o7.a_2)this.listenerProvider.zza();
    com.google.android.play.core.assetpacks.j_2 serviceClient = (com.google.android.play.core.assetpacks.j_2)this.serviceClientProvider.zza();
    // A fresh manager is returned per call; the factory keeps no instance of its own.
    return new AssetPackManager(assetPackService, stateManager, preferences, clock, extractor, fileSystem, validator, executor, listener, serviceClient);
  }

  /**
   * Providers are stored unresolved; nothing is created until zza() runs.
   */
  public AssetPackManagerFactory(n_2<com.google.android.play.core.assetpacks.b_2> assetPackServiceProvider, n_2<b2_2> stateManagerProvider, n_2<p_2> preferencesProvider, n_2<r7.b_2> clockProvider, n_2<w0_2> extractorProvider, n_2<m0_2> fileSystemProvider, n_2<b0_2> validatorProvider, n_2<Executor> executorProvider, n_2<o7.a_2> listenerProvider, n_2<com.google.android.play.core.assetpacks.j_2> serviceClientProvider)
  {
    this.assetPackServiceProvider = assetPackServiceProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
    this.extractorProvider = extractorProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.validatorProvider = validatorProvider;
    this.executorProvider = executorProvider;
    this.listenerProvider = listenerProvider;
    this.serviceClientProvider = serviceClientProvider;
  }
}
