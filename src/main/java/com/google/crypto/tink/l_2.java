/*
 * Adapts a d_2 manager to the n_2.a_2 interface. a(Class) and b() wrap it with a requested class
 * or a.c_5 in a new c_2, turning IllegalArgumentException into GeneralSecurityException; c() and
 * d() report its class and a.b's keys.
 */
package com.google.crypto.tink;

import java.security.GeneralSecurityException;
import java.util.Set;

public class l_2 implements n_2.a_2 {

  public final d_2 a;

  public l_2(d_2 manager) {
    this.a = manager;
  }

  @Override
  public <Q> u7.b_2<Q> a(Class<Q> classObject)
      throws GeneralSecurityException {

    try {
      return new c_2<>(a, classObject);
    } catch (IllegalArgumentException e) {
      throw new GeneralSecurityException("Primitive type not supported", e);
    }
  }

  @Override
  public u7.b_2<?> b() {
    return new c_2<>(a, a.c_5);
  }

  @Override
  public Class<?> c() {
    return a.getClass();
  }

  @Override
  public Set<Class<?>> d() {
    return a.b.keySet();
  }

}
