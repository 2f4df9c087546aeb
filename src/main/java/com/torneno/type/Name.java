package com.torneno.type;

/**
 * Something that carries a display name.
 */
public interface Name {

  String getName();
}
