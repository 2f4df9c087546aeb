package com.torneno.rdbms.hb;

import com.torneno.common.persistence.GenericDao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.Set;

import org.hibernate.Session;
import org.hibernate.criterion.Projections;

/**
 * GenericDao on Hibernate. Every call works in the session of the current transaction, so the
 * caller's transaction decides what is committed.
 */
public abstract class GenericDaoHbImpl<T, ID extends Serializable> implements GenericDao<T, ID> {

  private final DaoContext daoContext;
  private final String entityName;

  protected GenericDaoHbImpl(DaoContext daoContext) {
    this.daoContext = daoContext;
    // The mapping names an entity after its class, which a subclass gives as T.
    ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
    this.entityName = ((Class<?>) type.getActualTypeArguments()[0]).getName();
  }

  protected Session getSession() {
    return daoContext.getSessionFactory().getCurrentSession();
  }

  protected String getEntityName() {
    return entityName;
  }

  @Override
  @SuppressWarnings("unchecked")
  public ID create(T entity) {
    return (ID) getSession().save(entityName, entity);
  }

  @Override
  public void update(T entity) {
    getSession().update(entityName, entity);
  }

  @Override
  public T createOrUpdate(T entity) {
    getSession().saveOrUpdate(entityName, entity);
    return entity;
  }

  /**
   * Each entity is loaded and deleted, so that Hibernate also deletes the collections it owns.
   */
  @Override
  public void delete(Set<ID> ids) {
    for (ID id : ids) {
      Object entity = getSession().get(entityName, id);
      if (entity != null) {
        getSession().delete(entityName, entity);
      }
    }
  }

  @Override
  public long count() {
    return ((Number) getSession().createCriteria(entityName).setProjection(Projections.rowCount()).uniqueResult())
        .longValue();
  }
}
