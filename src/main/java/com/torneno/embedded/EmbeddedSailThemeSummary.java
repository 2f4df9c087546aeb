/*
 * Describes the identifying fields of an embedded SAIL theme (name, numeric id, string UUID, theme
 * identifier and description) and converts it to a CDT value for a given DAO view.
 */
package com.torneno.embedded;

import com.torneno.embedded.backend.EmbeddedSailThemeDao;
import com.torneno.type.Id;
import com.torneno.type.Name;
import com.torneno.type.Uuid;
import com.google.common.base.Equivalence;
import com.google.common.base.Objects;

/**
 * Basic identifying fields of an embedded SAIL theme, without its styles.
 */
public interface EmbeddedSailThemeSummary extends Name, Id<Long>, Uuid<String> {

  /**
   * Two summaries are equal when theme identifier, name and description all match, and id and UUID
   * are ignored; doHash mixes the same three fields, so equal summaries hash alike.
   */
  public static final Equivalence<EmbeddedSailThemeSummary> EQUIVALENCE = new Equivalence<EmbeddedSailThemeSummary>() {
    protected boolean doEquivalent(EmbeddedSailThemeSummary a, EmbeddedSailThemeSummary b) {
      return Objects.equal(a.getThemeIdentifier(), b.getThemeIdentifier()) &&
          Objects.equal(a.getName(), b.getName()) && Objects.equal(a.getDescription(), b.getDescription());
    }

    protected int doHash(EmbeddedSailThemeSummary t) {
      return Objects.hashCode(t.getName(), t.getDescription(), t.getThemeIdentifier());
    }
  };

  String getThemeIdentifier();

  String getDescription();

  com.torneno.type.cdt.EmbeddedSailTheme toCdt(EmbeddedSailThemeDao.View view);
}
