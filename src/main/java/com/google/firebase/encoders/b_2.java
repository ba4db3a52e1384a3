package com.google.firebase.encoders;

import java.io.IOException;

/**
 * A context object which allows encoding a field with a primitive value or an Object value.
 */
public interface b_2 {

  /** Returns a context with added int field value. */
  b_2 add(FieldDescriptor field, int value) throws IOException;

  /** Returns a context with added long field value. */
  b_2 add(FieldDescriptor field, long value) throws IOException;

  /** Returns a context with added boolean field value. */
  b_2 add(FieldDescriptor field, boolean value) throws IOException;

  /** Returns a context with added object field of any type. */
  b_2 add(FieldDescriptor field, Object value) throws IOException;
}
