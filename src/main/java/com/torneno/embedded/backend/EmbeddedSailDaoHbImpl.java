/*
 * Hibernate DAO for embedded SAIL themes. Each read builds a Criteria on the theme entity and
 * passes every result through initialize, which loads the lazy style collection only when the view
 * asks for styles. deleteThemes turns identifiers into ids before deleting. overwriteAll saves the
 * given themes and deletes every stored theme whose id is not among them.
 */
package com.torneno.embedded.backend;

import com.torneno.embedded.EmbeddedSailTheme;
import com.torneno.rdbms.hb.DaoContext;
import com.torneno.rdbms.hb.GenericDaoHbImpl;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class EmbeddedSailDaoHbImpl extends GenericDaoHbImpl<EmbeddedSailTheme, Long> implements EmbeddedSailThemeDao {

  public EmbeddedSailDaoHbImpl(DaoContext daoContext) {
    super(daoContext);
  }

  @Override
  public List<EmbeddedSailTheme> getAll(View view) {
    Criteria crit = getSession().createCriteria(getEntityName());
    // Themes come back sorted by name, ascending.
    crit.addOrder(org.hibernate.criterion.Order.asc("name"));
    List<EmbeddedSailTheme> allThemes = (List<EmbeddedSailTheme>)crit.list();
    for(EmbeddedSailTheme theme: allThemes) {
      initialize(theme, view);
    }
    return allThemes;
  }

  @Override
  public void deleteThemes(String... themeIdentifiers) {
    
    if (themeIdentifiers.length > 0) {
      // Projects only the ids, because the inherited delete is given a set of ids rather than
      // entities.
      Criteria crit = getSession().createCriteria(getEntityName()).add(Restrictions.in("themeIdentifier", themeIdentifiers)).setProjection(Projections.id());
      List<Long> themeIds = (List<Long>) crit.list();
      delete(Sets.newHashSet(themeIds));
    }
  }
  
  @Override
  public void overwriteAll(List<EmbeddedSailTheme> themes) {

    Criteria crit = getSession().createCriteria(getEntityName()).setProjection(Projections.id());
    List<Long> persistedThemeIds = (List<Long>)crit.list();

    if (themes != null) {
      for (EmbeddedSailTheme theme: themes){
        // Removal is by the boxed id value, so a new theme with a null id matches nothing.
        // Example: stored ids 1, 2 and 3, with given themes whose ids are 2 and null, leave 1 and
        // 3 for deletion.
        persistedThemeIds.remove(theme.getId());
        createOrUpdate(theme);
      }
    }
    delete(new HashSet<>(persistedThemeIds));
  }

  
  @Override
  public EmbeddedSailTheme get(Long id, View view) {
    Criteria crit = getSession().createCriteria(getEntityName());
    crit.add(Restrictions.eq("id", id));
    // uniqueResult gives null when no row matches; initialize skips null, so the caller receives
    // null.
    EmbeddedSailTheme theme = (EmbeddedSailTheme)crit.uniqueResult();
    initialize(theme, view);
    return theme;
  }
  
  @Override
  public EmbeddedSailTheme get(String themeIdentifier, View view) {
    Criteria crit = getSession().createCriteria(getEntityName());
    crit.add(Restrictions.eq("themeIdentifier", themeIdentifier));
    EmbeddedSailTheme theme = (EmbeddedSailTheme)crit.uniqueResult();
    initialize(theme, view);
    return theme;
  }

  private void initialize(EmbeddedSailTheme theme, View view) {
    if (theme != null && view.shouldLoadStyles()) {
      Hibernate.initialize(theme.getEmbeddedSailStyles());
    }
  }
}
