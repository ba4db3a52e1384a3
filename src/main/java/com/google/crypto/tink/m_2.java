/*
 * Takes a KeyTypeManager in its constructor and keeps nothing.
 */
package com.google.crypto.tink;

public class m_2 {

  public m_2(com.google.crypto.tink.internal.KeyTypeManager<?> manager) {}
}
