package com.google.crypto.tink;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Holds a set of primitive entries, grouped by their identifier bytes.
 *
 * @param <P> Actual primitive type of the entries.
 */
public final class j_2<P> {
  /**
   * Lists are keyed by identifier content, so a fresh c_2 built from equal bytes finds the same
   * entries.
   */
  public final ConcurrentMap<c_2, List<b_2<P>>> a;
  public final Class<P> c;
  public b_2<P> b;

  public j_2(Class<P> primitiveClass) {
    this.a = new ConcurrentHashMap<>();
    this.b = null;
    this.c = primitiveClass;
  }

  /**
   * @return the entries in the set that are identified by keyId, or an empty list if no such
   *     primitive exists in the set.
   */
  public List<b_2<P>> a(byte[] keyId) {
    // The lookup wraps a copy of keyId; equality is by byte content, so the caller's array need
    // not be the one used to store the entries.
    List<b_2<P>> list = a.get(new c_2(keyId));
    // Never returns null. A missing identifier yields the shared empty list rather than a new one.
    return list != null ? list : Collections.<b_2<P>>emptyList();
  }

  /** @return the entries stored under the {@code u7.a_2.a} identifier. */
  public List<b_2<P>> b() {
    return a(CryptoFormat.RAW_PREFIX);
  }

  /** An entry in the primitive set (see {@link j_2}). */
  public static final class b_2<P> {

    public b_2(P primitive, byte[] identifier, KeyStatusType status, OutputPrefixType prefixType, int id) {
      this.a = primitive;
      // The copy keeps later changes to the caller's array from altering this entry. A null
      // identifier throws NullPointerException here.
      this.b = Arrays.copyOf(identifier, identifier.length);
      this.c = status;
      this.d = prefixType;
    }

    /** @return a copy of the identifier, or null if there is none. */
    public final byte[] a() {
      // The stored bytes are copied again so callers cannot modify the entry's identifier.
      return (b == null) ? null : Arrays.copyOf(b, b.length);
    }

    public final P a;
    public final byte[] b;
    public final KeyStatusType c;
    public final OutputPrefixType d;
  }

  /**
   * Wraps a key identifier and accompanies it with methods such as equals and hashCode, such that
   * it can be used in various Map/List implementations.
   */
  public static class c_2 implements Comparable {
    /** Key identifier. */
    public final byte[] g;

    /** Creates a new identifier, which wraps a copy of the provided key id. */
    public c_2(final byte[] bytes) {
      // Copied so the hash code and equality stay fixed while the wrapper is used as a map key.
      this.g = Arrays.copyOf(bytes, bytes.length);
    }

    @Override
    @SuppressWarnings("EqualsGetClass")
    public boolean equals(Object o) {
      if (!(o instanceof c_2)) {
        return false;
      }
      c_2 other = (c_2) o;
      return Arrays.equals(this.g, other.g);
    }

    @Override
    public int hashCode() {
      return Arrays.hashCode(g);
    }

    @Override
    public String toString() {
      return com.google.crypto.tink.subtle.Hex.encode(g);
    }

    @Override
    public int compareTo(Object o) {
      c_2 other = (c_2) o;
      // Shorter identifiers sort first, whatever their bytes.
      if (g.length != other.g.length) {
        return g.length - other.g.length;
      }
      for (int i = 0; i < g.length; i++) {
        if (g[i] != other.g[i]) {
          // Bytes compare as signed values, so 0x80 (-128) sorts before 0x7F (127). The difference
          // fits in an int and cannot overflow.
          return g[i] - other.g[i];
        }
      }
      return 0;
    }
  }

}
