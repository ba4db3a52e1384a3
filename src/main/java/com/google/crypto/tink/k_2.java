package com.google.crypto.tink;

import java.security.GeneralSecurityException;

/**
 * A wrapper for a primitive. Such wrappers take a {@link j_2} of primitives and return another
 * primitive built from it.
 */
public interface k_2<B, P> {

  /**
   * @return a primitive of type {@code P} that has been created from the given {@code j_2}
   */
  public P c(final j_2<B> primitiveSet) throws GeneralSecurityException;

  /** @return the class of input primitives the wrapper can take. */
  public Class<B> a();

  /** @return the class of the resulting primitive. */
  public Class<P> b();
}
