package com.torneno.type;

/**
 * Something that keeps one universally unique identifier, whatever id a database gives it.
 *
 * @param <T> the UUID's type
 */
public interface Uuid<T> {

  T getUuid();
}
