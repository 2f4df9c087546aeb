package com.torneno.common.persistence;

import java.io.Serializable;
import java.util.Set;

/**
 * The storage operations every entity's DAO offers.
 *
 * @param <T> the entity
 * @param <ID> its id
 */
public interface GenericDao<T, ID extends Serializable> {

  /** Stores a new entity and returns the id it was given. */
  ID create(T entity);

  void update(T entity);

  /** Stores the entity whether it is new or not, and returns it. */
  T createOrUpdate(T entity);

  /** Deletes the entities with these ids; ids that match none are ignored. */
  void delete(Set<ID> ids);

  long count();
}
