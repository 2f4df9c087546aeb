package com.torneno.type;

/**
 * Something stored under a generated id.
 *
 * @param <T> the id's type
 */
public interface Id<T> {

  T getId();
}
