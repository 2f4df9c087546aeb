package com.torneno.rdbms.hb;

import org.hibernate.SessionFactory;

/**
 * What a Hibernate DAO needs from its surroundings, handed to it in one piece.
 */
public class DaoContext {

  private final SessionFactory sessionFactory;

  public DaoContext(SessionFactory sessionFactory) {
    this.sessionFactory = sessionFactory;
  }

  public SessionFactory getSessionFactory() {
    return sessionFactory;
  }
}
